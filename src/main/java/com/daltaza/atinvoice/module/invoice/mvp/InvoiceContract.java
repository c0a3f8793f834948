/*
 * Holds the view interface the invoice detail presenter talks to: showing an invoice, closing,
 * hiding the progress indicator and supplying a Context.
 */
package com.daltaza.atinvoice.module.invoice.mvp;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.InvoiceDto;

public class InvoiceContract {
    public interface DetailView extends BaseView2 {

        void showInvoice(InvoiceDto invoice);

        void close();

        void hideProcess();

        Context getContext();

    }

}
