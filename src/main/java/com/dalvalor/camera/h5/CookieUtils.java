/*
 * Writes an h5_token cookie into the platform cookie store for the fixed app host domain. If the
 * URL is not on that host, it also writes the token for a given domain or, with no domain, for the
 * URL itself. Existing cookies are cleared first, and CookieSyncManager syncs run before and after
 * the writes. syncCookies is the same call with no domain.
 */
package com.dalvalor.camera.h5;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtils {
    public static void syncCookies(Context context, String url, String token) {
        syncCookiesWithDomain(context, url, token, null);
    }

    public static void syncCookiesWithDomain(Context context, String url, String token, String domain) {
        // A null or empty url returns before the cookie store is touched.
        if (TextUtils.isEmpty(url)) return;

        // 同步jar包的cookie到系统的cookie
        CookieSyncManager mCookieSyncManager = CookieSyncManager.createInstance(context);
        mCookieSyncManager.sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // This clears existing cookies before the new ones are set.
        cookieManager.removeAllCookie();


        cookieManager.setCookie(".app-host.example/", "; Domain=.app-host.example");
        if (!TextUtils.isEmpty(token)) {
            cookieManager.setCookie(".app-host.example/", "h5_token=" + token + "; Domain=.app-host.example");
        } else if (!TextUtils.isEmpty("")) {
            cookieManager.setCookie(".app-host.example/", "" + "; Domain=.app-host.example");
        }

        // Only URLs outside the fixed host get extra cookies. With domain D and token T, the
        // cookie "h5_token=T; Domain=D" is set at D + "/"; with no domain, a plain "h5_token=T" is
        // set on the URL.
        if (!url.contains("app-host.example")) {
            if (!TextUtils.isEmpty(domain)) {
                cookieManager.setCookie(domain + "/", "; Domain=" + domain);
                if (!TextUtils.isEmpty(token)) {
                    cookieManager.setCookie(domain + "/", "h5_token=" + token + "; Domain=" + domain);
                }
            } else if (!TextUtils.isEmpty(token)) {
                cookieManager.setCookie(url, "h5_token=" + token);
            }
        }

        // Syncs again so the cookies written above reach the cookie store.
        CookieSyncManager.getInstance().sync();

    }
}
