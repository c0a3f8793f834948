/*
 * Writes messages to Android's debug log under the caller's tag; both methods give the same
 * output.
 */
package com.daltaza.atinvoice.utils.common;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }
}
