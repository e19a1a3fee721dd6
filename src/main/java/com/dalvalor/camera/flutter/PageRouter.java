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
     * True only for a url whose scheme and host name the login channel; reqCode is never read.
     */
    public static boolean routeUrl(Context context, String url, int reqCode) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String action = uri.getScheme() + "://" + host;
            return TextUtils.equals(loginChannel, action);
        } catch (Throwable e) {}
        return false;
    }
}
