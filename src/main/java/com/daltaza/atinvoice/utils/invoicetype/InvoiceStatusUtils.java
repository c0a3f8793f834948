package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.utils.common.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Status of a quick account entry (-1 new, 0 pending, 6 verified, 7 and 9 closed, 8 sent back)
 * and of the invoice behind it. An entry can be changed or picked only while new or sent back.
 */
public class InvoiceStatusUtils {

    public static boolean isSelectable(int applyStatus) {
        return applyStatus == -1 || applyStatus == 8;
    }

    public static boolean isOperable(int applyStatus) {
        return isSelectable(applyStatus);
    }

    /**
     * An invoice can be acted on under the rule of ApplyStatusUtils2.
     */
    public static boolean isOperable(InvoiceDto invoice) {
        return ApplyStatusUtils2.isEditable(invoice.getApplyStatus());
    }

    public static String getStatusText(int applyStatus) {
        return ApplyStatusUtils2.getApplyStatusText(applyStatus);
    }

    public static String getApplyStatusName(int applyStatus) {
        return ApplyStatusUtils2.getApplyStatusText(applyStatus);
    }

    public static int getStatusColor(Context context, int applyStatus) {
        return ApplyStatusUtils2.getApplyStatusColor(context, applyStatus);
    }

    public static String getDeleteForbiddenMessage(Context context, int applyStatus) {
        return ApplyStatusUtils2.getApplyStatusTip(context, applyStatus);
    }

    public static int getSourceIcon(int sourceType) {
        return ApplyStatusUtils2.getSourceTypeIcon(sourceType);
    }

    public static String getSourceName(Context context, int sourceType) {
        return ApplyStatusUtils2.getSourceTypeName(context, sourceType);
    }

    /**
     * "Today" for a timestamp (milliseconds as text) on the current day, otherwise its weekday;
     * "" when there is no timestamp.
     */
    public static String getDayDesc(Context context, String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        Date date = new Date(Long.parseLong(timestamp));
        if (DateUtils.isToday(date)) {
            return context.getString(R.string.today);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateUtils.getWeekdayName(context, calendar);
    }

    public static String getDateDescription(Context context, String timestamp) {
        return getDayDesc(context, timestamp);
    }
}
