package com.daltaza.atinvoice.module.invoice.check.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.m;

import com.daltaza.atinvoice.model.InvoiceDto;

/**
 * As an Architecture Components ViewModel, this outlives configuration changes of its owner.
 */
public class InvoiceCheckViewModel extends ViewModel {

    private m<InvoiceDto> invoices = new m<>();

}
