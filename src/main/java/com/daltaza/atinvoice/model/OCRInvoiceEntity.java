/*
 * Wraps a list of OCRInvoice records under the field "list"; it implements Serializable directly
 * instead of extending BaseModel.
 */
package com.daltaza.atinvoice.model;

import java.io.Serializable;
import java.util.List;

public class OCRInvoiceEntity implements Serializable {
    private List<OCRInvoice> list;

    public List<OCRInvoice> getList() {
        return this.list;
    }

    public void setList(List<OCRInvoice> list) {
        this.list = list;
    }
}
