/*
 * The contract that a built RecordsComponent exposes to the records fragment.
 */
package com.daltaza.atinvoice.module.invoice.top.di.component;

import com.daltaza.atinvoice.module.invoice.top.InvoiceTopRecordsFragment;

public interface RecordsInjector {

    void inject(InvoiceTopRecordsFragment fragment);
}
