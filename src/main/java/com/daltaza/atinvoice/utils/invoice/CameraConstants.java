package com.daltaza.atinvoice.utils.invoice;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.OCRInvoiceTypeItem;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;

import java.util.Arrays;
import java.util.List;

/**
 * Invoice kinds for the camera pages and OCR results, looked up in OcrInvoiceTypes. Categories are
 * "10" special VAT, "20" ordinary, "30" electronic and "60" roll; the OCR types of these four are
 * the VAT types that can be checked.
 */
public class CameraConstants {

    /**
     * Names of the camera pages in the order the camera screen builds its frames.
     */
    public static final List<Integer> INVOICE_TYPE_NAMES = Arrays.asList(R.string.ocr_tax_general, R.string.ocr_taxi,
            R.string.ocr_plane, R.string.ocr_train, R.string.ocr_fixed, R.string.ocr_general, R.string.ocr_subway,
            R.string.ocr_tax_slice);

    /**
     * The camera opens on the VAT invoice page.
     */
    public static final int DEFAULT_INVOICE_TYPE = 0;

    protected CameraConstants() {
    }

    public static boolean isInvoiceType(String ocrType) {
        return OcrInvoiceTypes.isTaxInvoice(ocrType);
    }

    public static boolean isCheckableType(String ocrType) {
        return OcrInvoiceTypes.isTaxInvoice(ocrType);
    }

    public static String getTypeName(String ocrType) {
        return OcrInvoiceTypes.getTypeNameByValue(ocrType);
    }

    public static String getOcrTypeName(String ocrType) {
        return OcrInvoiceTypes.getTypeNameByValue(ocrType);
    }

    /**
     * The OCR type of a category, or "" when none has it.
     */
    public static String getOcrType(String invoiceCategory) {
        for (OCRInvoiceTypeItem item : OcrInvoiceTypes.allInvoiceTypes) {
            if (TextUtils.equals(invoiceCategory, item.getInvoiceCategory())) {
                return item.getOcrTypeValue();
            }
        }
        return "";
    }

    public static boolean isVatInvoiceType(String invoiceCategory) {
        return OcrInvoiceTypes.isTaxInvoice(getOcrType(invoiceCategory));
    }

    public static String getInvoiceCategoryName(String invoiceCategory) {
        return OcrInvoiceTypes.getTypeNameByCategory(invoiceCategory);
    }

    /**
     * The ordinary paper invoice.
     */
    public static boolean isPlainInvoice(String invoiceCategory) {
        return TextUtils.equals(invoiceCategory, "20");
    }

    /**
     * An invoice code has 10 or 12 digits.
     */
    public static boolean isValidInvoiceCode(String invoiceCode) {
        return invoiceCode != null && invoiceCode.matches("\\d{10}|\\d{12}");
    }
}
