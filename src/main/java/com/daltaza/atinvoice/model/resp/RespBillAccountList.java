/*
 * Describes one entry of a bill-account list query: the creator and their display details, a total
 * amount, apply-sheet status and identifiers, timestamps, a QR string and an optional linked
 * ApplySheet. Most accessors pass values through unchanged. The exceptions are totalAmount and
 * hasRedSpot, which are boxed so that a missing value stays null in the field while their readers
 * substitute a default.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.ApplySheet;
import com.daltaza.atinvoice.model.BillAccountCreator;
import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * desction: 爆单清单查询
 */
public class RespBillAccountList extends BaseModel {

    private BillAccountCreator creator;

    /**
     * Only 0 (no apply sheet generated) and 1 (generated) are named; as a primitive it also reads
     * 0 when never set, so an unset status looks like the first state.
     */
    private int status;//状态 0:未生成申请单 1：已生成
    private String nickName;
    private String avatarUrl;

    /**
     * Boxed so an absent amount stays null here; read it through getTotalAmount to get 0 instead.
     */
    private Double totalAmount;

    private int applyStatus;
    private String applicant;
    private String approver;

    private String uuid;
    private String remark;//爆单加日期

    private String createTime;
    private String updateTime;

    private String qrString;//对应金额的爆单的申请单qr

    private String sheetNumber; //  爆单申请单号
    private String applyCode;
    private ApplySheet applySheet;

    /**
     * Boxed and nullable; getHasRedSpot and isHasRedSpot differ in how they treat null.
     */
    private Boolean hasRedSpot;


    public String getApplicant() {
        return applicant;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public ApplySheet getApplySheet() {
        return applySheet;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApprover() {
        return approver;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }


    public BillAccountCreator getCreator() {
        return creator;
    }

    /**
     * Returns the raw field and may return null; use isHasRedSpot where a definite true or false
     * is needed.
     */
    public Boolean getHasRedSpot() {
        return hasRedSpot;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQrString() {
        return qrString;
    }

    public String getRemark() {
        return remark;
    }


    public String getSheetNumber() {
        return sheetNumber;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The conditional unboxes to double, so a null field yields 0.0 (boxed again) and a stored
     * 12.5 yields 12.5; callers never get null.
     */
    public Double getTotalAmount() {
        return totalAmount == null ? 0 : totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Null maps to false, so an unset flag and an explicit false look the same here.
     */
    public boolean isHasRedSpot() {
        return hasRedSpot == null ? false : hasRedSpot;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public void setApplySheet(ApplySheet applySheet) {
        this.applySheet = applySheet;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(BillAccountCreator creator) {
        this.creator = creator;
    }

    /**
     * One of two overloads: this one can store null, while the boolean overload below always
     * stores true or false through autoboxing.
     */
    public void setHasRedSpot(Boolean hasRedSpot) {
        this.hasRedSpot = hasRedSpot;
    }

    public void setHasRedSpot(boolean hasRedSpot) {
        this.hasRedSpot = hasRedSpot;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setQrString(String qrString) {
        this.qrString = qrString;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
