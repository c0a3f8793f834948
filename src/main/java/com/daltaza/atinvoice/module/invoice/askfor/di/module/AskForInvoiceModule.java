/*
 * Hands the request's page, taken as its contract view, to whatever needs an
 * AskForInvoiceDetailView; the component passes it to the new presenter.
 */
package com.daltaza.atinvoice.module.invoice.askfor.di.module;

import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.askfor.contract.AskForInvoiceDetailContract;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the request's page as its presenter's view.
 */
@Module
public class AskForInvoiceModule {

    private final AskForInvoiceDetailContract.AskForInvoiceDetailView view;

    public AskForInvoiceModule(AskForInvoiceDetailActivity activity) {
        // This assignment compiles only because the activity implements AskForInvoiceDetailView.
        this.view = activity;
    }

    @Provides
    public AskForInvoiceDetailContract.AskForInvoiceDetailView provideView() {
        return view;
    }
}
