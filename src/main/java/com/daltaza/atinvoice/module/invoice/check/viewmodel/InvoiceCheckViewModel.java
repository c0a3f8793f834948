/*
 * Keeps an InvoiceDto in a private MutableLiveData on a lifecycle ViewModel; the holder starts
 * with no value.
 */
package com.daltaza.atinvoice.module.invoice.check.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.daltaza.atinvoice.model.InvoiceDto;

public class InvoiceCheckViewModel extends ViewModel {

    private MutableLiveData<InvoiceDto> invoices = new MutableLiveData<>();

}
