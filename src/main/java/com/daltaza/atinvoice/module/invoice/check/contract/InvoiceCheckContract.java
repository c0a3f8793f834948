package com.daltaza.atinvoice.module.invoice.check.contract;

import android.app.Activity;
import android.content.Context;

import com.daltaza.atinvoice.api.request.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.module.invoice.check.InvoiceCheckFragment;

/**
 * Pairs the request side and the rendering side of the invoice check screen.
 */
public class InvoiceCheckContract {

    /**
     * Each request reports back only through the callback passed with it. Nothing is returned.
     */
    public interface CheckView extends BaseView {
        void requestQuota(RequestParams params, QuotaCallback callback);

        void requestInvoice(RequestParams params, InvoiceCallback callback);

        void doAction(RequestParams params, ActionCallback callback);

        interface QuotaCallback extends BaseCallback {
            void onQuota(UserQuota userQuota);

        }

        /**
         * Adds a message-based error report on top of what BaseCallback declares.
         */
        interface InvoiceCallback extends BaseCallback {
            void onInvoice(InvoiceDto invoiceDto);

            void onError(String message);
        }

        interface ActionCallback extends BaseCallback {
            void onAction();
        }
    }

    /**
     * Rendering side: loading state, the invoice, its check result and quota, and access to the
     * hosting context, activity and fragment.
     */
    public interface CheckPresenter extends BaseView2 {
        void showLoading();

        void hideLoading();

        void showInvoice(InvoiceDto invoiceDto);

        void showCheckResult(InvoiceDto invoiceDto);

        void showQuota(UserQuota userQuota);

        Context getContext();

        Activity getHostActivity();

        InvoiceCheckFragment getFragment();

    }
}
