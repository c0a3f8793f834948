/*
 * Request body holding a single invoice id, which can be both set and read back.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Names one invoice by its id.
 */
public class InvoiceDetailRequest extends BaseModel {

    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
