package com.daltaza.atinvoice.module.etc;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.CashOutInfo;

/**
 * The cash-out mode of a CashOutInfo (1 bank card, 2 Alipay) and the status of a reward record
 * (0 to be credited, 1 in review, 2 completed).
 */
public class CashOutModeHelper {

    public static boolean isBankMode(CashOutInfo info) {
        return info.getCashOutMode() == 1;
    }

    public static String getStatusText(Context context, int status) {
        switch (status) {
            case 0:
                return context.getString(R.string.etc_status_to_be_credited);
            case 1:
                return context.getString(R.string.etc_status_in_review);
            default:
                return context.getString(R.string.etc_status_completed);
        }
    }

    public static int getStatusColor(Context context, int status) {
        return ContextCompat.getColor(context, status == 2 ? R.color.normal_gray : R.color.accent_text_color);
    }
}
