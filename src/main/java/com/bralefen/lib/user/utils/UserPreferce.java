/*
 * Reads and writes string values in the app-private "key_user_sdk" SharedPreferences file (mode 0
 * is MODE_PRIVATE). getPreference returns null when a key is absent. clearPreferences removes
 * every key, including QIHOO_TOKEN_KEY.
 */
package com.bralefen.lib.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferce {
	public static final String USER_SDK_PREFS = "key_user_sdk";
	public static final String QIHOO_TOKEN_KEY = "key_qihoo_token";

	public static String getPreference(Context c, String key) {
		SharedPreferences prefs = c.getSharedPreferences(USER_SDK_PREFS, 0);
		return prefs.getString(key, null);
	}

	public static void setPreference(Context c,String key,String value) {
		SharedPreferences prefs = c.getSharedPreferences(USER_SDK_PREFS, 0);
		// commit writes synchronously and returns whether it succeeded, but that result is
		// ignored.
		prefs.edit().putString(key, value).commit();
    }
	
	public static void clearPreferences(Context c) {
		SharedPreferences prefs = c.getSharedPreferences(USER_SDK_PREFS, 0);
		prefs.edit().clear().commit();
	}
}
