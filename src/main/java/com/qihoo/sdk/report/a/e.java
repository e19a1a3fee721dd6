/*
 * Keeps static in-memory caches of long and string values, keyed by an optional name joined to a
 * key. Each write goes to both the cache and n.a, along with g.r(context). A read returns the
 * cached value, or on a miss calls n.a and caches any result that differs from the default. It
 * also maps ten numbered header tags onto keys.
 */
package com.qihoo.sdk.report.a;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

import java.util.HashMap;

public class e {
    /**
     * Static, so the caches are shared by every caller in the process; the two maps are separate,
     * so a long and a string can use the same key.
     */
    private static HashMap<String, Long> a = new HashMap<>();
    private static HashMap<String, String> b = new HashMap<>();

    private static String b(String name, String key) {
        // With a null name the key stands alone; otherwise the name is prefixed directly, so name
        // "x" and key "y" give "xy".
        return name != null?name + key:key;
    }

    public static void a(String name, Context context, String key, long value, boolean flag) {
        String cacheKey = b(name, key);
        a.put(cacheKey, Long.valueOf(value));
        n.a(name, g.r(context), key, (Object) Long.valueOf(value), flag);
    }

    public static void a(Context context, String key, long value) {
        a((String)null, context, key, value, true);
    }

    public static long b(String name, Context context, String key, long defValue, boolean flag) {
        String cacheKey = b(name, key);
        if(a.containsKey(cacheKey)) {
            return a.get(cacheKey).longValue();
        } else {
            long value = n.a(name, g.r(context), key, Long.valueOf(defValue), flag);
            // A loaded value equal to the default is not cached, so the next read calls n.a again.
            if(value != defValue) {
                a.put(cacheKey, Long.valueOf(value));
            }

            return value;
        }
    }

    public static long b(Context context, String key, long defValue) {
        return b((String)null, context, key, defValue, true);
    }

    public static void a(String name, Context context, String key, String value, boolean flag) {
        String cacheKey = b(name, key);
        b.put(cacheKey, value);
        n.a(name, g.r(context), key, (Object) value, flag);
    }

    public static void a(Context context, String key, String value) {
        a((String)null, context, key, value, true);
    }

    public static String b(Context context, String key, String defValue) {
        return b((String)null, context, key, defValue, true);
    }

    public static String b(String name, Context context, String key, String defValue, boolean flag) {
        String cacheKey = b(name, key);
        if(b.containsKey(cacheKey)) {
            return b.get(cacheKey);
        } else {
            String value = n.a(name, g.r(context), key, defValue, flag);
            // Compares references, so only a returned object other than defValue itself is cached.
            if(value != defValue) {
                b.put(cacheKey, value);
            }

            return value;
        }
    }

    public static void a(Context context, String key) {
        a((String)null, context, key, true);
    }

    public static void a(String name, Context context, String key, boolean flag) {
        // Removes the cached entries first, then passes the removal on to n.a.
        a(name, key);
        n.a(g.r(context), name, key, flag);
    }

    public static void a(String name, String key) {
        String cacheKey = b(name, key);
        a.remove(cacheKey);
        b.remove(cacheKey);
    }

    public static void a() {
        a.clear();
        b.clear();
    }

    protected static String a(int index) {
        // Indices start at 0 but key suffixes start at 1, so index 0 gives header_ext_tag1.
        return "header_ext_tag" + (index + 1);
    }

    public static void a(Context context, String value, QHStatAgent.ExtraTagIndex index) {
        String key = a(index.ordinal());
        a(context, key, value);
    }

    public static String[] a(Context context) {
        // Always ten slots; reads here skip the caches, and slots with no stored value stay null.
        String[] tags = new String[10];

        for(int i = 0; i < 10; ++i) {
            String key = a(i);
            String value = n.a(context, key, (String)null);
            if(value != null) {
                tags[i] = value;
            }
        }

        if(tags.length <= 0) {
            tags = null;
        }

        return tags;
    }
}
