package com.daltaza.atinvoice.utils.invoice;

import android.text.TextUtils;
import android.widget.ImageView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.FormatUtils;

/**
 * Formats invoice fields for display.
 */
public class FieldFormatter {

    protected FieldFormatter() {
    }

    /**
     * The text of a field: a date field ("invoice_date") in FormatUtils.DATE_FORMAT, any other
     * field as its value; "" for no value.
     */
    public static String format(String key, Object value) {
        if (value == null) {
            return "";
        }
        if (TextUtils.equals(key, "invoice_date")) {
            return FormatUtils.formatDate(String.valueOf(value), FormatUtils.DATE_FORMAT);
        }
        return String.valueOf(value);
    }

    /**
     * The code with its white space removed.
     */
    public static String normalize(String invoiceCode) {
        return invoiceCode.replaceAll("\\s", "");
    }

    /**
     * A special VAT invoice, judged from its code.
     */
    public static boolean isSpecialTicket(String invoiceCode) {
        return TextUtils.equals(FormatUtils.getCategoryByCode(invoiceCode), "10");
    }

    /**
     * The tail of the check code the check form asks for: the last 5 characters of a special
     * invoice's code, the last 6 otherwise. A shorter code is shown whole, null as "".
     */
    public static String formatVCode(String vCode, boolean isSpecialTicket) {
        if (vCode == null) {
            return "";
        }
        int length = isSpecialTicket ? 5 : 6;
        return vCode.length() > length ? vCode.substring(vCode.length() - length) : vCode;
    }

    /**
     * Blockchain electronic invoices (code of 12 digits starting 144031) cannot be checked here.
     */
    public static boolean isBlockedInvoice(String invoiceCode) {
        return invoiceCode != null && invoiceCode.length() == 12 && invoiceCode.startsWith("144031");
    }

    /**
     * The invoice header picture of the category; an empty category is taken from the code.
     */
    public static void showInvoiceTop(ImageView imageView, String invoiceCategory, String invoiceCode) {
        String category = TextUtils.isEmpty(invoiceCategory) ? FormatUtils.getCategoryByCode(invoiceCode) : invoiceCategory;
        if (TextUtils.equals(category, "10")) {
            imageView.setImageResource(R.drawable.invoice_top_vcode);
        } else if (TextUtils.equals(category, "30")) {
            imageView.setImageResource(R.drawable.invoice_digit);
        } else if (TextUtils.equals(category, "60")) {
            imageView.setImageResource(R.drawable.invoice_slice);
        } else {
            imageView.setImageResource(R.drawable.invoice_top);
        }
    }

    public static void loadInvoiceTop(ImageView imageView, String invoiceCategory, String invoiceCode) {
        showInvoiceTop(imageView, invoiceCategory, invoiceCode);
    }
}
