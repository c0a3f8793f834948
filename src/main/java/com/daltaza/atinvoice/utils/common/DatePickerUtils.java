package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time pickers that open at a given moment and hand the picked Date to a listener.
 */
public class DatePickerUtils {

    private static void showPicker(Context context, Calendar selected, ViewGroup decorView, boolean[] type,
                                   final DateUtils.OnDateSelectListener listener) {
        new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onDateSelect(date);
            }
        }).setType(type)
                .setDate(selected)
                .setDecorView(decorView)
                .build()
                .show();
    }

    /**
     * Year, month and day, shown over decorView.
     */
    public static void show(Context context, Calendar selected, ViewGroup decorView,
                            DateUtils.OnDateSelectListener listener) {
        showPicker(context, selected, decorView, new boolean[]{true, true, true, false, false, false}, listener);
    }

    /**
     * Year, month and day.
     */
    public static void pickDate(Context context, Calendar selected, DateUtils.OnDateSelectListener listener) {
        showPicker(context, selected, null, new boolean[]{true, true, true, false, false, false}, listener);
    }

    /**
     * Year, month and day with hour and minute.
     */
    public static void pickDateTime(Context context, Calendar selected, DateUtils.OnDateSelectListener listener) {
        showPicker(context, selected, null, new boolean[]{true, true, true, true, true, false}, listener);
    }
}
