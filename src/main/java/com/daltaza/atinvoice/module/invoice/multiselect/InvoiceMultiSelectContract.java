/*
 * Defines the presenter and view pair for the invoice multi-select screen: the view receives
 * invoice pages and quick-account results from the presenter, and it supplies a Context for
 * toasts.
 */
package com.daltaza.atinvoice.module.invoice.multiselect;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.contract.BaseView;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;

import java.util.List;

public class InvoiceMultiSelectContract {


    public interface MultiSelectPresenter extends BasePresenter {
    }


    public interface MultiSelectView extends BaseView<MultiSelectPresenter> {
        void showQuickAccounts(List<QuickAccount> quickAccounts);

        Context getViewContext();

        /**
         * invoices is the whole accumulated list and newItemCount is the size of the page just
         * fetched; when a fetch fails the presenter passes null and 0.
         */
        void showInvoices(List<InvoiceDto> invoices, int newItemCount);
    }

}
