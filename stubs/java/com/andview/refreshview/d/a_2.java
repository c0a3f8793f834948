package com.andview.refreshview.d;

import android.util.Log;

/**
 * Stand-in for XRefreshView's log helper (ProGuard name com.andview.refreshview.d.a_2, evidently
 * its LogUtils; not served by any registry).
 */
public class a_2 {

    private static final String TAG = "XRefreshView";

    /** Writes the message to the debug log. */
    public static void b(String message) {
        Log.d(TAG, message);
    }
}
