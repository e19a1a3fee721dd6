/*
 * Reads, writes and removes single keys in private shared preferences. Each method opens the file
 * anew through prefs, and every write ends in save, so the choice between commit and apply is made
 * in one place.
 */
package com.qihoo.sdk.report.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values, in shared preferences: name picks the preferences file (null for the
 * SDK's own), flag true writes at once, false in the background.
 */
public class n {
    private static final String DEFAULT_NAME = "dcsdk";

    private static SharedPreferences prefs(String name, Context context) {
        return context.getSharedPreferences(name != null ? name : DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    private static void save(SharedPreferences.Editor editor, boolean flag) {
        if (flag) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * A Long is stored as a long; any other value, such as an Integer or Boolean, is stored as its
     * toString text, and null goes to putString as null, which the Editor treats as removing the
     * key.
     */
    public static void a(String name, Context context, String key, Object value, boolean flag) {
        SharedPreferences.Editor editor = prefs(name, context).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value != null ? value.toString() : null);
        }
        save(editor, flag);
    }

    /**
     * The flag plays no part in reading. A key stored as a string by the writer above makes
     * getLong throw ClassCastException.
     */
    public static long a(String name, Context context, String key, Long defValue, boolean flag) {
        return prefs(name, context).getLong(key, defValue);
    }

    public static String a(String name, Context context, String key, String defValue, boolean flag) {
        return prefs(name, context).getString(key, defValue);
    }

    public static void a(Context context, String name, String key, boolean flag) {
        save(prefs(name, context).edit().remove(key), flag);
    }

    /**
     * Reads a string from the SDK's own file; the true flag passed along has no effect on a read.
     */
    public static String a(Context context, String key, String defValue) {
        return a((String) null, context, key, defValue, true);
    }
}
