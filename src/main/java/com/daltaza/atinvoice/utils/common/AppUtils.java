package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the application context for helpers that are called without one.
 */
public class AppUtils {

    private static Context context;

    /**
     * Called once from FeiKongBaoApplication.onCreate.
     */
    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The versionName of this app's package, e.g. "2.3.1".
     */
    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
