package com.daltaza.atinvoice.module.invoice.askfor;

import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceDetailPresenter;

/**
 * Written as Dagger would generate it: sets the host's @Inject presenter field.
 */
public final class AskForInvoiceDetailActivity_MembersInjector {

    private AskForInvoiceDetailActivity_MembersInjector() {
    }

    public static void injectPresenter(AskForInvoiceDetailActivity instance, AskForInvoiceDetailPresenter presenter) {
        instance.presenter = presenter;
    }
}
