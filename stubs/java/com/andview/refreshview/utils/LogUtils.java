package com.andview.refreshview.utils;

import android.util.Log;

/**
 * Stand-in for XRefreshView's log helper (not served by any registry).
 */
public class LogUtils {

    private static final String TAG = "XRefreshView";

    /** Writes the message to the debug log. */
    public static void d(String message) {
        Log.d(TAG, message);
    }
}
