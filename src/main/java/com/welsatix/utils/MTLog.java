/*
 * Writes info and error messages to the Android log under the caller's tag, unchanged.
 */
package com.welsatix.utils;

import android.util.Log;

public class MTLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
