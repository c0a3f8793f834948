package com.daltaza.atinvoice.module.ocrcheck.upload.cache;

import com.daltaza.atinvoice.model.OCRInvoice;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The OCR results as last edited, by their picture, kept while the app runs.
 */
public class OCRInvoiceCache {

    private static final Map<String, OCRInvoice> INVOICES = new LinkedHashMap<>();

    public static synchronized void update(OCRInvoice invoice) {
        INVOICES.put(invoice.getImageKey(), invoice);
    }
}
