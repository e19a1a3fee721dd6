package com.qihoo.sdk.report.a;

import android.util.Log;

/**
 * The SDK's log: each line goes to the Android log under the SDK's tag, prefixed by the caller's
 * short tag.
 */
public class d {
    private static final String TAG = "QHStat";

    public static void a(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void a(String tag, String msg, Throwable t) {
        Log.w(TAG, tag + ": " + msg, t);
    }
}
