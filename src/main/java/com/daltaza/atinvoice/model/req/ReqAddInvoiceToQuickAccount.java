/*
 * Request model that pairs a creator string with a list of invoice responses.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class ReqAddInvoiceToQuickAccount extends BaseModel {
    private String creator;
    /**
     * A raw List, so element types are not checked at compile time and any objects can be added.
     */
    private List invoiceResponses;

    public String getCreator() {
        return creator;
    }

    public List getInvoiceResponses() {
        return invoiceResponses;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setInvoiceResponses(List invoiceResponses) {
        this.invoiceResponses = invoiceResponses;
    }
}
