/*
 * Carries the details of one apply sheet: its identifiers, the applicant, approver and creator, a
 * status code, a remark and a creation time. Every field has a matching getter and setter that
 * store and return the value unchanged, so callers see exactly what was set.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * desction:申请单详情
 */
public class RespApprove extends BaseModel{
    private String uuid;
    private String applicant;


    private String sheetNumber;
    private String approver;
    private String applyCode;
    /**
     * Primitive int, so when no value was set it reads as 0 rather than null.
     */
    private int applyStatus;
    private String creator;
    /**
     * Stored independently of uuid; nothing in this class links or derives one from the other.
     */
    private String fakeUUID;
    private String remark;
    /**
     * Kept as the raw string it arrives as; no date parsing or formatting happens here.
     */
    private String createTime;

    public String getApplicant() {
        return applicant;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApprover() {
        return approver;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getFakeUUID() {
        return fakeUUID;
    }

    public String getRemark() {
        return remark;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setFakeUUID(String fakeUUID) {
        this.fakeUUID = fakeUUID;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
