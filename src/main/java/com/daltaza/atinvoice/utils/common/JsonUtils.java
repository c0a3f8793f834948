/*
 * Reads single values out of JSON text. Every getter parses the whole string again into a
 * JSONObject and looks up one top-level key, returning null, false or 0 when the text does not
 * parse or the key is missing or has the wrong type. fromJson maps text onto a class with a new
 * Gson on each call.
 */
package com.daltaza.atinvoice.utils.common;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonUtils {
    public static <T> T fromJson(String str, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(str, classOfT);
    }

    public static String getString(String json, String key) {
        try {
            // Text that fails to parse makes parseJsonObject return null, and the resulting
            // NullPointerException is caught below like a missing key; a number or nested object
            // comes back as its text.
            return parseJsonObject(json).getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as getString; the result can be passed in again to read a nested object.
     */
    public static String getValue(String json, String key) {
        return getString(json, key);
    }

    private static JSONObject parseJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean getBoolean(String json, String key) {
        try {
            return parseJsonObject(json).getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getInt(String json, String key) {
        try {
            // A failure returns 0 just as a stored 0 would, so callers cannot tell the two apart;
            // a numeric string such as "12" is coerced, and 12.9 becomes 12.
            return parseJsonObject(json).getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static JSONObject getJsonObject(String json, String key) {
        try {
            return parseJsonObject(json).getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
