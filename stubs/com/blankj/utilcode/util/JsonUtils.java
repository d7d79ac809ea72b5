// Replacement for the part of the blankj utilcode library this app calls: reading a string from a JSONObject or JSON text.
package com.blankj.utilcode.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /** "" when the object is null or has no such key. */
    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : jsonObject.optString(key, "");
    }

    /** "" when the text is not a JSON object or has no such key. */
    public static String getString(String json, String key) {
        try {
            return json == null ? "" : getString(new JSONObject(json), key);
        } catch (JSONException e) {
            return "";
        }
    }
}
