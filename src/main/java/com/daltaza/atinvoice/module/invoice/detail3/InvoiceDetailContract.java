package com.daltaza.atinvoice.module.invoice.detail3;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.UserQuota;

/**
 * The transitional invoice page: one invoice that can be checked, given to a friend, reimbursed or
 * deleted.
 */
public class InvoiceDetailContract {

    public interface View2 extends BaseView2 {

        /**
         * The giving state of the invoice: 1 being given.
         */
        void setValidStateIcon(int code);

        void showInvoice(InvoiceDto invoiceDto);

        void showQuota(UserQuota userQuota);

        Context getContext();

        void closeView();
    }
}
