/*
 * Contract implemented by OCRInvoiceDetailActivity2: supply a context, close the screen, and
 * render an invoice's details.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.OCRInvoice;

public interface OCRInvoiceDetailView extends BaseView2 {

    Context getContext();

    void closeActivity();

    void showInvoice(OCRInvoice invoice);
}
