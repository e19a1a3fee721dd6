package com.dalvalor.camera.flutter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class PageRouter {
    public static final String loginChannel = "com.dalvalor.camera.login/login";

    public static boolean route(Context context, String url) {
        return routeUrl(context, url, 0);
    }

    /**
     * Returns true for any url that parses without throwing; reqCode is never read.
     */
    public static boolean routeUrl(Context context, String url, int reqCode) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String action = uri.getScheme() + "://" + host;
            // The comparison result is not used; every parsable url counts as routed.
            TextUtils.equals(loginChannel, action);
            return true;
        } catch (Throwable e) {}
        return false;
    }
}
