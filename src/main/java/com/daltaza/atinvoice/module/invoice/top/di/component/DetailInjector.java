/*
 * The contract that a built DetailComponent exposes to the detail fragment.
 */
package com.daltaza.atinvoice.module.invoice.top.di.component;

import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailFragment;

public interface DetailInjector {

    void inject(InvoiceTopDetailFragment fragment);
}
