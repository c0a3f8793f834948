/*
 * Outcome of saving several items at once, split into failed, success and warning lists. Each list
 * is stored and returned as given, so any of them is null if never set, and callers must check
 * before iterating.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class RespMultiSave extends BaseModel {
    private List<RespMultiSaveItem> failed;
    private List<RespMultiSaveItem> success;
    private List<RespMultiSaveItem> warning;

    public List<RespMultiSaveItem> getFailed() {
        return failed;
    }

    public List<RespMultiSaveItem> getSuccess() {
        return success;
    }

    public List<RespMultiSaveItem> getWarning() {
        return warning;
    }

    public void setFailed(List<RespMultiSaveItem> failed) {
        this.failed = failed;
    }

    public void setSuccess(List<RespMultiSaveItem> success) {
        this.success = success;
    }

    public void setWarning(List<RespMultiSaveItem> warning) {
        this.warning = warning;
    }
}
