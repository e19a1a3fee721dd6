package com.norbelix.mobile.lbs.location.ap;

import android.util.Log;

/**
 * The location SDK's log: debug lines are written only while its tag is loggable at DEBUG
 * ("setprop log.tag.QHLocation DEBUG").
 */
public class Util {
    private static final String TAG = "QHLocation";
    public static final long NANOS_PER_MILLI = 1000000L;

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
