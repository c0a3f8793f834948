package com.daltaza.atinvoice.utils.common;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 屏幕截图
 */
public class ScreenshotHelper {

    /**
     * The activity's whole window as a new bitmap.
     */
    public static Bitmap captureScreen(Activity activity) {
        return ScreenshotUtil.capture(activity.getWindow().getDecorView());
    }
}
