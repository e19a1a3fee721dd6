package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): authorization through the installed Weibo app. authorize starts the Weibo app for
 * REQUEST_CODE with the installed AuthInfo; it answers RESULT_OK with the reply's fields as string
 * extras (access_token, expires_in, refresh_token, uid, or code), or RESULT_CANCELED, and the host
 * hands that to authorizeCallBack. Without the Weibo app the listener gets a failure.
 */
public class SsoHandler {

    public static final String ACTION_AUTHORIZE = "com.sina.weibo.action.AUTHORIZE";
    public static final int REQUEST_CODE = 32973;

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        AuthInfo info = WbSdk.getAuthInfo();
        Intent intent = new Intent(ACTION_AUTHORIZE).setPackage(WbSdk.WEIBO_PACKAGE);
        if (info != null) {
            intent.putExtra("appKey", info.getAppKey()).putExtra("redirectUri", info.getRedirectUrl())
                    .putExtra("scope", info.getScope());
        }
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onFailure(new WbConnectErrorMessage("not_install", "Weibo is not installed"));
            return;
        }
        this.listener = listener;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        WbAuthListener pending = listener;
        listener = null;
        if (resultCode != Activity.RESULT_OK) {
            pending.cancel();
        } else if (data == null || data.getExtras() == null) {
            pending.onFailure(new WbConnectErrorMessage("no_data", "empty reply"));
        } else {
            pending.onSuccess(new Oauth2AccessToken(data.getExtras()));
        }
    }
}
