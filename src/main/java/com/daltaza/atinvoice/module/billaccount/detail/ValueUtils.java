/*
 * Accepts a string as a value only if it is non-empty and not exactly "0". For example, "0" fails
 * while "0.00" passes.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.text.TextUtils;

public class ValueUtils {

    public static boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.equals(value, "0");
    }
}
