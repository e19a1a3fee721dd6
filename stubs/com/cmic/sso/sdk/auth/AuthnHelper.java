package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the mobile-operator login SDK (not served). That SDK asks the operator's gateway
 * over the phone's mobile data link, which this host has none of: a, the token login, and b, the
 * masked-number request, both answer on a background thread with resultCode RESULT_NO_GATEWAY.
 */
public class AuthnHelper {

    public static final int RESULT_NO_GATEWAY = 200022;

    private static AuthnHelper instance;
    private String appId;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper a(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    /** Sets the app id the requests are made for. */
    public void a(String appId) {
        this.appId = appId;
    }

    public void a(String appId, String appKey, TokenListener listener) {
        answer(appId, listener);
    }

    public void b(String appId, String appKey, TokenListener listener) {
        answer(appId, listener);
    }

    private void answer(final String requestAppId, final TokenListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = new JSONObject();
                try {
                    reply.put("resultCode", RESULT_NO_GATEWAY);
                    reply.put("resultDesc", "no operator gateway for app " + (requestAppId != null ? requestAppId : appId));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.a(reply);
            }
        }, "authn-helper").start();
    }
}
