/*
 * Holds the full state of an expense claim sheet: applicant and company details, payment method
 * and bank data, status, invoices, totals and timestamps. Most accessors pass their fields through
 * unchanged. The isExisted, getCreateTime, getTotalAmount and isHasRedSpot methods add their own
 * handling of missing values. The class extends BaseModelWithToken rather than BaseModel.
 */
package com.daltaza.atinvoice.model.req;

import android.text.TextUtils;

import com.daltaza.atinvoice.model.BillAccountCreator;
import com.daltaza.atinvoice.model.base.BaseModelWithToken;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.util.List;
import java.util.Map;

public class ReqBillAccountDetail extends BaseModelWithToken {

    /**
     * affordMethod : 1  // 支付方式：1现金，2支票，4工商，5个人卡
     * applicant : 申请人邮箱
     * applyCode : 申请单据类型编号
     * applyStatus : 5  //1，已通过，2，待报销，3，待审批，4，取消中，5，已驳回，6，以报销
     * avatarUrl :
     * bank : 收款银行：affordMethod==1 or 5时不显示
     * bankAccount : 收款账户号码: affordMethod==1 or 5时不显示
     * company : 申请人公司
     * companyId : 申请人所属公司id
     * createTime : 创建时间
     * creator : {"applicant":"申请人邮箱","bank":"收款银行：affordMethod==1 or 5时不显示","bankAccount":"收款账户号码: affordMethod==1 or 5时不显示","company":"申请人公司","companyId":"申请人所属公司id","department":"申请人部门","nickName":"申请人昵称","project":"所属项目","receiver":"收款人名称：affordMethod==1 or 5时不显示"}
     * department : 申请人部门
     * hasRedSpot : true  // 审撤是否显示红点
     * invoiceList : [{"createTime":"发票创建时间","invoiceCode":"发票代码","invoiceNo":"发票号码"}]
     * nickName : 申请人昵称
     * project : 所属项目
     * qrString : 快捷记账二维码链接
     * receiver : 收款人名称：affordMethod==1 or 5时不显示
     * receptMessage : 驳回理由:applyStatus ==5 or 7时不显示此字段
     * remark : 备注
     * sheetNumber : 单据编号
     * topicImage : true
     * totalAmount : 报销单总金额
     * updateTime : 修改记录时间
     * uuid : qwer-123-as
     */

    private Boolean hasRedSpot;
    private String remark;
    /**
     * The status code is held as an int and is zero when never set.
     */
    private int applyStatus;
    private String sheetNumber;
    private String sheetUUID;
    private String updateTime;
    private String avatarUrl;
    private String project;
    private String company;
    private String receptMessage;
    private String applicant;
    private String companyId;
    private String createTime;
    private String topicImage;
    private BillAccountCreator creator;
    private String qrString;
    /**
     * Each invoice is a map from string keys to string values, as in the sample above, and no
     * particular set of keys is enforced.
     */
    private List<Map<String, String>> invoiceList;
    /**
     * Boxed so that a missing total stays null, which getTotalAmount turns into 0.0.
     */
    private Double totalAmount;
    /**
     * isExisted reads this value to decide its result.
     */
    private String uuid;
    private int affordMethod;
    private String receiver;
    private String bank;
    private String bankAccount;
    private String department;
    private String nickName;
    private String applyCode;
    private int imburseMode;
    private String departmentId;
    private String projectId;

    /**
     * True only when uuid is non-null, non-empty and at least two characters long, so null, "" and
     * "a" give false while "ab" gives true. TextUtils.isEmpty covers both null and empty, and the
     * short-circuit keeps uuid.length() from running on null.
     */
    public boolean isExisted() {
        return !TextUtils.isEmpty(uuid) && uuid.length() > 1;
    }

    /**
     * This overload takes a primitive and autoboxes it into the Boolean field, so the field is not
     * null after this call.
     */
    public void setHasRedSpot(boolean hasRedSpot) {
        this.hasRedSpot = hasRedSpot;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public Boolean getHasRedSpot() {
        return hasRedSpot;
    }

    public int getAffordMethod() {
        return affordMethod;
    }

    public String getApplicant() {
        return applicant;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Returns an empty string instead of null when createTime is unset. Otherwise the stored value
     * goes through FormatUtils.formatDate with DATE_PATTERN, so the caller gets the formatted
     * result rather than the raw text that setCreateTime stored.
     */
    public String getCreateTime() {
        if (createTime != null) {
            return FormatUtils.formatDate(createTime, FormatUtils.DATE_PATTERN);
        }
        return "";
    }

    public BillAccountCreator getCreator() {
        return creator;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * Unboxes the Boolean field, which throws NullPointerException if hasRedSpot was never set or
     * was set to null. getHasRedSpot returns the boxed value instead and may return null.
     */
    public boolean isHasRedSpot() {
        return hasRedSpot;
    }

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public List<Map<String, String>> getInvoiceList() {
        return invoiceList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProject() {
        return project;
    }

    public String getQrString() {
        return qrString;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceptMessage() {
        return receptMessage;
    }

    public String getRemark() {
        return remark;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public String getTopicImage() {
        return topicImage;
    }

    /**
     * Replaces a null total with 0.0 so callers can use the result without a null check. As a
     * result, a stored 0.0 and a missing total look the same here.
     */
    public Double getTotalAmount() {
        if (totalAmount == null) {
            return 0.0;
        }
        return totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAffordMethod(int affordMethod) {
        this.affordMethod = affordMethod;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(BillAccountCreator creator) {
        this.creator = creator;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * This boxed overload can store null, after which isHasRedSpot throws.
     */
    public void setHasRedSpot(Boolean hasRedSpot) {
        this.hasRedSpot = hasRedSpot;
    }

    public void setInvoiceList(List<Map<String, String>> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setQrString(String qrString) {
        this.qrString = qrString;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceptMessage(String receptMessage) {
        this.receptMessage = receptMessage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    /**
     * May store null, in which case getTotalAmount reports 0.0.
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A value of length 0 or 1 makes isExisted return false.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setImburseMode(int imburseMode) {
        this.imburseMode = imburseMode;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
