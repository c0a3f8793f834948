package com.daltaza.atinvoice.module.ocrcheck.result.view;

import com.daltaza.atinvoice.model.OCRInvoiceItem;

/**
 * One page of the OCR results: the pickers its fields open and the invoice type it shows.
 */
public class OCRResultContract {

    public interface View {

        void showItemPicker(OCRInvoiceItem item);

        void showDatePicker(OCRInvoiceItem item);

        void showDateTimePicker(OCRInvoiceItem item);

        void showInvoiceType(String invoiceCode, String invoiceCategory);
    }
}
