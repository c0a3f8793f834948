/*
 * Data holder for one approval record: applicant, codes and identifiers, an amount, status values,
 * text fields and a nested Approver. Apart from plain accessors it has no logic, except that the
 * total amount is kept boxed so an unset value can be told apart internally and is read back as
 * zero.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class Approve extends BaseModel {

    private String applicant;

    private String applyCode;

    private String applySheet;

    /**
     * applyStatus and status are separate ints, and both read 0 until set.
     */
    private int applyStatus;

    private Approver approver;

    private String createTime;

    private String reason;

    private String remark;

    private String sheetNumber;

    private String sheetUUID;

    private int status;

    /**
     * Boxed so the field can be null when no amount was supplied.
     */
    private Double totalAmount;

    public String getApplicant() {
        return applicant;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public String getApplySheet() {
        return applySheet;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public Approver getApprover() {
        return approver;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public String getSheetUUID() {
        return sheetUUID;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns 0.0 instead of unboxing a null, so callers always get a number. An absent amount and
     * a real zero look the same here.
     */
    public double getTotalAmount() {
        if (totalAmount == null) {
            return 0.00;
        } else {
            return totalAmount;
        }
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public void setApplySheet(String applySheet) {
        this.applySheet = applySheet;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApprover(Approver approver) {
        this.approver = approver;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public void setSheetUUID(String sheetUUID) {
        this.sheetUUID = sheetUUID;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Autoboxes the primitive, so this overload never stores null; only the Double overload below
     * can clear the amount.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
