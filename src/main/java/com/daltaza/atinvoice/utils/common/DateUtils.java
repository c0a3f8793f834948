/*
 * Gathers static helpers used across the app: date patterns and shared SimpleDateFormat instances,
 * thin wrappers that hand date, amount and number formatting and parsing on to FormatUtils, regex
 * checks on numeric text, span builders, and pickerview dialogs for choosing a date. Most methods
 * do no work of their own and differ only in name or argument type, so many of them return the
 * same result for the same input. The three picker methods build the same kind of dialog with
 * different columns and labels, and each reports the chosen Date through OnDateSelectListener. A
 * null listener turns a selection into a no-op. The only shared state is the static format
 * objects, created once with the locale in effect when the class is first loaded.
 */
package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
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

    // Dates go through FormatUtils, so a timestamp string or text already in the source pattern
    // are both accepted.
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * DATE_PATTERN, PATTERN_DATE and REPORT_DATE_PATTERN hold identical text, as do TIME_PATTERN
     * and FORMAT_DISPLAY, so the names in each group give the same output.
     */
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String REPORT_DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Full pattern with seconds; SOURCE_FORMAT below uses the same text, while DATE_TIME_FORMAT
     * and DISPLAY_FORMAT drop the seconds.
     */
    public static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DISPLAY = "yyyy-MM-dd HH:mm";
    /**
     * Locale.getDefault() is read once, when the class is initialised, so a later change of the
     * default locale does not reach these instances.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Month and day only, so text in this form carries no year and cannot stand for a full date on
     * its own.
     */
    public static final SimpleDateFormat DATE_FORMAT_SHORT = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static final SimpleDateFormat REPORT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat SHARE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Fourteen digits with no separators; because the fields run from year down to second at fixed
     * widths, such strings sort in the same order as the times they hold.
     */
    public static final SimpleDateFormat FORMAT_TIMESTAMP = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    public static final SimpleDateFormat SOURCE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Each formatDate overload forwards its arguments unchanged to the FormatUtils method of the
     * same shape, so all parsing and error handling happen there.
     */
    public static String formatDate(String value, SimpleDateFormat format) {
        return FormatUtils.formatDate(value, format);
    }

    public static String formatDate(String value, String pattern) {
        return FormatUtils.formatDate(value, pattern);
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return FormatUtils.formatDate(millis, format);
    }

    public static String formatDate(long millis, String pattern) {
        return FormatUtils.formatDate(millis, pattern);
    }

    /**
     * Takes text written in source and rewrites it in target; convertFormat below makes the same
     * call under another name.
     */
    public static String formatDate(String value, SimpleDateFormat source, SimpleDateFormat target) {
        return FormatUtils.formatDate(value, source, target);
    }

    public static String formatDate(String value, String sourcePattern, String targetPattern) {
        return FormatUtils.formatDate(value, sourcePattern, targetPattern);
    }

    /**
     * format and formatTime are aliases of the matching formatDate overloads, and convertDate
     * below equals formatDate(String, String).
     */
    public static String format(String value, SimpleDateFormat format) {
        return FormatUtils.formatDate(value, format);
    }

    public static String format(long millis, SimpleDateFormat format) {
        return FormatUtils.formatDate(millis, format);
    }

    public static String format(long millis, String pattern) {
        return FormatUtils.formatDate(millis, pattern);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return FormatUtils.formatDate(millis, format);
    }

    public static String formatTime(long millis, String pattern) {
        return FormatUtils.formatDate(millis, pattern);
    }

    public static String convertDate(String value, String pattern) {
        return FormatUtils.formatDate(value, pattern);
    }

    public static String convertFormat(String value, SimpleDateFormat source, SimpleDateFormat target) {
        return FormatUtils.formatDate(value, source, target);
    }

    /**
     * Milliseconds of the text; 0 when it does not parse.
     */
    public static long parseTime(String value, SimpleDateFormat format) {
        return FormatUtils.toMillis(value, format);
    }

    /**
     * Forwards to FormatUtils.parseMillis, a different method from the toMillis used by the
     * SimpleDateFormat overloads, so its handling of text that does not parse is decided there.
     */
    public static long parseTime(String value, String pattern) {
        return FormatUtils.parseMillis(value, pattern);
    }

    /**
     * Same call as parseTime(String, SimpleDateFormat).
     */
    public static long parse(String value, SimpleDateFormat format) {
        return FormatUtils.toMillis(value, format);
    }

    public static String formatAmount(double value) {
        return FormatUtils.formatAmount(value);
    }

    /**
     * The String overloads of formatAmount and formatNumber hand the raw text to FormatUtils
     * without a number check of their own.
     */
    public static String formatAmount(String value) {
        return FormatUtils.formatAmount(value);
    }

    public static String formatMoney(double value) {
        return FormatUtils.formatMoney(value);
    }

    /**
     * formatMoney of a number given as text.
     */
    public static String formatMoneyText(String value) {
        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null, and nothing here catches either; surrounding whitespace
        // is trimmed and accepted.
        return FormatUtils.formatMoney(Double.parseDouble(value));
    }

    public static String formatDecimal(double value) {
        // Same result as formatAmount(double).
        return FormatUtils.formatAmount(value);
    }

    public static String formatNumber(double value) {
        return FormatUtils.formatNumber(value);
    }

    public static String formatNumber(String value) {
        return FormatUtils.formatNumber(value);
    }

    /**
     * A number shown in a picker or formula row, with two decimals.
     */
    public static String formatDate(double value) {
        // Formats the value as an amount through FormatUtils.formatAmount, so it gives the same
        // text as formatAmount(double) and formatDecimal.
        return FormatUtils.formatAmount(value);
    }

    /**
     * Rounded half up to two decimals: 12.345 gives 12.35.
     */
    public static double roundAmount(double value) {
        // Building the BigDecimal from String.valueOf rounds the shortest decimal text of the
        // value; new BigDecimal(12.345) would hold the binary value just below 12.345 and round
        // down to 12.34.
        return new java.math.BigDecimal(String.valueOf(value)).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isEmpty(String text) {
        // Delegates to TextUtils.isEmpty, which is true for null and for the empty string but
        // false for whitespace such as " ".
        return android.text.TextUtils.isEmpty(text);
    }

    /**
     * Digits only, at least one.
     */
    public static boolean isNumeric(String text) {
        // String.matches tests the whole string, so a sign, a dot or a space anywhere fails: "007"
        // passes, "-7" and "7.0" do not.
        return text != null && text.matches("\\d+");
    }

    public static boolean isInteger(String text) {
        // Allows one leading minus but no plus: "-12" passes, while "+12" and "-" fail.
        return text != null && text.matches("-?\\d+");
    }

    public static boolean isDecimal(String text) {
        // Needs at least one digit on each side of the dot: "-0.5" passes, while ".5", "5." and
        // "5" fail; plain integers are left to isInteger.
        return text != null && text.matches("-?\\d+\\.\\d+");
    }

    /**
     * An integer or a decimal.
     */
    public static boolean isNumber(String text) {
        // isInteger and isDecimal cover separate forms, so this accepts "12" and "-12.5" but still
        // rejects "1e3" and ".5".
        return isInteger(text) || isDecimal(text);
    }

    public static void log(String tag, String message) {
        FormatUtils.log(tag, message);
    }

    public static SpannableStringBuilder buildColoredPair(CharSequence first, CharSequence second, int firstColor,
                                                          int secondColor, float firstScale, float secondScale) {
        // The colours and scale factors go to FormatUtils.buildTwoPartSpan in the order given, and
        // the same holds for the three-part variant below.
        return FormatUtils.buildTwoPartSpan(first, second, firstColor, secondColor, firstScale, secondScale);
    }

    public static SpannableStringBuilder buildColoredText(CharSequence first, CharSequence second, CharSequence third,
                                                          int firstColor, int secondColor, int thirdColor,
                                                          float firstScale, float secondScale, float thirdScale) {
        return FormatUtils.buildThreePartSpan(first, second, third, firstColor, secondColor, thirdColor, firstScale,
                secondScale, thirdScale);
    }

    public static void showDatePicker(Context context, Calendar selectedCalendar, OnDateSelectListener listener) {
        // Opens the full year, month and day picker.
        showFullDatePicker(context, selectedCalendar, listener);
    }

    public static String getWeekdayName(Context context, Calendar calendar) {
        // Calendar numbers its days SUNDAY through SATURDAY, so each standard value maps to one
        // localized string resource, and any other value yields the empty string.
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

    public static void showFullDatePicker(Context context, Calendar selectedCalendar, final OnDateSelectListener listener) {
        // Wraps the caller's listener so that the picker's (Date, View) callback reaches
        // onDateSelect with the Date only; a null listener is checked only at selection time, so
        // the dialog still opens.
        com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener timeSelectListener = new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) listener.onDateSelect(date);
            }
        };

        // Earliest selectable day is fixed; set changes only year, month and day, so the time of
        // day stays the current one.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);

        // The latest selectable moment is the instant the dialog is built, so future dates cannot
        // be picked.
        Calendar endDate = Calendar.getInstance();

        // Only the first three column flags are on, matching the year, month and day labels; the
        // other three labels are blank. A null selectedCalendar opens on today, and all three
        // header colours come from the same color resource.
        new com.bigkoo.pickerview.TimePickerView.Builder(context, timeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(context.getString(R.string.year), context.getString(R.string.month), context.getString(R.string.day), "", "", "")
                .isCyclic(false).setTextColorCenter(-12303292)
                .setContentSize(21)
                .setDate(selectedCalendar == null ? Calendar.getInstance() : selectedCalendar)
                .setRangDate(startDate, endDate)
                .setSubmitColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .setTitleColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .setCancelColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .build()
                .show();
    }

    /**
     * Callback for the pickers in this class; onDateSelect receives the Date chosen in the dialog.
     */
    public interface OnDateSelectListener {

        void onDateSelect(Date date);

    }

    public static boolean isToday(Date date) {
        // Both dates are formatted as yyyyMMdd in the default time zone and compared as strings,
        // so two instants on the same calendar day match whatever their time of day; a new
        // formatter is made on each call.
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String todayStr = simpleDateFormat.format(today);
        String dateStr = simpleDateFormat.format(date);
        return dateStr.equals(todayStr);
    }

    /**
     * Builds the same year, month and day dialog as showFullDatePicker, with the same range and
     * colours, but every label is blank and the builder is given a null decor view.
     */
    public static void showDatePickerNoLabels(Context context, Calendar selectedCal, final OnDateSelectListener listener) {
        com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener timeSelectListener = new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) listener.onDateSelect(date);
            }
        };

        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);

        Calendar endDate = Calendar.getInstance();

        new com.bigkoo.pickerview.TimePickerView.Builder(context, timeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCyclic(false).setTextColorCenter(-12303292)
                .setContentSize(21)
                .setDate(selectedCal == null ? Calendar.getInstance() : selectedCal)
                .setRangDate(startDate, endDate)
                .setSubmitColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .setTitleColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .setCancelColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .setDecorView((ViewGroup) null)
                .build()
                .show();
    }

    /**
     * Same dialog and range, but only the year and month columns are on, each with its label.
     */
    public static void showYearMonthPicker(Context context, Calendar selectedCalendar, final OnDateSelectListener listener) {
        com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener timeSelectListener = new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) listener.onDateSelect(date);
            }
        };

        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);

        Calendar endDate = Calendar.getInstance();

        new com.bigkoo.pickerview.TimePickerView.Builder(context, timeSelectListener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel(context.getString(R.string.year), context.getString(R.string.month), "", "", "", "")
                .isCyclic(false).setTextColorCenter(-12303292)
                .setContentSize(21)
                .setDate(selectedCalendar == null ? Calendar.getInstance() : selectedCalendar)
                .setRangDate(startDate, endDate)
                .setSubmitColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .setTitleColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .setCancelColor(ContextCompat.getColor(context, R.color.date_select_top_text_color))
                .build()
                .show();
    }
}
