/*
 * Holds the record tab given at construction and returns it from provideFragment, which the record
 * component uses to build the tab's presenter.
 */
package com.daltaza.atinvoice.module.invoice.askfor.di.module;

import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceRecordFragment;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the record tab to its presenter.
 */
@Module
public class AskForInvoiceRecordModule {

    private final AskForInvoiceRecordFragment fragment;

    public AskForInvoiceRecordModule(AskForInvoiceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public AskForInvoiceRecordFragment provideFragment() {
        return fragment;
    }
}
