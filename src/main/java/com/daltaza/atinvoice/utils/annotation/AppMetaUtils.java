/*
 * Reads one string value from the application's manifest meta-data, and holds a shared one-decimal
 * number format and a few static numeric constants.
 */
package com.daltaza.atinvoice.utils.annotation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.text.DecimalFormat;

/**
 * 读取应用元数据的小工具 AppMetaUtils.java
 *
 */
public class AppMetaUtils {
    public static String lastValue = "";
    /**
     * Keeps at most one fraction digit and drops a trailing zero, so 3.14 formats as "3.1" and
     * 12.0 as "12".
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("##.#");

    /**
     * Returns null when either argument is null, the package lookup fails, the meta-data bundle is
     * absent or the key is missing; Bundle.getString also gives null for a value that is not a
     * string.
     */
    public static String readMetaData(Context context, String metaKey) {
        String metaData = null;

        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                Bundle bundle = ai.metaData;
                if (null != bundle) {
                    metaData = bundle.getString(metaKey);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return metaData;
    }

    static double PI = 3.14159265359;
    static double TWO_PI = 6.28318530712;
    static double DEG_TO_RAD = 0.01745329252;
    // 地球半径
    static double EARTH_RADIUS = 6370693.5;


}
