/*
 * Wraps a list of InvoiceDto records in one content field, stored and returned as given, possibly
 * null.
 */
package com.daltaza.atinvoice.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceEntity implements Serializable {

    private List<InvoiceDto> content;

    public List<InvoiceDto> getContent() {
        return content;
    }

    public void setContent(List<InvoiceDto> content) {
        this.content = content;
    }
}
