/*
 * Dagger module that hands the picker fragment to its presenter as the view.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.di.module;

import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.InvoiceTopMultiSelectFragment;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.contract.InvoiceTopMultiSelectContract;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the picker fragment as its presenter's view.
 */
@Module
public class InvoiceTopModule {

    /**
     * Held as the contract view, so the fragment must implement that interface.
     */
    private final InvoiceTopMultiSelectContract.InvoiceTopMultiSelectView view;

    public InvoiceTopModule(InvoiceTopMultiSelectFragment fragment) {
        this.view = fragment;
    }

    /**
     * Returns the same fragment on every request.
     */
    @Provides
    public InvoiceTopMultiSelectContract.InvoiceTopMultiSelectView provideView() {
        return view;
    }
}
