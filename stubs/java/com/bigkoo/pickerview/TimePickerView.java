package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView 3.x TimePickerView (not served by any registry). It shows a
 * DatePicker (when year, month or day is on) and a TimePicker (when hour or minute is on) inside a
 * dialog and gives the picked date to the listener on confirm; fields that are off keep the values
 * of the date the picker opens at (setDate, else now). The meanings given to the builder methods
 * are guesses from the values the code passes.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int submitColor;
        private int cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The platform pickers show their own units, so the labels are not used. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The picker is a dialog, which shows above any decor view, so the view is not kept. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        /** The platform pickers decide this themselves. */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        /** The platform pickers keep their own text colours. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** The platform pickers keep their own text size. */
        public Builder setContentSize(int textSize) {
            return this;
        }

        /** This picker has no title. */
        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Builder b = builder;
        final Calendar picked = b.date == null ? Calendar.getInstance() : (Calendar) b.date.clone();
        LinearLayout content = new LinearLayout(b.context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = b.type[0] || b.type[1] || b.type[2] ? new DatePicker(b.context) : null;
        if (datePicker != null) {
            if (b.startDate != null) datePicker.setMinDate(b.startDate.getTimeInMillis());
            if (b.endDate != null) datePicker.setMaxDate(b.endDate.getTimeInMillis());
            datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH),
                    picked.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        final TimePicker timePicker = b.type[3] || b.type[4] ? new TimePicker(b.context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(picked.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(picked.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (datePicker != null) {
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        if (timePicker != null) {
                            picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        b.listener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .show();
        if (b.submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
        if (b.cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
    }
}
