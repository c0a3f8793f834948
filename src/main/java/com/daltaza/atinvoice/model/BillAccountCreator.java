package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The user who created an expense report.
 */
public class BillAccountCreator extends BaseModel {
}
