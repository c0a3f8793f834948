package com.daltaza.atinvoice.utils.common;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.FileItem;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 格式化工具类: dates, amounts, phone and email checks, spans and logging.
 * <p>
 * Dates from the server are millisecond timestamps held as strings. Every date method accepts
 * either such a timestamp or text already in the source pattern, so a value formatted once can be
 * passed through again.
 */
public class FormatUtils {

    // Patterns given as text.
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String MODEL_DATE_PATTERN = "yyyy-MM-dd";
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String CREATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String OPERATE_TIME_PATTERN = "MM-dd HH:mm";
    public static final String SOURCE_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DISPLAY_DATE_PATTERN = "yyyy-MM-dd HH:mm";

    // Ready formatters.
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static final SimpleDateFormat LIST_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat TARGET_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat INVOICE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat INVOICE_DATE_PATTERN = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat GROUP_DATE_FORMAT = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat DATE_GROUP_PATTERN = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat HEADER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat REQUEST_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static final SimpleDateFormat WEB_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static final SimpleDateFormat BILL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    protected FormatUtils() {
    }

    // ---------------------------------------------------------------- dates

    /**
     * Reads a timestamp string (digits only) as milliseconds, and other text with source. Digits as
     * long as source's pattern (yyyyMMdd) are read with source. Returns null when the text does not
     * parse.
     */
    private static Date toDate(String value, SimpleDateFormat source) {
        if (TextUtils.isDigitsOnly(value) && (source == null || value.length() != source.toPattern().length())) {
            return new Date(Long.parseLong(value));
        }
        if (source == null) {
            return null;
        }
        try {
            return source.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Formats a timestamp string with format. Empty input gives "". A null format, or text that
     * is not a timestamp, comes back unchanged.
     */
    public static String formatDate(String value, SimpleDateFormat format) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (format == null) {
            return value;
        }
        Date date = toDate(value, null);
        return date == null ? value : format.format(date);
    }

    public static String formatDate(String value, String pattern) {
        return formatDate(value, formatter(pattern));
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return formatDate(millis, formatter(pattern));
    }

    /**
     * Reformats value from the source to the target form. A timestamp is formatted directly; text
     * that does not parse with source comes back unchanged, and empty input gives "".
     */
    public static String formatDate(String value, SimpleDateFormat source, SimpleDateFormat target) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        Date date = toDate(value, source);
        return date == null ? value : target.format(date);
    }

    public static String formatDate(String value, String sourcePattern, String targetPattern) {
        return formatDate(value, formatter(sourcePattern), formatter(targetPattern));
    }

    public static String formatDateString(String value, String pattern) {
        return formatDate(value, pattern);
    }

    public static String formatTime(String value, String pattern) {
        return formatDate(value, pattern);
    }

    public static String formatTime(String value, String sourcePattern, String targetPattern) {
        return formatDate(value, sourcePattern, targetPattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatMillis(String millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String convertDate(String value, String sourcePattern, String targetPattern) {
        return formatDate(value, sourcePattern, targetPattern);
    }

    public static String convertDate(String value, SimpleDateFormat source, SimpleDateFormat target) {
        return formatDate(value, source, target);
    }

    /**
     * Empty text becomes today's date in the pattern; any other text is returned as it is.
     */
    public static String formatDateText(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return formatDate(System.currentTimeMillis(), pattern);
        }
        return text;
    }

    /**
     * The date the given number of days before today, in DATE_PATTERN. 0 gives today.
     */
    public static String getDateBeforeDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return formatDate(calendar.getTimeInMillis(), DATE_PATTERN);
    }

    /**
     * Milliseconds of a timestamp string or of text in the format; 0 when it does not parse.
     */
    public static long toMillis(String value, SimpleDateFormat format) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        Date date = toDate(value, format);
        return date == null ? 0 : date.getTime();
    }

    public static long parseMillis(String value, String pattern) {
        return toMillis(value, formatter(pattern));
    }

    public static long parseToMillis(String value, String pattern) {
        return toMillis(value, formatter(pattern));
    }

    public static long parseDate(String value, SimpleDateFormat format) {
        return toMillis(value, format);
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String createFileName() {
        return getTimestamp();
    }

    /**
     * A new random id.
     */
    public static String createId() {
        return UUID.randomUUID().toString();
    }

    // ---------------------------------------------------------------- numbers

    /**
     * Always "." and ",", whatever the device language, so the text parses back with
     * Double.valueOf once the commas are removed. Halves round up, as roundAmount does.
     */
    private static DecimalFormat decimalFormat(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * Two decimals with thousands separators: 1234.5 gives "1,234.50".
     */
    public static String formatMoney(double value) {
        return decimalFormat("#,##0.00").format(value);
    }

    /**
     * Two decimals without separators: 1234.5 gives "1234.50".
     */
    public static String formatAmount(double value) {
        return decimalFormat("0.00").format(value);
    }

    /**
     * Empty text gives ""; other text must be a number.
     */
    public static String formatAmount(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return formatAmount(Double.parseDouble(value));
    }

    public static String formatPrice(double value) {
        return formatAmount(value);
    }

    /**
     * At most two decimals, without trailing zeros: 12.50 gives "12.5" and 13.0 gives "13".
     */
    public static String formatNumber(double value) {
        return decimalFormat("0.##").format(value);
    }

    public static String formatNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return formatNumber(Double.parseDouble(value));
    }

    public static String formatRate(String rate) {
        return formatNumber(rate);
    }

    public static String formatDouble(double value) {
        return formatNumber(value);
    }

    /**
     * Empty text reads as 0.
     */
    public static double parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        return Double.parseDouble(price);
    }

    public static int toInt(String value) {
        return Integer.parseInt(value);
    }

    /**
     * A version with its dots already removed, read as a number: "231" gives 231. Versions compare
     * correctly only when they have the same number of parts.
     */
    public static int versionToInt(String version) {
        return Integer.parseInt(version);
    }

    // ---------------------------------------------------------------- checks

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    /**
     * Eleven digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    public static boolean isMobileNumber(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isValidMobile(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isPhoneNumber(String mobile) {
        return isMobile(mobile);
    }

    /**
     * Digits only, 10 to 30 of them.
     */
    public static boolean isBankAccount(String account) {
        return account != null && account.matches("^\\d{10,30}$");
    }

    /**
     * Category of an invoice from its code: "10" special VAT, "30" electronic, "60" roll and "20"
     * for other ordinary invoices. A code of 10 digits is special when its 8th digit is 1 or 5; a
     * code of 12 digits is electronic when it ends in 11 and roll when it ends in 06 or 07.
     */
    public static String getCategoryByCode(String code) {
        if (code != null && code.length() == 10) {
            char type = code.charAt(7);
            if (type == '1' || type == '5') {
                return "10";
            }
        } else if (code != null && code.length() == 12) {
            if (code.endsWith("11")) {
                return "30";
            }
            if (code.endsWith("06") || code.endsWith("07")) {
                return "60";
            }
        }
        return "20";
    }

    public static String parseInvoiceCategory(String code) {
        return getCategoryByCode(code);
    }

    // ---------------------------------------------------------------- files

    /**
     * Items that come with only an address in fileBase64 become pictures whose icon and file are
     * that address. Items that already have an icon are left as they are.
     */
    public static void formatFileList(List<FileItem> items) {
        for (FileItem item : items) {
            if (TextUtils.isEmpty(item.getIconUrl())) {
                if (TextUtils.isEmpty(item.getFileUrl())) {
                    item.setFileUrl(item.getFileBase64());
                }
                item.setIconUrl(item.getFileUrl());
                item.setImage(true);
            }
        }
    }

    public static void formatList(List<FileItem> items) {
        formatFileList(items);
    }

    // ---------------------------------------------------------------- spans

    private static void appendPart(SpannableStringBuilder builder, CharSequence text, int colorRes, float scale) {
        if (text == null) return;
        int start = builder.length();
        builder.append(text);
        int color = ContextCompat.getColor(FeiKongBaoApplication.application, colorRes);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(scale), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The two texts one after the other, each in its colour resource and relative size; a null text is left out.
     */
    public static SpannableStringBuilder buildTwoPartSpan(CharSequence first, CharSequence second, int firstColor,
                                                          int secondColor, float firstScale, float secondScale) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendPart(builder, first, firstColor, firstScale);
        appendPart(builder, second, secondColor, secondScale);
        return builder;
    }

    public static SpannableStringBuilder buildColorText(CharSequence first, CharSequence second, int firstColor,
                                                        int secondColor, float firstScale, float secondScale) {
        return buildTwoPartSpan(first, second, firstColor, secondColor, firstScale, secondScale);
    }

    public static SpannableStringBuilder buildThreePartSpan(CharSequence first, CharSequence second, CharSequence third,
                                                            int firstColor, int secondColor, int thirdColor,
                                                            float firstScale, float secondScale, float thirdScale) {
        SpannableStringBuilder builder = buildTwoPartSpan(first, second, firstColor, secondColor, firstScale, secondScale);
        appendPart(builder, third, thirdColor, thirdScale);
        return builder;
    }

    // ---------------------------------------------------------------- app and log

    public static String getVersionName() {
        return AppUtils.getVersionName();
    }

    public static String getAppVersionName() {
        return AppUtils.getVersionName();
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void printLog(String tag, String message) {
        log(tag, message);
    }
}
