// Replacement for the part of the blankj utilcode library this app calls: JSON through Gson.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** A JSONObject is parsed by org.json (Gson cannot fill one); null when the text is not an object. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (type == JSONObject.class) {
            try {
                return json == null ? null : type.cast(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
        return GSON.fromJson(json, type);
    }
}
