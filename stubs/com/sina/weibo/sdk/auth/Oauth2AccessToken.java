package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): an authorization reply (access_token, expires_in in seconds, refresh_token, uid, or a
 * code when no token was given).
 */
public class Oauth2AccessToken {
    private final Bundle bundle;
    private final long expiresTime;

    public Oauth2AccessToken(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(String.valueOf(this.bundle.getString("expires_in")));
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
        expiresTime = expiresIn == 0 ? 0 : System.currentTimeMillis() + expiresIn * 1000;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return bundle.getString("access_token");
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getRefreshToken() {
        return bundle.getString("refresh_token");
    }

    public String getUid() {
        return bundle.getString("uid");
    }

    public Bundle getBundle() {
        return bundle;
    }
}
