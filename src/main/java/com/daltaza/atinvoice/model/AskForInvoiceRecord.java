package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * 找发票记录
 *
 */

public class AskForInvoiceRecord  extends BaseModel {
}
