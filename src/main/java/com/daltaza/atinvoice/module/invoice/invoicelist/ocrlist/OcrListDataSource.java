/*
 * Declares the data-layer call that loads OCR invoices for a request and reports back through a
 * callback that adds nothing to BaseCallback.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist.ocrlist;

import com.daltaza.atinvoice.base.data.BaseCallback;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceList;

/**
 * OCR list data source(用于数据层)
 */
public interface OcrListDataSource {
    //OCR列表发票加载回调
    interface OcrListCallback extends BaseCallback {
    }

    void loadOcrInvoices(ReqOCRInvoiceList reqOCRInvoiceList, OcrListCallback ocrListCallback);
}
