/*
 * Provides the shared Sina Weibo flow for sharing and for authorization. Both share and oauth
 * first check that the activity is alive. They then take the redirect URI and scope from the
 * per-call param, falling back to the constructor values, and report failure through
 * ShareSdk.dispatchResult when either is empty. Otherwise they install the Weibo SDK. share then
 * creates and registers a WbShareHandler and hands off to the subclass doShare, while oauth
 * creates an SsoHandler and maps its token callback to a ShareResult. The host activity must
 * forward onNewIntent and onActivityResult here, because share and login outcomes only reach the
 * callback through the handler fields those earlier calls set.
 */
package com.bralefen.lib.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Description ：新浪微博分享
 */
public abstract class AbsWeiboShareAPI extends BaseShareAPI {

    /**
     * appKey is kept because installWbSdk builds the AuthInfo from it. redirectUri and scope stay
     * null under the two-argument constructor, so callers must then supply them in every param.
     */
    private String appKey;
    private String redirectUri;
    private String scope;

    /**
     * Both handlers stay null until share or oauth runs. The result-forwarding methods null-check
     * them, so a result that arrives before then is ignored.
     */
    protected WbShareHandler shareHandler;
    protected SsoHandler ssoHandler;

    /**
     * With this constructor, share and oauth fail with "redirectUri is null" unless the ShareParam
     * or OauthParam carries a redirect URI.
     */
    public AbsWeiboShareAPI(Activity activity, String appKey) {
        super(activity, appKey);
        this.appKey = appKey;
    }

    public AbsWeiboShareAPI(Activity activity, String appKey, String redirectUri, String scope) {
        super(activity, appKey);
        this.appKey = appKey;
        this.redirectUri = redirectUri;
        this.scope = scope;
    }


    /**
     * Builds the AuthInfo from the stored appKey plus the redirect URI and scope that the caller
     * has already resolved and validated.
     */
    private void installWbSdk(Activity activity, String redirectUri, String scope) {
        WbSdk.install(activity, new AuthInfo(activity, appKey, redirectUri, scope));
    }

    @Override
    public void share(ShareParam param) {
        // Stops early when the activity is gone, since every later step passes activityRef.get()
        // to the SDK.
        if (!isActivityAlive()) {
            sendContextError();
            return;
        }

        // A non-empty param value wins. For example, a constructor scope "all" with a param scope
        // of "" keeps "all", while a param scope of "email" replaces it.
        String redirectUri = this.redirectUri;
        if (param != null && !TextUtils.isEmpty(param.getRedirectUri())) {
            redirectUri = param.getRedirectUri();
        }

        String scope = this.scope;
        if (param != null && !TextUtils.isEmpty(param.getScope())) {
            scope = param.getScope();
        }

        // Each failed check dispatches a failure and returns before the SDK is installed or any
        // handler is created.
        if (TextUtils.isEmpty(redirectUri)) {
            ShareResult result = new ShareResult(ShareResult.CODE_FAILURE, "redirectUri is null");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }
        if (TextUtils.isEmpty(scope)) {
            ShareResult result = new ShareResult(ShareResult.CODE_FAILURE, "scope is null");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        // The order matters: install the SDK, then build and register shareHandler, then call
        // doShare, because the subclasses send through this handler.
        installWbSdk(activityRef.get(), redirectUri, scope);

        shareHandler = new WbShareHandler(activityRef.get());
        shareHandler.registerApp();

        doShare(activityRef.get(), param);

    }

    @Override
    public void oauth(OauthParam param) {
        if (!isActivityAlive()) {
            sendContextError();
            return;
        }

        // Resolution and validation are the same as in share, so an empty redirect URI or scope
        // fails before the SsoHandler exists.
        String redirectUri = this.redirectUri;
        if (param != null && !TextUtils.isEmpty(param.getRedirectUri())) {
            redirectUri = param.getRedirectUri();
        }

        String scope = this.scope;
        if (param != null && !TextUtils.isEmpty(param.getScope())) {
            scope = param.getScope();
        }

        if (TextUtils.isEmpty(redirectUri)) {
            ShareResult result = new ShareResult(ShareResult.CODE_FAILURE, "redirectUri is null");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }
        if (TextUtils.isEmpty(scope)) {
            ShareResult result = new ShareResult(ShareResult.CODE_FAILURE, "scope is null");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        installWbSdk(activityRef.get(), redirectUri, scope);

        // The handler is kept in a field so that onAuthorizeResult can route the activity result
        // back to it.
        ssoHandler = new SsoHandler(activityRef.get());
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                // The token callback can arrive after the activity has died, so liveness is
                // checked again before the token is written with activityRef.get().
                if (!isActivityAlive()) {
                    sendContextError();
                    return;
                }
                ShareResult result = null;
                // For a valid session, the token is persisted and its fields are copied into
                // OauthInfo, with the expiry time converted to a string.
                if (token.isSessionValid()) {
                    // 保存 Token
                    AccessTokenKeeper.writeAccessToken(activityRef.get(), token);
                    result = new ShareResult(ShareResult.CODE_SUCCESS);
                    OauthInfo oauthInfo = new OauthInfo();
                    oauthInfo.accessToken = token.getToken();
                    oauthInfo.expiresIn = String.valueOf(token.getExpiresTime());
                    oauthInfo.refreshToken = token.getRefreshToken();
                    oauthInfo.uid = token.getUid();
                    result.oauthInfo = oauthInfo;
                } else {
                    // 会话无效时返回 code
                    String code = token.getBundle().getString("code");
                    result = new ShareResult(ShareResult.CODE_FAILURE, code);
                }
                ShareSdk.dispatchResult(callBackListener, result);
            }

            @Override
            public void cancel() {
                ShareSdk.dispatchResult(callBackListener, new ShareResult(ShareResult.CODE_CANCEL));
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                // The SDK error details are not passed on; the listener gets only a bare failure
                // code.
                ShareSdk.dispatchResult(callBackListener, new ShareResult(ShareResult.CODE_FAILURE));
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        onShareResult(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to both handlers. Each one is null-checked, so only the
        // handlers created by earlier share or oauth calls react.
        onAuthorizeResult(requestCode, resultCode, data);
        onShareResult(data);
    }

    private void onAuthorizeResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void onShareResult(Intent intent) {
        if (shareHandler != null) {
            // Maps each share outcome reported by the Weibo client to a ShareResult for
            // callBackListener.
            shareHandler.doResultIntent(intent, new WbShareCallback() {
                // 分享成功
                @Override
                public void onWbShareSuccess() {
                    ShareResult result = new ShareResult(ShareResult.CODE_SUCCESS);
                    ShareSdk.dispatchResult(callBackListener, result);
                }

                // 分享取消
                @Override
                public void onWbShareCancel() {
                    ShareResult result = new ShareResult(ShareResult.CODE_CANCEL);
                    ShareSdk.dispatchResult(callBackListener, result);
                }

                // 分享失败
                @Override
                public void onWbShareFail() {
                    ShareResult result = new ShareResult(ShareResult.CODE_FAILURE, "分享失败");
                    ShareSdk.dispatchResult(callBackListener, result);
                }
            });
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Called only after shareHandler is built and registered. Implementations report their own
     * failures through callBackListener.
     */
    protected abstract void doShare(Activity activity, ShareParam param);
}
