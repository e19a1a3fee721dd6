package standin.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for WeChat's token exchange (GET /sns/oauth2/access_token with appid, secret, code and
 * grant_type=authorization_code). A code it was given, asked for with its app's id and secret,
 * answers {access_token, expires_in, openid, refresh_token} once; anything else gets
 * {errcode, errmsg}.
 */
public class WeChatTokenServer extends LocalServer {

    public static final String HOST = "api.weixin.qq.com";

    private final String appId;
    private final String secret;
    private final Map<String, JSONObject> codes = new HashMap<>();

    public WeChatTokenServer(String appId, String secret) throws IOException {
        this.appId = appId;
        this.secret = secret;
        route("/sns/oauth2/access_token", (method, path, params) -> {
            JSONObject token = null;
            if (this.appId.equals(params.get("appid")) && this.secret.equals(params.get("secret"))
                    && "authorization_code".equals(params.get("grant_type"))) {
                synchronized (this) {
                    token = codes.remove(params.get("code"));
                }
            }
            return Reply.json(token != null ? token.toString() : "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        });
        pointAt(HOST);
    }

    public synchronized void addCode(String code, String openId, String accessToken, String refreshToken)
            throws JSONException {
        codes.put(code, new JSONObject().put("access_token", accessToken).put("expires_in", 7200)
                .put("openid", openId).put("refresh_token", refreshToken).put("scope", "snsapi_userinfo"));
    }
}
