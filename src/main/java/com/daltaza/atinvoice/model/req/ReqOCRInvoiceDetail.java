package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Asks for one OCR invoice, named by its OCR UUID.
 */
public class ReqOCRInvoiceDetail extends BaseModel {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
