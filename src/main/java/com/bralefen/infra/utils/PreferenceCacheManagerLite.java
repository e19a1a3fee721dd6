/*
 * Gives static access to one private SharedPreferences file, but only in the app's main process,
 * where the process name equals the package name. In any other process, reads return their
 * defaults and writes do nothing. Ints and longs are written as decimal strings. Reads accept
 * either that string or a native int or long stored under the key. Each write is a single commit,
 * which is synchronous.
 */
package com.bralefen.infra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceCacheManagerLite {

	public final static String giftPkTopicKey = "key_gift_pk_topic";
	public final static String giftPkTopicTypeKey = "key_gift_pk_topic_type";

	public final static String watchesDebugSwitchKey = "key_watches_debug_switch_506";

	public final static String voiceControlKey = "voice_control";
	public final static String voiceControlRedKey = "voice_control_red";
	public final static String voiceControlTipsKey = "voice_control_tips";


	/**
	 * The value is read as a string first. If the key holds a native int, getString throws and
	 * getInt is used instead. For example, "42" gives 42, while "abc", a missing key or another
	 * stored type gives def.
	 */
	public static int getInt(String key, int def) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return def;
		}
		String text = null;
		try {
			text = pref.getString(key, null);
		} catch (Exception e1) {
			try {
				return pref.getInt(key, def);
			} catch (Exception e2) {
				return def;
			}
		}
		if (text == null) {
			return def;
		}
		int value = def;
		try {
			value = Integer.valueOf(text);
		} catch (NumberFormatException e) {
			value = def;
		}
		return value;
	}

	public static String getString(String key) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return "";
		}
		return pref.getString(key, "");
	}

	public static String getStringOrDefault(String key, String defaultValue) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return defaultValue;
		}
		return pref.getString(key, defaultValue);
	}

	public static void putString(String key, String value) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return;
		}
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(key, value);
		// commit writes to disk before returning, so it blocks the calling thread.
		edit.commit();
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return defaultValue;
		}
		return pref.getBoolean(key, defaultValue);
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return;
		}
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static void putInt(String key, int value) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return;
		}
		SharedPreferences.Editor edit = pref.edit();
		try {
			// Stored as text so that the string path in getInt can read it back.
			edit.putString(key, String.valueOf(value));
		} catch (Exception e) {
			edit.putInt(key, value);
		}
		edit.commit();
	}

	/**
	 * The string path comes first. The native getLong fallback runs only when the stored value is
	 * not a string. An unparsable string prints a trace and returns defaultValue.
	 */
	public static long getLong(String key, long defaultValue) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return defaultValue;
		}
		String text = null;
		try {
			text = pref.getString(key, null);
		} catch (Exception e1) {
			return pref.getLong(key, defaultValue);
		}
		if (text == null) {
			return defaultValue;
		}
		long ret = defaultValue;
		try {
			ret = Long.valueOf(text);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void putLong(String key, long value) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return;
		}
		SharedPreferences.Editor edit = pref.edit();
		try {
			edit.putString(key, String.valueOf(value));
		} catch (Exception e) {
			edit.putLong(key, value);
		}
		edit.commit();
	}

	public static void remove(String key) {
		SharedPreferences pref = getPreferences(AppEnv.getAppContext());
		if (pref == null) {
			return;
		}
		SharedPreferences.Editor edit = pref.edit();
		edit.remove(key);
		edit.commit();
	}

	/**
	 * The context argument only opens the file. The process check always uses the app context.
	 * Every public method handles the null returned outside the main process.
	 */
	private static SharedPreferences getPreferences(Context context) {
		final String packageName = AppEnv.getAppContext().getPackageName();
		final String processName = AppEnv.getProcessName();
		if (TextUtils.equals(packageName, processName)) {
			SharedPreferences pref = context.getSharedPreferences("hj_cache_preferences", Context.MODE_PRIVATE);
			return pref;
		}
		return null;
	}

	/**
	 * The switch counts as on only when the stored value is exactly 1. A missing or unparsable
	 * value reads as 0.
	 */
	public static boolean isWatchesDebugSwitchOn() {
		return PreferenceCacheManagerLite.getInt(watchesDebugSwitchKey, 0) == 1;
	}

}
