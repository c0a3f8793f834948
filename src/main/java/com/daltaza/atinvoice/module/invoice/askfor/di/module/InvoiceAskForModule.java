/*
 * Keeps the ask-for form as its contract view and returns it from provideView, from which the
 * form's component builds the presenter.
 */
package com.daltaza.atinvoice.module.invoice.askfor.di.module;

import com.daltaza.atinvoice.module.invoice.askfor.InvoiceAskForActivity;
import com.daltaza.atinvoice.module.invoice.askfor.contract.InvoiceAskForContract;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the ask-for form as its presenter's view.
 */
@Module
public class InvoiceAskForModule {

    private final InvoiceAskForContract.InvoiceAskForView view;

    public InvoiceAskForModule(InvoiceAskForActivity activity) {
        // This assignment needs the activity to implement InvoiceAskForView.
        this.view = activity;
    }

    @Provides
    public InvoiceAskForContract.InvoiceAskForView provideView() {
        return view;
    }
}
