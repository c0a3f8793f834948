package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The outcome for one invoice of a batch save: its index in the batch, the saved invoice and a
 * message.
 */
public class RespMultiSaveItem extends BaseModel {

    private int index;
    private OCRInvoice data;
    private String message;

    public int getIndex() {
        return index;
    }

    public OCRInvoice getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
