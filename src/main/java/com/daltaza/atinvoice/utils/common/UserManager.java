package com.daltaza.atinvoice.utils.common;

import com.daltaza.atinvoice.model.UserInfo;

/**
 * 当前用户与用户偏好. Reads the user SpUtils saved at login.
 */
public class UserManager {

    protected UserManager() {
    }

    /**
     * The logged-in user, or an empty UserInfo when nobody is logged in.
     */
    public static UserInfo getUser() {
        return SpUtils.getUserInfoOrEmpty();
    }

    public static UserInfo getCurrentUser() {
        return getUser();
    }

    public static UserInfo getInstance() {
        return getUser();
    }

    public static void putBoolean(String key, boolean value) {
        SpUtils.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SpUtils.getBoolean(key, defaultValue);
    }

    /**
     * True until the ETC leaflet has been shown once, which clears "key_is_etc_first".
     */
    public static boolean shouldShowEtcLeaflet() {
        return getBoolean("key_is_etc_first", true);
    }
}
