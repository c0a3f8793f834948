package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * Maps Calendar.DAY_OF_WEEK to a localized name from string resources. DAY_OF_WEEK always
     * yields SUNDAY through SATURDAY, so the empty string is only a fallback.
     */
    public static String getWeekdayName(Context context, Calendar calendar) {
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return context.getResources().getString(R.string.sunday);
            case Calendar.MONDAY:
                return context.getResources().getString(R.string.monday);
            case Calendar.TUESDAY:
                return context.getResources().getString(R.string.tuesday);
            case Calendar.WEDNESDAY:
                return context.getResources().getString(R.string.wednesday);
            case Calendar.THURSDAY:
                return context.getResources().getString(R.string.thursday);
            case Calendar.FRIDAY:
                return context.getResources().getString(R.string.friday);
            case Calendar.SATURDAY:
                return context.getResources().getString(R.string.saturday);
            default:
                return "";
        }
    }

    /**
     * Shows a year, month and day picker. With a null listener the selection is dropped. With a
     * null selectedCalendar the picker starts at the current moment.
     */
    public static void showFullDatePicker(Context context, Calendar selectedCalendar, final OnDateSelectListener listener) {
        com.bigkoo.pickerview.c_2.b_2 timeSelectListener = new com.bigkoo.pickerview.c_2.b_2() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) listener.onDateSelect(date);
            }
        };

        // The selectable range runs from this fixed start up to now. Calendar months are
        // zero-based, so 0 is January, and set() keeps the current time of day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);

        // The end bound is taken when the picker opens, so no later day can be chosen.
        Calendar endDate = Calendar.getInstance();

        new com.bigkoo.pickerview.c_2.a_2(context, timeSelectListener)
                .a(new boolean[]{true, true, true, false, false, false})
                .a(context.getString(R.string.year), context.getString(R.string.month), context.getString(R.string.day), "", "", "")
                .a(false).e(-12303292)
                .d(21)
                .a(selectedCalendar == null ? Calendar.getInstance() : selectedCalendar)
                .a(startDate, endDate)
                .b(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .a(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .c(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .a()
                .e();
    }

    public interface OnDateSelectListener {

        void onDateSelect(Date date);

    }

    /**
     * Both values are reduced to year, month and day in the default time zone, so any two instants
     * on the same local day compare equal. date must not be null.
     */
    public static boolean isToday(Date date) {
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String todayStr = simpleDateFormat.format(today);
        String dateStr = simpleDateFormat.format(date);
        return dateStr.equals(todayStr);
    }

    /**
     * Same range and starting point as showFullDatePicker, but every column label is empty.
     */
    public static void showDatePickerNoLabels(Context context, Calendar selectedCal, final OnDateSelectListener listener) {
        com.bigkoo.pickerview.c_2.b_2 timeSelectListener = new com.bigkoo.pickerview.c_2.b_2() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) listener.onDateSelect(date);
            }
        };

        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);

        Calendar endDate = Calendar.getInstance();

        new com.bigkoo.pickerview.c_2.a_2(context, timeSelectListener)
                .a(new boolean[]{true, true, true, false, false, false})
                .a("", "", "", "", "", "")
                .a(false).e(-12303292)
                .d(21)
                .a(selectedCal == null ? Calendar.getInstance() : selectedCal)
                .a(startDate, endDate)
                .b(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .a(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .c(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .a((ViewGroup) null)
                .a()
                .e();
    }

    /**
     * Same range as the other pickers. In both the flag array and the label list only the first
     * two positions are filled, the year and the month.
     */
    public static void showYearMonthPicker(Context context, Calendar selectedCalendar, final OnDateSelectListener listener) {
        com.bigkoo.pickerview.c_2.b_2 timeSelectListener = new com.bigkoo.pickerview.c_2.b_2() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) listener.onDateSelect(date);
            }
        };

        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);

        Calendar endDate = Calendar.getInstance();

        new com.bigkoo.pickerview.c_2.a_2(context, timeSelectListener)
                .a(new boolean[]{true, true, false, false, false, false})
                .a(context.getString(R.string.year), context.getString(R.string.month), "", "", "", "")
                .a(false).e(-12303292)
                .d(21)
                .a(selectedCalendar == null ? Calendar.getInstance() : selectedCalendar)
                .a(startDate, endDate)
                .b(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .a(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .c(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .a()
                .e();
    }
}
