/*
 * Pairs the presenter and view interfaces for the invoice detail screen. The presenter exposes
 * save, delete, expense-status and detail-load actions plus submitted and business flags, and the
 * view receives invoices and messages and supplies a Context.
 */
package com.daltaza.atinvoice.module.invoice.detailocr.presenter;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.contract.BaseView;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.model.req.ReqExpenseStatus;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceDetail;

public class InvoiceDetailContract {

    public interface InvoiceDetailPresenter extends BasePresenter {

        void saveInvoice(OCRInvoice invoice);

        void deleteInvoice(ReqDeleteInvoice req);

        void updateExpenseStatus(ReqExpenseStatus reqParam);

        void loadInvoiceDetail(ReqOCRInvoiceDetail req);

        /**
         * isSubmitted reports the flag that markSubmitted sets.
         */
        boolean isSubmitted();

        void markSubmitted();

        boolean isBusinessEnabled();
    }

    public interface InvoiceDetailView extends BaseView {

        void showInvoice(OCRInvoice invoice);

        void showMessage(String message);

        Context getViewContext();
    }
}
