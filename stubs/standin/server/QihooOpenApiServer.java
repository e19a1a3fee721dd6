package standin.server;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the 360 open API: GET /oauth2/authorize (implicit flow, response_type=token) for a
 * client id it was given redirects to redirect_uri#access_token=..&expires_in=.. with the token of
 * the account set by signIn, as the page would after the user signs in; GET /user/me.json with a
 * token it issued answers {id, name, avatar}, other tokens {error_code, error}.
 */
public class QihooOpenApiServer extends LocalServer {

    public static final String HOST = "openapi.360.cn";

    private final String clientId;
    private final Map<String, JSONObject> users = new HashMap<>();
    private String signedInToken;

    public QihooOpenApiServer(String clientId) throws IOException {
        this.clientId = clientId;
        route("/oauth2/authorize", (method, path, params) -> {
            String token;
            synchronized (this) {
                token = signedInToken;
            }
            if (token == null || !this.clientId.equals(params.get("client_id"))
                    || !"token".equals(params.get("response_type")) || params.get("redirect_uri") == null) {
                return new Reply(400, "text/plain", "bad request".getBytes());
            }
            return Reply.redirect(params.get("redirect_uri") + "#access_token=" + Uri.encode(token) + "&expires_in=3600");
        });
        route("/user/me.json", (method, path, params) -> {
            JSONObject user;
            synchronized (this) {
                user = users.get(params.get("access_token"));
            }
            return Reply.json(user != null ? user.toString() : "{\"error_code\":4010203,\"error\":\"invalid token\"}");
        });
        pointAt(HOST);
    }

    /** The account that signs in on the authorize page, and the token it gets. */
    public synchronized void signIn(String accessToken, String id, String name, String avatar) throws JSONException {
        users.put(accessToken, new JSONObject().put("id", id).put("name", name).put("avatar", avatar));
        signedInToken = accessToken;
    }
}
