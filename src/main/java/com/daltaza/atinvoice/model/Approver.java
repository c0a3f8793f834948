/*
 * Data holder for a user's profile as attached to an approval: identity and organisation ids,
 * contact details, an avatar URL and status values. Every field except verified is a String,
 * including the message count, so callers parse numbers themselves. tel has two accessor pairs,
 * tel and telephone, over the same field.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class Approver extends BaseModel {


    private String atpId;
    private String company;
    private String companyId;
    private String departmentId;
    private String email;
    private String headUrl;
    /**
     * email and invoiceEmail are separate fields; setting one leaves the other unchanged.
     */
    private String invoiceEmail;
    /**
     * Stored as a String rather than a boolean.
     */
    private String invoiceEmailRegisted;
    private String joinStatus;
    private String loginType;
    /**
     * Kept as text. A caller that needs a number must parse it and handle null or non-numeric
     * values.
     */
    private String messageCount;
    private String name;
    private String netUserId;
    private String number;
    private String orgId;
    private String remark;
    /**
     * Backs both getTel/setTel and getTelephone/setTelephone. Whichever setter runs last decides
     * the value both getters return.
     */
    private String tel;
    private String title;
    private String updater;
    /**
     * userStatus, userType and joinStatus are Strings, so comparisons against them must use string
     * values, not numbers.
     */
    private String userStatus;
    private String userType;
    /**
     * A plain String; nothing here checks its format.
     */
    private String uuid;
    /**
     * The only int field; it reads 0 until set.
     */
    private int verified;

    public String getAtpId() {
        return atpId;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceEmailRegisted() {
        return invoiceEmailRegisted;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public String getName() {
        return name;
    }

    public String getNetUserId() {
        return netUserId;
    }

    public String getNumber() {
        return number;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Alias of getTel that reads the same tel field.
     */
    public String getTelephone() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdater() {
        return updater;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserType() {
        return userType;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVerified() {
        return verified;
    }

    public void setAtpId(String atpId) {
        this.atpId = atpId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceEmailRegisted(String invoiceEmailRegisted) {
        this.invoiceEmailRegisted = invoiceEmailRegisted;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetUserId(String netUserId) {
        this.netUserId = netUserId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Alias of setTel that writes tel, so a later setTel call overwrites this value, and the
     * reverse.
     */
    public void setTelephone(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Stores any int; no range is enforced.
     */
    public void setVerified(int verified) {
        this.verified = verified;
    }
}
