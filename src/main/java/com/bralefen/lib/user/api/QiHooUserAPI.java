/*
 * Logs in with 360 through an implicit OAuth flow shown in a QihooAuthDialog. authorize loads the
 * config, then the dialog opens the authorize URL after it passes through ServerRedirect.apply.
 * Each page start on the redirect URI is parsed for access_token and expires_in in the fragment. A
 * token leads to a QiHooMeRequest for the user's details, and that request's outcome, or a missing
 * token, is reported through onShareResult. shareConfig is set only in authorize, so buildAuthUrl
 * relies on that order.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;
import android.net.Uri;

import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ServerRedirect;
import com.bralefen.lib.user.base.BaseUserAPI;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpRequest.HttpRequestListener;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.lib.user.request.QiHooMeRequest;
import com.bralefen.lib.user.utils.QihooAuthDialog;
import com.bralefen.lib.user.utils.QihooAuthDialog$OnPageStartedListener;

import java.util.HashMap;

/**
 * @Description 360授权api
 */
public class QiHooUserAPI extends BaseUserAPI {

    private ShareConfig shareConfig;
    /**
     * This constant serves both as the redirect_uri in the authorize URL and as the prefix matched
     * in onPageStarted, so the two always agree.
     */
    private final String redirectUri = "https://openapi.360.cn/page/callback";
    QihooAuthDialog authDialog;

    public QiHooUserAPI(Activity activity) {
        super(activity);
    }

    @Override
    public void authorize() {
        // This must come before showAuthDialog, because buildAuthUrl reads qihooClientId and
        // qihooDisplay from this config.
        shareConfig = ShareSdk.getConfig();
        showAuthDialog();
    }

    private void showAuthDialog() {
        // Without an activity, no dialog is shown and no result is reported.
        if (activity.get() == null) {
            return;
        }
        authDialog = new QihooAuthDialog(activity.get());
        authDialog.setPageStartedListener(new QihooAuthDialog$OnPageStartedListener() {
            @Override
            public void onPageStarted(String url) {
                // Only page loads on the redirect URI are parsed. Loads of other pages are
                // ignored. A redirect without a token ends the login as a failure.
                if (url.startsWith(redirectUri)) {
                    OauthInfo info = parseToken(url);
                    if (info != null && info.token != null) {
                        requestUserInfo(info);
                    } else {
                        onShareResult(new ShareResult(ShareResult.CODE_FAILURE));
                        authDialog.dismiss();
                    }
                }
            }
        });
        // The dialog field is assigned before the page loads, so the page listeners can dismiss
        // it.
        authDialog.showAuthPage(ServerRedirect.apply(buildAuthUrl()));
    }

    /**
     * The token and expiry from the redirect are copied onto the fetched user info. Without user
     * data the result is a failure. The dialog is dismissed either way.
     */
    private void requestUserInfo(final OauthInfo info) {
        QiHooMeRequest request = new QiHooMeRequest(activity.get(), info.token);
        request.setRequestListener(new HttpRequestListener<OauthInfo>() {
            @Override
            public void onResult(HttpRequest request, HttpResponse<OauthInfo> result) {
                // Fields not copied from the redirect come from the response data, which becomes
                // the success payload.
                if (result != null && result.data != null) {
                    OauthInfo userInfo = result.data;
                    userInfo.token = info.token;
                    userInfo.expiresIn = info.expiresIn;
                    ShareResult result2 = new ShareResult(ShareResult.CODE_SUCCESS);

                    result2.oauthInfo = userInfo;
                    onShareResult(result2);

                } else {
                    onShareResult(new ShareResult(ShareResult.CODE_FAILURE));
                }
                if (authDialog != null) {
                    authDialog.dismiss();
                }
            }
        });
        request.execute();
    }

    private OauthInfo parseToken(String url) {
        String[] tokens = url.split("#");
        if (tokens.length < 2) {
            return null;
        }
        tokens = tokens[1].split("&");
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < tokens.length; ++i) {
            String[] pairs = tokens[i].split("=");
            if (pairs.length == 2) {
                params.put(pairs[0], pairs[1]);
            }
        }
        OauthInfo info = new OauthInfo();
        info.token = params.get("access_token");
        info.expiresIn = params.get("expires_in");
        return info;
    }

    private String buildAuthUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority("openapi.360.cn");
        builder.path("/oauth2/authorize");
        builder.appendQueryParameter("client_id", shareConfig.qihooClientId);
        builder.appendQueryParameter("response_type", "token");
        builder.appendQueryParameter("redirect_uri", redirectUri);
        builder.appendQueryParameter("scope", "basic");
        builder.appendQueryParameter("display", shareConfig.qihooDisplay);
        return builder.build().toString();
    }
}
