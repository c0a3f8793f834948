package com.daltaza.atinvoice.module.invoice.check.contract;

import android.app.Activity;
import android.content.Context;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.module.invoice.check.InvoiceCheckFragment;

/**
 * Pairs the request side and the rendering side of the invoice check screen.
 */
public class InvoiceCheckContract {

    /**
     * Request side (the model). Each request reports back only through the callback passed with
     * it. Nothing is returned.
     */
    public interface CheckModel {
        void getUserQuota(RequestParams params, QuotaCallback callback);

        void getInvoiceInfo(RequestParams params, InvoiceCallback callback);

        void addNotCheckInvoice(RequestParams params, ActionCallback callback);

        interface QuotaCallback extends BaseCallback {
            void onSuccess(UserQuota userQuota);

        }

        /**
         * Adds the report of an invoice the server finds invalid on top of what BaseCallback
         * declares.
         */
        interface InvoiceCallback extends BaseCallback {
            void onSuccess(InvoiceDto invoiceDto);

            void onInvalidInvoice(String message);
        }

        interface ActionCallback extends BaseCallback {
            void onSuccess();
        }
    }

    /**
     * Rendering side (the view): the invoice, the quota, the save sheet, and access to the hosting
     * context, activity and fragment.
     */
    public interface CheckView extends BaseView2 {
        void bindInvoice(InvoiceDto invoiceDto);

        void bindQuota(UserQuota userQuota);

        void saveInvoice(InvoiceDto invoiceDto);

        void refresh();

        void hideProgress();

        Context getContext();

        Activity getActivity2();

        InvoiceCheckFragment getFragment();

    }
}
