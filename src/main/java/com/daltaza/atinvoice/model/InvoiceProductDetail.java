package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A goods line of the invoice in a message.
 */
public class InvoiceProductDetail extends BaseModel {
}
