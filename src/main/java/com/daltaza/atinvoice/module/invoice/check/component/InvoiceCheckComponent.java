/*
 * Declares the single entry point that fills InvoiceCheckFragment's injected fields.
 */
package com.daltaza.atinvoice.module.invoice.check.component;

import com.daltaza.atinvoice.module.invoice.check.InvoiceCheckFragment;

public interface InvoiceCheckComponent {
    void inject(InvoiceCheckFragment fragment);
}
