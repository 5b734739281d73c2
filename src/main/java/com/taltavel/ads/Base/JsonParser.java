package com.taltavel.ads.Base;

import org.json.JSONObject;

public class JsonParser {
    /**
     * The value under key, or "" when the object is null or lacks the key.
     */
    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }
}
