/*
 * Holds a list of InvoiceDto objects for a batch upload; the accessors are named getInvoice and
 * setInvoice, although they handle the whole invoiceDtos list.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class UploadInvoiceRequestJava extends BaseModel {

    private List<InvoiceDto> invoiceDtos;

    public List<InvoiceDto> getInvoice() {
        return invoiceDtos;
    }

    public void setInvoice(List<InvoiceDto> invoiceDtos) {
        this.invoiceDtos = invoiceDtos;
    }
}
