/*
 * All instances share session state through static maps keyed by app id. login marks its app id
 * pending only once the QQ app was started. onActivityResultData then stores a login reply under
 * that id with an end time of now plus expires_in seconds. So isSessionValid turns true only after
 * that round trip and a non-empty access_token.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the QQ open SDK's entry class (the QQ open SDK is not served). Login and share
 * start the QQ app (package QQ_PACKAGE) for a result; when it is not installed the listener gets an
 * error. The QQ app answers with RESULT_OK and the JSON reply in the extra KEY_RESPONSE (a login
 * reply holds access_token, expires_in in seconds and openid), or RESULT_CANCELED; the host hands
 * that to onActivityResultData. A login reply becomes the session of its app id.
 */
public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.qq.action.LOGIN";
    public static final String ACTION_SHARE = "com.tencent.qq.action.SHARE";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_SCOPE = "scope";
    public static final String KEY_RESPONSE = "key_response";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private static final Map<String, JSONObject> SESSIONS = new HashMap<>();
    private static final Map<String, Long> SESSION_END = new HashMap<>();
    private static String pendingLoginAppId;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra(KEY_APP_ID, appId).putExtra(KEY_SCOPE, scope);
        if (!start(activity, intent, REQUEST_LOGIN, listener)) {
            return -1;
        }
        pendingLoginAppId = appId;
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        start(activity, new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra(KEY_APP_ID, appId), REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        start(activity, new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra(KEY_APP_ID, appId), REQUEST_QZONE_SHARE, listener);
    }

    private static boolean start(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        // A missing reply intent counts as a cancel, not an error.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        JSONObject response;
        try {
            response = new JSONObject(String.valueOf(data.getStringExtra(KEY_RESPONSE)));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad reply", e.getMessage()));
            return true;
        }
        if (requestCode == REQUEST_LOGIN && pendingLoginAppId != null) {
            synchronized (SESSIONS) {
                SESSIONS.put(pendingLoginAppId, response);
                SESSION_END.put(pendingLoginAppId,
                        System.currentTimeMillis() + response.optLong("expires_in") * 1000);
            }
            pendingLoginAppId = null;
        }
        listener.onComplete(response);
        return true;
    }

    public boolean isSessionValid() {
        synchronized (SESSIONS) {
            Long end = SESSION_END.get(appId);
            return SESSIONS.containsKey(appId) && end != null && end > System.currentTimeMillis()
                    && !SESSIONS.get(appId).optString("access_token").isEmpty();
        }
    }

    public String getAccessToken() {
        return session().optString("access_token", null);
    }

    public long getExpiresIn() {
        return session().optLong("expires_in");
    }

    public String getOpenId() {
        return session().optString("openid", null);
    }

    private JSONObject session() {
        synchronized (SESSIONS) {
            JSONObject session = SESSIONS.get(appId);
            return session == null ? new JSONObject() : session;
        }
    }
}
