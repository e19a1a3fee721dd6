package com.welsatix.base;

import com.google.gson.Gson;

/**
 * JSON to and from the engine layers' public-field beans.
 */
public class MTJSONUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
