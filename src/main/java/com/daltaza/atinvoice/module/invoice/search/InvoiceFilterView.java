/*
 * View contract for the invoice filter screen; it adds nothing to BaseView2.
 */
package com.daltaza.atinvoice.module.invoice.search;

import com.daltaza.atinvoice.base.mvp.BaseView2;

public interface InvoiceFilterView extends BaseView2 {
}
