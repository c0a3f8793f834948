package com.daltaza.atinvoice.module.invoice.askfor;

import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceRecordPresenter;

/**
 * Written as Dagger would generate it: sets the host's @Inject presenter field.
 */
public final class AskForInvoiceRecordFragment_MembersInjector {

    private AskForInvoiceRecordFragment_MembersInjector() {
    }

    public static void injectPresenter(AskForInvoiceRecordFragment instance, AskForInvoiceRecordPresenter presenter) {
        instance.presenter = presenter;
    }
}
