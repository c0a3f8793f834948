package com.daltaza.atinvoice.utils.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类. The context must be an Activity.
 */
public class StatusBarUtils {

    protected StatusBarUtils() {
    }

    /**
     * Paints the status bar with the colour resource. Before Lollipop the system bar cannot be
     * coloured and is left as it is.
     */
    public static void setStatusBarColor(Context context, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public static void setColor(Context context, int colorRes) {
        setStatusBarColor(context, colorRes);
    }
}
