// Stand-in for the UnionPay mpay pages' JSON readers: missing keys give null.
package com.unionpay.mpay.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key, null);
    }

    public static String getStringAt(JSONArray array, int index) {
        return array == null || array.isNull(index) ? null : array.optString(index, null);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }
}
