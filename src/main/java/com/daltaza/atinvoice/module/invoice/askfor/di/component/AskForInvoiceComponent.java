/*
 * Declares the injector for the request's page; DaggerAskForInvoiceComponent implements it,
 * setting the page's presenter through inject.
 */
package com.daltaza.atinvoice.module.invoice.askfor.di.component;

import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.askfor.di.module.AskForInvoiceModule;

import dagger.Component;

@Component(modules = AskForInvoiceModule.class)
public interface AskForInvoiceComponent {

    void inject(AskForInvoiceDetailActivity activity);
}
