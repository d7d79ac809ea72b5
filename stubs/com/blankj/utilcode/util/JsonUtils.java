// Replacement for the part of the blankj utilcode library this app calls: reading a string from a JSONObject.
package com.blankj.utilcode.util;

import org.json.JSONObject;

public final class JsonUtils {

    /** "" when the object is null or has no such key. */
    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : jsonObject.optString(key, "");
    }
}
