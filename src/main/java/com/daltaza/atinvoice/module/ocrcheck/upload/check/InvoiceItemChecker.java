package com.daltaza.atinvoice.module.ocrcheck.upload.check;

import android.content.Context;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The rules of an OCR result's fields: required fields must be filled in before saving, and a
 * formula field ("Formula", also spelled "Formular") holds the value its label computes from the
 * other fields, e.g. "price*count".
 */
public class InvoiceItemChecker {

    /**
     * Names the first required field left empty in a toast; true when there is one.
     */
    public static boolean hasInvalidItems(Context context, List<OCRInvoiceItem> items) {
        if (items == null) {
            return false;
        }
        for (OCRInvoiceItem item : items) {
            if (item.getEssential() && TextUtils.isEmpty(item.getValue())) {
                ToastUtils.show(context, String.format(context.getString(R.string.input_xx), item.getTitle()));
                return true;
            }
        }
        return false;
    }

    /**
     * Computes the formula fields again from the values now in the other fields.
     */
    public static void check(OCRInvoice invoice) {
        Map<String, Double> values = new HashMap<>();
        for (OCRInvoiceItem item : invoice.getItems()) {
            try {
                values.put(item.getKey(), Double.valueOf(item.getValue()));
            } catch (NumberFormatException | NullPointerException e) {
                values.put(item.getKey(), 0d);
            }
        }
        for (OCRInvoiceItem item : invoice.getItems()) {
            if (TextUtils.equals(item.getType(), "Formula") || TextUtils.equals(item.getType(), "Formular")) {
                double value = evaluate(item.getLabel(), values);
                item.setValue(String.format(Locale.US, "%.2f", value));
                values.put(item.getKey(), value);
            }
        }
    }

    /**
     * A sum of products: terms joined by + and -, factors by * and /, each a field key or a number.
     */
    private static double evaluate(String formula, Map<String, Double> values) {
        double sum = 0;
        for (String signedTerm : formula.replace(" ", "").replace("-", "+-").split("\\+")) {
            if (signedTerm.isEmpty()) {
                continue;
            }
            boolean negative = signedTerm.startsWith("-");
            String[] factors = (negative ? signedTerm.substring(1) : signedTerm).split("(?=[*/])");
            double product = 1;
            for (String factor : factors) {
                boolean divide = factor.startsWith("/");
                String name = factor.startsWith("*") || divide ? factor.substring(1) : factor;
                double operand = values.containsKey(name) ? values.get(name) : Double.parseDouble(name);
                product = divide ? product / operand : product * operand;
            }
            sum += negative ? -product : product;
        }
        return sum;
    }
}
