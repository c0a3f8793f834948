package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;

/**
 * Status of a reimbursement report, named and coloured as ApplyStatusUtils2 does. A report can
 * be edited as a draft (0) or when sent back (8).
 */
public class ApplyStatusUtils {

    public static boolean isEditable(int applyStatus) {
        return applyStatus == 0 || applyStatus == 8;
    }

    public static String getStatusText(int applyStatus) {
        return ApplyStatusUtils2.getApplyStatusText(applyStatus);
    }

    public static int getStatusColor(Context context, int applyStatus) {
        return ApplyStatusUtils2.getApplyStatusColor(context, applyStatus);
    }
}
