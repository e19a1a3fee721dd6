package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): holds the app's AuthInfo and tells whether the Weibo app (package WEIBO_PACKAGE) is
 * installed.
 */
public class WbSdk {

    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static boolean isWbInstall(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Story and multi-image sharing need the installed Weibo app. */
    public static boolean supportMultiImage(Context context) {
        return isWbInstall(context);
    }
}
