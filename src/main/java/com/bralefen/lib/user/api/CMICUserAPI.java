/*
 * Handles login through the CMIC AuthnHelper. The constructor takes the shared ShareConfig, gets a
 * helper for the activity and passes it the CMIC app id. authorize turns the JSON from one helper
 * call into a ShareResult sent through onShareResult. release turns the JSON from another call
 * into a result sent only to the stored pre-login listener, and on success that result carries the
 * securityphone value.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.BaseUserAPI;
import com.bralefen.lib.user.base.IOAuthAPI.PreLoginListener;

import org.json.JSONObject;

public class CMICUserAPI extends BaseUserAPI {

    private AuthnHelper authnHelper;
    private ShareConfig shareConfig;
    private PreLoginListener<ShareResult> preLoginListener;

    public CMICUserAPI(Activity context) {
        super(context);
        shareConfig = ShareSdk.getConfig();
        if (authnHelper == null) {
            authnHelper = AuthnHelper.a(this.activity.get());
        }
        // This runs once, in the constructor, before authorize or release can use the helper.
        authnHelper.a(shareConfig.cmicAppId);
    }

    @Override
    public void setPreLoginListener(PreLoginListener<ShareResult> listener) {
        super.setPreLoginListener(listener);
        // The listener is kept here as well because the release callback reads this field
        // directly.
        this.preLoginListener = listener;
    }

    @Override
    public void authorize() {
        // Every outcome, including a null result, ends in exactly one onShareResult call.
        authnHelper.a(shareConfig.cmicAppId, shareConfig.cmicAppKey, new TokenListener() {

            @Override
            public void a(JSONObject result) {
                ShareResult data = null;
                if (result != null) {
                    int code = result.optInt("resultCode");
                    String msg = result.optString("resultDesc");
                    // The has() checks leave token and openId null when a key is absent; optString
                    // alone would return an empty string.
                    String token = result.has("token") ? result.optString("token") : null;
                    String accessCode = result.has("openId") ? result.optString("openId") : null;

                    OauthInfo oauthInfo = new OauthInfo();
                    oauthInfo.token = token;
                    oauthInfo.openId = accessCode;
                    // Only result code 103000 with a non-empty openId and a non-empty token counts
                    // as success. For example, 103000 with no token gives a failure that carries
                    // the code and the description. Both branches attach the partial OauthInfo.
                    if (code == 103000 && !TextUtils.isEmpty(accessCode) && !TextUtils.isEmpty(token)) {
                        data = new ShareResult(ShareResult.CODE_SUCCESS);
                        data.oauthInfo = oauthInfo;
                    } else {
                        data = new ShareResult(ShareResult.CODE_FAILURE);
                        data.resultCode = code;
                        data.resultMsg = msg;
                        data.oauthInfo = oauthInfo;
                    }

                } else {
                    // A null JSON result still produces a failure, so the caller is always
                    // answered.
                    data = new ShareResult(ShareResult.CODE_FAILURE, "获取Token失败");
                }
                onShareResult(data);
            }
        });
    }

    @Override
    public void release() {
        authnHelper.b(shareConfig.cmicAppId, shareConfig.cmicAppKey, new TokenListener() {

            @Override
            public void a(JSONObject result) {
                int code = result.optInt("resultCode");
                String msg = result.optString("resultDesc");
                ShareResult data = null;
                // Here success needs only code 103000. The securityphone string goes into extra.
                // Any other code is reported with its code and description.
                if (code == 103000) {
                    data = new ShareResult(ShareResult.CODE_SUCCESS);
                    data.extra = result.optString("securityphone");
                } else {
                    data = new ShareResult(ShareResult.CODE_FAILURE);
                    data.resultCode = code;
                    data.resultMsg = msg;
                }
                // With no pre-login listener set, the result is dropped.
                if (preLoginListener != null) {
                    preLoginListener.onPreLogin(data);
                }
            }
        });
    }
}
