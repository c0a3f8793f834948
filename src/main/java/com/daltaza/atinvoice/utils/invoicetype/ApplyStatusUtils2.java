package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;

/**
 * Reimbursement status of an invoice: 0 not reimbursed, 1 submitted, 2 in reimbursement, 6 in a
 * report not yet submitted, 7 in a submitted report (accounted), 8 cancelled and 9 paid. Only 0
 * and 8 leave the invoice free to edit, delete, reimburse or pick. Also maps the source type (3
 * WeChat, 4 Alipay) and the rise check state (2 inconsistent).
 */
public class ApplyStatusUtils2 {

    public static boolean isEditable(int applyStatus) {
        return applyStatus == 0 || applyStatus == 8;
    }

    public static boolean isDeletable(int applyStatus) {
        return isEditable(applyStatus);
    }

    public static boolean isReimbursable(int applyStatus) {
        return isEditable(applyStatus);
    }

    public static boolean isSelectableStatus(int applyStatus) {
        return isEditable(applyStatus);
    }

    /**
     * Why the invoice cannot be deleted, or "" when it can.
     */
    public static String getApplyStatusTip(Context context, int applyStatus) {
        switch (applyStatus) {
            case 1:
                return context.getString(R.string.invoice_submitted);
            case 2:
                return context.getString(R.string.invoice_reimbursing);
            case 6:
                return context.getString(R.string.invoice_bill_account_wait);
            case 7:
                return context.getString(R.string.invoice_bill_account_has);
            default:
                return "";
        }
    }

    public static String getStatusText(Context context, int applyStatus) {
        return getApplyStatusTip(context, applyStatus);
    }

    /**
     * The status name shown on a list row; "" for an unknown status.
     */
    public static String getApplyStatusText(int applyStatus) {
        int resId;
        switch (applyStatus) {
            case -1:
            case 0:
                resId = R.string.no_reimburse;
                break;
            case 1:
                resId = R.string.submitted;
                break;
            case 2:
            case 6:
                resId = R.string.reimbursing;
                break;
            case 7:
                resId = R.string.accounted;
                break;
            case 8:
                resId = R.string.cancelled;
                break;
            case 9:
                resId = R.string.paid;
                break;
            default:
                return "";
        }
        return FeiKongBaoApplication.application.getString(resId);
    }

    public static String getStatusText(int applyStatus) {
        return getApplyStatusText(applyStatus);
    }

    /**
     * Red while not reimbursed, yellow while in progress, green when done, gray when cancelled.
     */
    public static int getApplyStatusColor(Context context, int applyStatus) {
        int colorRes;
        switch (applyStatus) {
            case -1:
            case 0:
                colorRes = R.color.base_red;
                break;
            case 1:
            case 2:
            case 6:
                colorRes = R.color.base_yellow;
                break;
            case 7:
            case 9:
                colorRes = R.color.base_green;
                break;
            case 8:
                colorRes = R.color.deep_gray;
                break;
            default:
                colorRes = R.color.normal_black;
                break;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getStatusColor(Context context, int applyStatus) {
        return getApplyStatusColor(context, applyStatus);
    }

    public static boolean isRiseInconsistent(int riseValidState) {
        return riseValidState == 2;
    }

    public static String getRiseValidTip(Context context, int riseValidState) {
        return context.getString(isRiseInconsistent(riseValidState) ? R.string.inconsistent : R.string.unchecked);
    }

    /**
     * True for an invoice already in the folder, which carries its source; a new one (entered by
     * hand, scanned or photographed) has none yet (0) and may still be saved unchecked.
     */
    public static boolean checkSourceType(int sourceType) {
        return sourceType != 0;
    }

    /**
     * The source icon, or 0 for a source without one.
     */
    public static int getSourceTypeIcon(int sourceType) {
        switch (sourceType) {
            case 3:
                return R.drawable.from_wechat;
            case 4:
                return R.drawable.from_alipay;
            default:
                return 0;
        }
    }

    /**
     * The source name, or "" for a source without one.
     */
    public static String getSourceTypeName(Context context, int sourceType) {
        switch (sourceType) {
            case 3:
                return context.getString(R.string.wechat);
            case 4:
                return context.getString(R.string.alipay);
            default:
                return "";
        }
    }
}
