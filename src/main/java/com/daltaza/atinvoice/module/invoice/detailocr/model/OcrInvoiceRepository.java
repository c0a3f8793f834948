/*
 * Declares the data layer for the OCR invoice detail screen: one invoice held in memory, plus
 * asynchronous server calls to save, update expense status, fetch detail, check business status,
 * look up an account by brief id and delete. Each call takes its own callback type. Every callback
 * extends BaseCallback, whose onDataNotAvailable receives the failure message, and adds one
 * success method that gets the decoded result.
 */
package com.daltaza.atinvoice.module.invoice.detailocr.model;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqExpenseStatus;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceDetail;
import com.daltaza.atinvoice.model.resp.BusinessResp;

import java.util.List;

public interface OcrInvoiceRepository {

    /**
     * Returns the invoice the repository currently holds; setInvoice replaces it.
     */
    OCRInvoice getInvoice();

    void setInvoice(OCRInvoice invoice);

    void saveInvoice(OCRInvoice invoice, SaveInvoiceCallback callback);

    void updateExpenseStatus(ReqExpenseStatus request, ExpenseStatusCallback callback);

    void fetchInvoiceDetail(ReqOCRInvoiceDetail request, InvoiceDetailCallback callback);

    void fetchBusinessStatus(String tel, BusinessCallback callback);

    void fetchQuickAccount(String brief, QuickAccountCallback callback);

    /**
     * The list is raw; callers pass the request objects for the invoices to delete.
     */
    void deleteInvoices(List invoices, InvoiceListCallback callback);

    interface SaveInvoiceCallback extends BaseCallback {
        void onInvoiceSaved(BaseResponse<OCRInvoice> response);
    }

    interface ExpenseStatusCallback extends BaseCallback {
        void onExpenseStatusUpdated(BaseResponse<List<InvoiceDto>> response);
    }

    interface InvoiceDetailCallback extends BaseCallback {
        void onInvoiceDetailLoaded(BaseResponse<OCRInvoice> response);
    }

    interface BusinessCallback extends BaseCallback {
        void onBusinessLoaded(BaseResponse<BusinessResp> response);
    }

    /**
     * Unlike the other callbacks, success delivers a single unwrapped account rather than a
     * BaseResponse.
     */
    interface QuickAccountCallback extends BaseCallback {
        void onAccountLoaded(QuickAccount account);
    }

    interface InvoiceListCallback extends BaseCallback {
        void onInvoicesLoaded(BaseResponse<List<InvoiceDto>> response);
    }
}
