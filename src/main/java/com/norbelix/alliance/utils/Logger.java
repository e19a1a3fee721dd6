/*
 * Passes debug and error messages straight to the Android log under the caller's own tag.
 */
package com.norbelix.alliance.utils;

import android.util.Log;

public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
