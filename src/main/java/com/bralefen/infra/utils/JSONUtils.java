/*
 * Converts beans to JSON text and back through one shared Gson instance; fromJson returns a plain
 * Object that callers must cast.
 */
package com.bralefen.infra.utils;

import com.google.gson.Gson;

/**
 * JSON to and from beans, with Gson.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static Object fromJson(Class<?> clazz, String json) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
