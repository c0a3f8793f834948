/*
 * Dagger component that takes its bindings from InvoiceTopModule and fills the presenter field of
 * the picker fragment.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.di.component;

import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.InvoiceTopMultiSelectFragment;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.di.module.InvoiceTopModule;

import dagger.Component;

@Component(modules = InvoiceTopModule.class)
public interface InvoiceTopComponent {

    /**
     * Must run before the fragment uses its presenter.
     */
    void inject(InvoiceTopMultiSelectFragment fragment);
}
