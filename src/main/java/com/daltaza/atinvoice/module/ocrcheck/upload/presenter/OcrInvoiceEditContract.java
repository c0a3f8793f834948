/*
 * Groups the view contract for editing an OCR invoice: showing invoice, fee-tag and remark items,
 * removing an item, showing the whole invoice, and giving access to a Context and the back action.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.presenter;

import android.content.Context;
import android.view.View;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;

public class OcrInvoiceEditContract {

    public interface OcrInvoiceEditView extends BaseView2 {

        void showInvoiceItem(OCRInvoiceItem invoiceItem);

        void showFeeTagItem(OCRInvoiceItem feeTagOrRemark);

        void showRemarkItem(OCRInvoiceItem feeTagOrRemark);

        void removeItem(OCRInvoiceItem invoiceItem);

        void showOcrInvoice(OCRInvoice invoice);

        Context getContext();

        void onBackClick(View view);
    }
}
