package standin.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's sign-in server (LoginUtils): POST /user/tokenLogin with "token" and
 * POST /user/appLogin with "openid" and "access_token". A token or channel account it was given
 * answers errno 0 with data {token, user}; an unknown token gets errno 1104 (token invalid), an
 * unknown channel account errno 1002.
 */
public class SignInServer extends LocalServer {

    public static final String HOST = "app-host.example";

    private final Map<String, JSONObject> byToken = new HashMap<>();
    private final Map<String, JSONObject> byAccount = new HashMap<>();

    public SignInServer() throws IOException {
        route("/user/tokenLogin", (method, path, params) -> {
            JSONObject data;
            synchronized (this) {
                data = byToken.get(params.get("token"));
            }
            return data == null ? envelope(1104, "token invalid", null) : envelope(0, "", data);
        });
        route("/user/appLogin", (method, path, params) -> {
            JSONObject data;
            synchronized (this) {
                data = byAccount.get(params.get("openid") + "\n" + params.get("access_token"));
            }
            return data == null ? envelope(1002, "account refused", null) : envelope(0, "", data);
        });
        pointAt(HOST);
    }

    /** userJson: the user object, e.g. {"uid":7,"nickname":"Ann"}. */
    public synchronized void addToken(String token, String userJson) throws JSONException {
        byToken.put(token, data(token, userJson));
    }

    /** The channel account openId/accessToken signs in as the user with the given token. */
    public synchronized void addAccount(String openId, String accessToken, String token, String userJson)
            throws JSONException {
        JSONObject data = data(token, userJson);
        byAccount.put(openId + "\n" + accessToken, data);
        byToken.put(token, data);
    }

    private static JSONObject data(String token, String userJson) throws JSONException {
        return new JSONObject().put("token", token).put("user", new JSONObject(userJson));
    }

    private static Reply envelope(int errno, String errmsg, JSONObject data) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("errno", errno).put("errmsg", errmsg).put("time", System.currentTimeMillis() / 1000);
            if (data != null) {
                reply.put("data", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Reply.json(reply.toString());
    }
}
