package com.daltaza.atinvoice.utils.business;

import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils;

/**
 * Report status checks, as ApplyStatusUtils makes them.
 */
public class ApplyStatusUtil {

    public static boolean isEditable(int applyStatus) {
        return ApplyStatusUtils.isEditable(applyStatus);
    }
}
