/*
 * Receives WeChat's responses to share and login requests and turns them into ShareResult values
 * for the static callback the share APIs set before sending. onCreate and onNewIntent both pass
 * the intent to handleIntent, which calls onResp. Share responses are mapped from their error code
 * and reported at once. Login responses must carry the state stored by WXShareSessionAPI.oauth; on
 * success, the code is exchanged over HTTP for an access token and openid before the result is
 * reported. The activity finishes after each reported outcome.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ServerRedirect;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description ：微信执行分享或登陆操作页面
 */
public class WXBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi = null;

    /**
     * Static, so the listener set by the API object that sent the request reaches this activity
     * instance. Whoever assigned it last receives the result.
     */
    public static ShareCallBackListener callback;

    /**
     * A one-shot value compared against the state in the SendAuth response.
     */
    static String authState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the static appId from the last AbsWXShareAPI constructed, so such an instance must
        // exist in this process before the activity handles an intent.
        wxApi = WXAPIFactory.createWXAPI(this, AbsWXShareAPI.appId, false);
        wxApi.registerApp(AbsWXShareAPI.appId);
        wxApi.handleIntent(getIntent(), this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent from now on.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ShareResult result = null;
        // The mapped result is built for every response. For login responses it is used only when
        // the code is not ERR_OK.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = new ShareResult(ShareResult.CODE_SUCCESS);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 拒绝授权
                result = new ShareResult(ShareResult.CODE_FAILURE, "拒绝授权");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = new ShareResult(ShareResult.CODE_CANCEL);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                // 不支持
                result = new ShareResult(ShareResult.CODE_FAILURE, "不支持");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                // 普通错误
                result = new ShareResult(ShareResult.CODE_FAILURE, "连接错误");
                break;
            default:
                result = new ShareResult(ShareResult.CODE_FAILURE, "未知错误");
                break;
        }

        // 处理分享授权回调结果
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            // The state is cleared before comparing, so each stored state matches at most one
            // response. A repeated response with the same state then finds null and fails.
            String expectedState = authState;
            authState = null;
            // A mismatch, or no pending login, yields a failure with no message.
            if (expectedState == null || !expectedState.equals(authResp.state)) {
                ShareSdk.dispatchResult(callback, new ShareResult(ShareResult.CODE_FAILURE));
                this.finish();
                return;
            }
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                ShareSdk.dispatchResult(callback, result);
                this.finish();
                return;
            }
            String code = authResp.code;
            Log.e("WXBaseActivity", "code:" + code);
            // WeChat Authorized Login,请求 openId & accessToken
            String url = ServerRedirect.apply("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + AbsWXShareAPI.appId + "&secret=" + AbsWXShareAPI.appSecret + "&code=" + code + "&grant_type=authorization_code");
            // 这里用 okhttp 请求数据
            Request request = new Request.Builder().get().url(url).build();
            OkHttpClient client = new OkHttpClient();
            // OkHttp runs these callbacks on a background thread, so dispatchResult and finish are
            // called off the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ShareResult result = new ShareResult(ShareResult.CODE_FAILURE);
                    ShareSdk.dispatchResult(WXBaseActivity.callback, result);
                    finish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String access_token = response.body().string();
                        JSONObject result = new JSONObject(access_token);
                        // Fails when errcode is non-zero or when access_token or openid is empty.
                        // optString returns "" for a missing key, and optInt defaults to 0, so a
                        // reply with no errcode counts as no error.
                        if (result.optInt("errcode", 0) != 0 || result.optString("access_token").isEmpty() || result.optString("openid").isEmpty()) {
                            ShareSdk.dispatchResult(WXBaseActivity.callback, new ShareResult(ShareResult.CODE_FAILURE));
                            finish();
                            return;
                        }
                        ShareResult shareResult = new ShareResult(ShareResult.CODE_SUCCESS);
                        OauthInfo oauthInfo = new OauthInfo();
                        oauthInfo.accessToken = result.optString("access_token");
                        // expires_in is kept as the string form of the JSON value.
                        oauthInfo.expiresIn = result.optString("expires_in");
                        oauthInfo.openId = result.optString("openid");
                        oauthInfo.refreshToken = result.optString("refresh_token");
                        shareResult.oauthInfo = oauthInfo;
                        ShareSdk.dispatchResult(WXBaseActivity.callback, shareResult);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShareResult result = new ShareResult(ShareResult.CODE_FAILURE);
                        ShareSdk.dispatchResult(WXBaseActivity.callback, result);
                        finish();
                    }
                }
            });
        } else {
            // Responses that are not login responses use the mapped result directly.
            ShareSdk.dispatchResult(callback, result);
            this.finish();
        }
    }
}
