/*
 * Splits the result of a batch approval into two lists of RespBatchApprovalItem, one for items
 * that failed and one for items that succeeded. Each getter returns the stored list itself, or
 * null if it was never set.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * 批量审批响应
 *
 */

public class RespBatchApproval  extends BaseModel{

    private List<RespBatchApprovalItem> failed;
    private List<RespBatchApprovalItem> success;

    public List<RespBatchApprovalItem> getFailed() {
        return failed;
    }

    public List<RespBatchApprovalItem> getSuccess() {
        return success;
    }

    public void setFailed(List<RespBatchApprovalItem> failed) {
        this.failed = failed;
    }

    public void setSuccess(List<RespBatchApprovalItem> success) {
        this.success = success;
    }
}
