/*
 * Holds a company profile as plain data. The fields cover address, bank and bank card, the
 * company's name and id, kind and status, job, person name, operator, start date, tax code,
 * telephone and a verification value. All accessors pass values straight through, with no defaults
 * or validation, so any field can come back null.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class Company extends BaseModel {
    private String address;
    private String bank;
    /**
     * The underscore in the name carries over into the accessor names getCompany_jpg and
     * setCompany_jpg, so renaming the field also means renaming both methods and their callers.
     */
    private String company_jpg;
    private String bankCard;
    private String company;
    private String companyId;
    private String companyKind;
    private String companyStatus;
    private String job;
    private String name;
    private String operatorName;
    /**
     * Stored as text and never parsed here, so its format is whatever was assigned.
     */
    private String startDate;
    private String taxerCode;
    private String telephone;
    /**
     * A boxed Integer, unlike the int verified field in ECard. getVerified can return null, and
     * assigning that result to an int throws NullPointerException, so callers should check for
     * null first.
     */
    private Integer verified;

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyKind() {
        return companyKind;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public String getCompany_jpg() {
        return company_jpg;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTaxerCode() {
        return taxerCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public Integer getVerified() {
        return verified;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyKind(String companyKind) {
        this.companyKind = companyKind;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public void setCompany_jpg(String company_jpg) {
        this.company_jpg = company_jpg;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTaxerCode(String taxerCode) {
        this.taxerCode = taxerCode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }
}
