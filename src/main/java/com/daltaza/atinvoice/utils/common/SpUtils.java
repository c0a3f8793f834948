/*
 * Wraps one private SharedPreferences file for simple values and keeps the logged-in user as Gson
 * JSON under a fixed key, with a static in-memory copy. init must run before any other call, since
 * every accessor uses the static prefs, and later init calls keep the first instance. saveUserInfo
 * writes both the stored JSON and the cached object. getUserInfo fills the cache from storage on
 * first use.
 */
package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltaza.atinvoice.model.UserInfo;

public class SpUtils {
    private static final String KEY_USER_INFO = "SP_USER_INFO";
    private static final String KEY_FIRST_ENTRY = "SP_IS_FIRST_ENTRY";
    private static SharedPreferences prefs;
    private static UserInfo currentUser;

    public static String getString(String key) {
        // A missing key reads as the empty string.
        return prefs.getString(key, "");
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        }
    }

    /**
     * 更新保存用户信息
     *
     * @param userInfo 用户信息
     */
    public static void saveUserInfo(UserInfo userInfo) {
        // A null user is stored as the empty string, which getUserInfo reads back as null, so
        // isLoggedIn turns false.
        if (userInfo == null) putString(KEY_USER_INFO, "");
        else putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        currentUser = userInfo;
    }

    public static void putInt(String key, int value) {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        prefs.edit().putInt(key, value).commit();
    }


    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public static boolean isFirstEntry() {
        // Reads true until setNotFirstEntry has stored false.
        return getBoolean(KEY_FIRST_ENTRY, true);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void setNotFirstEntry() {
        putBoolean(KEY_FIRST_ENTRY, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * 判断是否已登录(保存了用户信息的为已登录)
     *
     * @return Boolean
     */
    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo 可能返回{@code null}
     */
    public static UserInfo getUserInfo() {
        // Only the first call in the process, or the first after saving null, reads and parses the
        // stored JSON; later calls return the same cached object, so changes to it are seen by
        // every caller but are not stored until saveUserInfo.
        if (currentUser == null) {
            String userJson = getString(KEY_USER_INFO);
            if (TextUtils.isEmpty(userJson)) return null;
            currentUser = new Gson().fromJson(userJson, UserInfo.class);
        }
        return currentUser;
    }

    /**
     * The logged-in user, as getUserInfo: null when nobody is logged in.
     */
    public static UserInfo getLoginUser() {
        return getUserInfo();
    }

    /**
     * 获取用户信息, 没有会返回一个空的UserInfo
     *
     * @return UserInfo
     */
    public static UserInfo getUserInfoOrEmpty() {
        UserInfo info = getUserInfo();
        if (info == null) {
            // The fresh UserInfo is neither cached nor stored, so each call without a user gets a
            // new empty object.
            info = new UserInfo();
        }
        return info;
    }
}
