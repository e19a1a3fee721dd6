/*
 * Static helpers that pass a tag and message to android.util.Log at error, debug or verbose level.
 * Several names share a level: e and logError, and d, debug and logDebug. String.valueOf turns a
 * null message into the text "null".
 */
package com.bralefen.infra.utils;

import android.util.Log;

/**
 * The app's log facade over android.util.Log.
 */
public class LivingLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * The exception's stack trace is logged along with the message.
     */
    public static void logVerboseWithError(String tag, String msg, Exception e) {
        Log.v(tag, String.valueOf(msg), e);
    }
}
