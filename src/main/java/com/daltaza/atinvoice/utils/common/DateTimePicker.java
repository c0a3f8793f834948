package com.daltaza.atinvoice.utils.common;

import android.app.Activity;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date for a text field holding a date in FormatUtils.DATE_PATTERN.
 */
public class DateTimePicker {

    private final Activity activity;
    private final String initialDate;

    /**
     * @param initialDate the field's current text; the picker opens at that date, or today when
     *                    it is empty or does not parse
     */
    public DateTimePicker(Activity activity, String initialDate) {
        this.activity = activity;
        this.initialDate = initialDate;
    }

    /**
     * Opens the picker; the picked date is written into target in FormatUtils.DATE_PATTERN.
     *
     * @param title not shown: the picker used here has no title row
     */
    public void show(final TextView target, String title) {
        Calendar calendar = Calendar.getInstance();
        long millis = FormatUtils.parseMillis(initialDate, FormatUtils.DATE_PATTERN);
        if (millis != 0) {
            calendar.setTimeInMillis(millis);
        }
        DatePickerUtils.pickDate(activity, calendar, new DateUtils.OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                target.setText(FormatUtils.formatDate(date.getTime(), FormatUtils.DATE_PATTERN));
            }
        });
    }
}
