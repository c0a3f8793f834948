/*
 * Hides the soft keyboard for an Activity when a view in it holds focus.
 */
package com.daltaza.atinvoice.utils.common;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏输入法
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With nothing focused there is no window token to pass, so the call does nothing; flag 0
        // hides the keyboard whether it was shown implicitly or explicitly.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            IBinder windowToken = view.getApplicationWindowToken();
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

}
