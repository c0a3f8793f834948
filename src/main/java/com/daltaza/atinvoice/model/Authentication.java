/*
 * Data holder for an approval request and its outcome: codes and ids, details of both the
 * approving and the approved person, bill details, audit fields, status values and display
 * strings. Besides these fields it carries one extra boolean that marks whether the object came
 * through the approval flow. All accessors are plain reads and writes with no checks.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModelWithToken;

public class Authentication extends BaseModelWithToken {
    private String applyCode;
    /**
     * applyStatus, approvalType and status are ints that read 0 until set, so 0 cannot be told
     * apart from an absent value.
     */
    private int applyStatus;
    private String approvalDetail;
    private String approvalOpinion;
    private int approvalType;
    /**
     * The approve fields and the beapprove fields form two parallel groups. Each group has its own
     * company, id, name, position and phone, and only the beapprove group adds an image and a nick
     * name.
     */
    private String approveCompany;
    private String approveId;
    private String approveName;
    private String approvePosition;
    private String approveTel;
    private String beapproveCompany;
    private String beapproveId;
    private String beapproveImage;
    private String beapproveName;
    private String beapproveNickName;
    private String beapprovePosition;
    private String beapproveTel;
    /**
     * The amount is kept as text, not as a number; callers must parse it and handle null.
     */
    private String billAmount;
    /**
     * Dates here, such as billDate, createDate and updateDate, are Strings with no parsing or
     * format check.
     */
    private String billDate;
    private String billReason;
    private String biller;
    private String createDate;
    /**
     * creater and updater are independent Strings; setting one never changes the other.
     */
    private String creater;
    private String email;
    /**
     * id is a String; nothing here ties it to approveId or beapproveId.
     */
    private String id;
    private String memo;
    private String receiveTel;
    private String sheetNumber;
    private String sourceType;
    private int status;
    /**
     * statusImage and statusTitle are stored alongside status and are not derived from it, so each
     * must be set separately.
     */
    private String statusImage;
    private String statusTitle;
    private String updateDate;
    private String updater;

    /**
     * Unlike the other fields it carries an m prefix. Its accessors are isFromApproveFlow and
     * setFromApproveFlow, and it reads false until set.
     */
    private boolean mFromApproveFlow;

    public String getApplyCode() {
        return applyCode;
    }

    /**
     * Returns 0 when applyStatus was never set.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApprovalDetail() {
        return approvalDetail;
    }

    public String getApprovalOpinion() {
        return approvalOpinion;
    }

    public int getApprovalType() {
        return approvalType;
    }

    public String getApproveCompany() {
        return approveCompany;
    }

    public String getApproveId() {
        return approveId;
    }

    public String getApproveName() {
        return approveName;
    }

    public String getApprovePosition() {
        return approvePosition;
    }

    public String getApproveTel() {
        return approveTel;
    }

    public String getBeapproveCompany() {
        return beapproveCompany;
    }

    public String getBeapproveId() {
        return beapproveId;
    }

    public String getBeapproveImage() {
        return beapproveImage;
    }

    public String getBeapproveName() {
        return beapproveName;
    }

    public String getBeapproveNickName() {
        return beapproveNickName;
    }

    public String getBeapprovePosition() {
        return beapprovePosition;
    }

    public String getBeapproveTel() {
        return beapproveTel;
    }

    /**
     * Returns the raw text as stored, or null if it was never set.
     */
    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillReason() {
        return billReason;
    }

    public String getBiller() {
        return biller;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreater() {
        return creater;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusImage() {
        return statusImage;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdater() {
        return updater;
    }

    /**
     * Boolean getter with the is prefix; returns false unless setFromApproveFlow(true) was called.
     */
    public boolean isFromApproveFlow() {
        return mFromApproveFlow;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApprovalDetail(String approvalDetail) {
        this.approvalDetail = approvalDetail;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        this.approvalOpinion = approvalOpinion;
    }

    public void setApprovalType(int approvalType) {
        this.approvalType = approvalType;
    }

    public void setApproveCompany(String approveCompany) {
        this.approveCompany = approveCompany;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveName(String approveName) {
        this.approveName = approveName;
    }

    public void setApprovePosition(String approvePosition) {
        this.approvePosition = approvePosition;
    }

    public void setApproveTel(String approveTel) {
        this.approveTel = approveTel;
    }

    public void setBeapproveCompany(String beapproveCompany) {
        this.beapproveCompany = beapproveCompany;
    }

    public void setBeapproveId(String beapproveId) {
        this.beapproveId = beapproveId;
    }

    public void setBeapproveImage(String beapproveImage) {
        this.beapproveImage = beapproveImage;
    }

    public void setBeapproveName(String beapproveName) {
        this.beapproveName = beapproveName;
    }

    public void setBeapproveNickName(String beapproveNickName) {
        this.beapproveNickName = beapproveNickName;
    }

    public void setBeapprovePosition(String beapprovePosition) {
        this.beapprovePosition = beapprovePosition;
    }

    public void setBeapproveTel(String beapproveTel) {
        this.beapproveTel = beapproveTel;
    }

    /**
     * Stores the text unchanged; no number check happens here.
     */
    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillReason(String billReason) {
        this.billReason = billReason;
    }

    public void setBiller(String biller) {
        this.biller = biller;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The only setter whose name differs from its field's name.
     */
    public void setFromApproveFlow(boolean fromApproveFlow) {
        this.mFromApproveFlow = fromApproveFlow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Accepts any int; statusImage and statusTitle are not updated with it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusImage(String statusImage) {
        this.statusImage = statusImage;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }
}
