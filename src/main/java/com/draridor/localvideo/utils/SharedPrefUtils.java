/*
 * Static read and write helpers over one SharedPreferences file, reached through the Application
 * stored by init. Ints, longs and floats are written as strings and read back by parsing, with a
 * typed read as the fallback for values stored natively; booleans and strings are stored as their
 * own types. Each call reopens the preferences. When no application is set or the current process
 * is not the main one, a call returns the caller's default or writes nothing. Writes use commit,
 * so they finish before the call returns.
 */
package com.draridor.localvideo.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SharedPrefUtils {

    /**
     * Static, yet set through the instance method init. Until init runs on some instance, every
     * getter returns its default and every put does nothing.
     */
    private static Application application;
    public static final boolean DEBUG = false;

    public void init(Application _application) {
        application = _application;
    }

    /**
     * 根据进程名区分Preferences
     * @return 进程名与包名不一致时返回null
     */
    @SuppressLint("InlinedApi")
    private static SharedPreferences getPreferences(Context context) {
        // Above SDK 11 it opens the file named <package>_preferences with MODE_MULTI_PROCESS; on
        // older versions it uses PreferenceManager's default preferences. A null context also
        // yields null.
        SharedPreferences preferences;
        if (context != null && TextUtils.equals(context.getApplicationContext().getPackageName(), getProcessName(context.getApplicationContext()))) {
            if (Build.VERSION.SDK_INT > 11) {
                preferences = context.getSharedPreferences(
                        context.getPackageName() + "_preferences",
                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            } else {
                preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            }
            return preferences;
        }
        return null;
    }

    /**
     * Scans the running app processes for this pid. It returns null when the pid is not listed,
     * which makes getPreferences return null.
     */
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager localActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo ai : localActivityManager.getRunningAppProcesses()) {
            if (ai.pid == pid) {
                return ai.processName;
            }
        }
        return null;
    }

    // ------------------------ 操作 --------------------------

    public static int getInt(String key, int defaultLong) {
        // Tries a string read first, since putInt stores strings; if the key holds a native int,
        // getString throws and getInt is used instead. A stored "42" gives 42, while "abc" or an
        // absent key gives defaultLong.
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return defaultLong;
        String str = null;
        try {
            str = pref.getString(key, null);
        } catch (Exception e) {
            try {
                return pref.getInt(key, defaultLong);
            } catch (Exception ignored) {
            }
            return defaultLong;
        }

        if (str == null) return defaultLong;
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            return defaultLong;
        }
    }

    /**
     * Same scheme as getInt: "1.5" gives 1.5f, unparsable text gives defaultLong, and a native
     * float is read through the fallback.
     */
    public static float getFloat(String key, float defaultLong) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return defaultLong;
        String str = null;
        try {
            str = pref.getString(key, null);
        } catch (Exception e) {
            try {
                return pref.getFloat(key, defaultLong);
            } catch (Exception ignored) {
            }
            return defaultLong;
        }

        if (str == null) return defaultLong;
        try {
            return Float.valueOf(str);
        } catch (NumberFormatException e) {
            return defaultLong;
        }
    }

    public static void putFloat(String key, float value) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return;
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor edit = pref.edit();
        try {
            // The decimal string form is what getFloat parses back, so 1.5f is stored as "1.5".
            edit.putString(key, String.valueOf(value));
        } catch (Exception e) {
            edit.putFloat(key, value);
        }
        edit.commit();
    }


    /**
     * Unlike getInt, the typed fallback here is not guarded, and a parse failure is printed before
     * defaultLong is returned.
     */
    public static long getLong(String key, long defaultLong) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return defaultLong;
        String str = null;
        try {
            str = pref.getString(key, null);
        } catch (Exception e) {
            return pref.getLong(key, defaultLong);
        }
        if (str == null) return defaultLong;
        try {
            return Long.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultLong;
    }

    public static void putLong(String key, long value) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return;
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor edit = pref.edit();
        try {
            edit.putString(key, String.valueOf(value));
        } catch (Exception e) {
            edit.putLong(key, value);
        }
        edit.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return;
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor edit = pref.edit();
        try {
            edit.putString(key, String.valueOf(value));
        } catch (Exception e) {
            edit.putInt(key, value);
        }
        edit.commit();
    }

    public static boolean getBoolean(String key, boolean defaultBol) {
        // The whole read sits in a try, so a key holding a non-boolean, such as a string written
        // by putInt, gives defaultBol.
        try {
            SharedPreferences pref = getPreferences(application);
            if (pref == null) return defaultBol;
            return pref.getBoolean(key, defaultBol);
        } catch (Exception e) {
        }
        return defaultBol;
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return;
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor edit = pref.edit();
        // Stored as a native boolean, unlike the numeric helpers, so getBoolean reads it directly.
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static String getString(String key) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return "";
        // Values written by putInt, putLong or putFloat come back here in their string form; a
        // missing key gives an empty string.
        return pref.getString(key, "");
    }

    public static String getString(String key, String defaultString) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return defaultString;
        return pref.getString(key, defaultString);
    }

    public static void putString(String key, String value) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return;
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void remove(String key) {
        SharedPreferences pref = getPreferences(application);
        if (pref == null) return;
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor edit = pref.edit();
        // Removes the key whatever type it holds.
        edit.remove(key);
        edit.commit();
    }
}
