package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop;

import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.presenter.InvoiceTopMultiSelectPresenter;

/**
 * Written as Dagger would generate it: sets the fragment's @Inject presenter field.
 */
public final class InvoiceTopMultiSelectFragment_MembersInjector {

    private InvoiceTopMultiSelectFragment_MembersInjector() {
    }

    public static void injectPresenter(InvoiceTopMultiSelectFragment instance, InvoiceTopMultiSelectPresenter presenter) {
        instance.presenter = presenter;
    }
}
