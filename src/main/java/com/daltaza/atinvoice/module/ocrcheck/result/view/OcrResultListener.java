package com.daltaza.atinvoice.module.ocrcheck.result.view;

import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;

import java.util.Map;

/**
 * What the field list of a result page reports and asks.
 */
public interface OcrResultListener {

    void onSelectCity(OCRInvoiceItem item);

    void onSelectDate(OCRInvoiceItem item);

    void onSelectTime(OCRInvoiceItem item);

    void onSelectRemark(OCRInvoiceItem item);

    /**
     * The values a field's display format is taken from.
     */
    Object getFormatConfig();

    OCRInvoice getInvoice();

    /**
     * A field was typed in.
     */
    void onValueChanged();

    /**
     * The field values as OCR read them, by key.
     */
    Map<String, Object> getInitialValues();

    void onInvoiceCodeChanged(String oldInvoiceCode, String invoiceCode);
}
