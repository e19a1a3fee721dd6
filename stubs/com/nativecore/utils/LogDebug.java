package com.nativecore.utils;

import android.util.Log;

/**
 * Stand-in for the media engine's log helper (part of its native SDK, which can't be had): writes
 * to the Android log.
 */
public class LogDebug {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
