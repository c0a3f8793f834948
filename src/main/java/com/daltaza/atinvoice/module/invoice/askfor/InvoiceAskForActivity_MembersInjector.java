package com.daltaza.atinvoice.module.invoice.askfor;

import com.daltaza.atinvoice.module.invoice.askfor.presenter.InvoiceAskForPresenter;

/**
 * Written as Dagger would generate it: sets the host's @Inject presenter field.
 */
public final class InvoiceAskForActivity_MembersInjector {

    private InvoiceAskForActivity_MembersInjector() {
    }

    public static void injectPresenter(InvoiceAskForActivity instance, InvoiceAskForPresenter presenter) {
        instance.presenter = presenter;
    }
}
