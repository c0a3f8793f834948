/*
 * Pairs an application code with a message for one entry of a batch approval result.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * 批量审批响应item
 *
 */

public class RespBatchApprovalItem  extends BaseModel{
    /**
     * These fields are package-private, so same-package code can read or write them without going
     * through the accessors.
     */
    String message;
    String applyCode;

    public String getApplyCode() {
        return applyCode;
    }

    public String getMessage() {
        return message;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
