/*
 * Holds the CheckView passed at construction so the component's view provider can hand it to the
 * presenter; nothing here checks it for null.
 */
package com.daltaza.atinvoice.module.invoice.check.viewmodule;

import com.daltaza.atinvoice.module.invoice.check.contract.InvoiceCheckContract;

public class InvoiceCheckViewModule {
    private InvoiceCheckContract.CheckView view;

    public InvoiceCheckViewModule(InvoiceCheckContract.CheckView view) {
        this.view = view;
    }

    public InvoiceCheckContract.CheckView getView(){
        return view;
    }
}
