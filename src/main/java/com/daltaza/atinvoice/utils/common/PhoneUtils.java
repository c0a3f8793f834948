/*
 * Reads the device identifier from the telephony service and falls back to an empty string.
 */
package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备参数工具类
 */
public class PhoneUtils {

    private static TelephonyManager telephonyManager;

    /**
     * 获取设备id
     *
     * @param context
     * @return 如果获取不到会返回""
     */
    public static String getDeviceId(Context context) {
        initTelephonyManager(context);
        try {
            // The service is looked up again on every call; a SecurityException, as when the
            // phone-state permission is missing, and an empty id both give "".
            return TextUtils.isEmpty(telephonyManager.getDeviceId()) ? "" : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    private static void initTelephonyManager(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

}
