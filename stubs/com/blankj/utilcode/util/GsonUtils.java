// Replacement for the part of the blankj utilcode library this app calls: JSON through Gson.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {
    /**
     * Plain Gson here drops null fields and escapes HTML, unlike blankj's, which keeps nulls and
     * does not escape.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
