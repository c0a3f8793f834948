/*
 * Holds one invoice as a mutable bean: buyer and seller identity and bank details, invoice code,
 * number, date and category, amounts and tax, line items, and several integer status and type
 * fields. Every getter returns its field exactly as stored and every setter overwrites it with no
 * check, conversion or copying. The class therefore keeps no rule between fields; invoiceAmount,
 * taxAmount and invoiceSummaryAmount, for example, are never compared or summed here. Any
 * consistency between them has to come from whoever fills the object.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class InvoiceMsg extends BaseModel {
    /**
     * The int and long fields start at 0 until set, so an unset status, id or type reads the same
     * as an explicit 0, and callers cannot tell the two apart from this object.
     */
    private int applyStatus;
    private String area;
    private String attachement;
    private int billBookId;
    private String billBookUUID;
    private String buyerAccountBank;
    private String buyerAddressPhone;
    private String buyerName;
    private String buyerTaxCode;
    private int costType;
    private String etag;
    private int expired;
    private int id;
    /**
     * The amounts are boxed Double and stay null until set, so unboxing getInvoiceAmount(),
     * getInvoiceSummaryAmount() or getTaxAmount() into a double throws a NullPointerException on
     * an unset value.
     */
    private Double invoiceAmount;
    private String invoiceCategory;
    private String invoiceCode;
    /**
     * The date is kept as text and is never parsed or checked here, so whatever format the caller
     * supplies is stored unchanged.
     */
    private String invoiceDate;
    private String invoiceNo;
    /**
     * Line items are kept by reference; the list is null until setInvoiceProductDtos is called.
     */
    private List<InvoiceProductDetail> invoiceProductDtos;
    private Double invoiceSummaryAmount;
    private String legalUnitID;
    private String machineNo;
    private int orgId;
    /**
     * Stored and returned as a plain String like every other field; nothing here masks or clears
     * it.
     */
    private String password;
    private String remark;
    private String salerAccountBank;
    private String salerAddressPhone;
    private String salerName;
    private String salerTaxCode;
    private int sourceType;
    private Double taxAmount;
    /**
     * The rate is text while the amounts are Double, so no arithmetic between rate and amounts
     * happens in this class.
     */
    private String taxRate;
    private String vCode;
    private int validState;
    /**
     * A long, unlike the int fields around it, stored as given with no unit conversion.
     */
    private long validityDay;
    private String wxInvoiceId;

    public int getApplyStatus() {
        return this.applyStatus;
    }

    public String getArea() {
        return this.area;
    }

    public String getAttachement() {
        return this.attachement;
    }

    public int getBillBookId() {
        return this.billBookId;
    }

    public String getBillBookUUID() {
        return this.billBookUUID;
    }

    public String getBuyerAccountBank() {
        return this.buyerAccountBank;
    }

    public String getBuyerAddressPhone() {
        return this.buyerAddressPhone;
    }

    public String getBuyerName() {
        return this.buyerName;
    }

    public String getBuyerTaxCode() {
        return this.buyerTaxCode;
    }

    public int getCostType() {
        return this.costType;
    }

    public String getEtag() {
        return this.etag;
    }

    public int getExpired() {
        return this.expired;
    }

    public int getId() {
        return this.id;
    }

    public Double getInvoiceAmount() {
        return this.invoiceAmount;
    }

    public String getInvoiceCategory() {
        return this.invoiceCategory;
    }

    public String getInvoiceCode() {
        return this.invoiceCode;
    }

    public String getInvoiceDate() {
        return this.invoiceDate;
    }

    public String getInvoiceNo() {
        return this.invoiceNo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this invoice's items.
     */
    public List<InvoiceProductDetail> getInvoiceProductDtos() {
        return this.invoiceProductDtos;
    }

    public Double getInvoiceSummaryAmount() {
        return this.invoiceSummaryAmount;
    }

    public String getLegalUnitID() {
        return this.legalUnitID;
    }

    public String getMachineNo() {
        return this.machineNo;
    }

    public int getOrgId() {
        return this.orgId;
    }

    public String getPassword() {
        return this.password;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSalerAccountBank() {
        return this.salerAccountBank;
    }

    public String getSalerAddressPhone() {
        return this.salerAddressPhone;
    }

    public String getSalerName() {
        return this.salerName;
    }

    public String getSalerTaxCode() {
        return this.salerTaxCode;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public Double getTaxAmount() {
        return this.taxAmount;
    }

    public String getTaxRate() {
        return this.taxRate;
    }

    public int getValidState() {
        return this.validState;
    }

    public long getValidityDay() {
        return this.validityDay;
    }

    public String getWxInvoiceId() {
        return this.wxInvoiceId;
    }

    /**
     * The lower-case v after "get" follows the JavaBeans rule for a name that starts with one
     * lower-case letter and then an upper-case one: introspection derives the property "vCode"
     * from getvCode, whereas getVCode would yield "VCode". Renaming the accessor changes the
     * property name that bean-based tools see.
     */
    public String getvCode() {
        return this.vCode;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAttachement(String attachement) {
        this.attachement = attachement;
    }

    public void setBillBookId(int billBookId) {
        this.billBookId = billBookId;
    }

    public void setBillBookUUID(String billBookUUID) {
        this.billBookUUID = billBookUUID;
    }

    public void setBuyerAccountBank(String buyerAccountBank) {
        this.buyerAccountBank = buyerAccountBank;
    }

    public void setBuyerAddressPhone(String buyerAddressPhone) {
        this.buyerAddressPhone = buyerAddressPhone;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerTaxCode(String buyerTaxCode) {
        this.buyerTaxCode = buyerTaxCode;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accepts null, which puts the amount back to unset.
     */
    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to that list show up
     * here; passing null clears the items.
     */
    public void setInvoiceProductDtos(List<InvoiceProductDetail> invoiceProductDtos) {
        this.invoiceProductDtos = invoiceProductDtos;
    }

    public void setInvoiceSummaryAmount(Double invoiceSummaryAmount) {
        this.invoiceSummaryAmount = invoiceSummaryAmount;
    }

    public void setLegalUnitID(String legalUnitID) {
        this.legalUnitID = legalUnitID;
    }

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalerAccountBank(String salerAccountBank) {
        this.salerAccountBank = salerAccountBank;
    }

    public void setSalerAddressPhone(String salerAddressPhone) {
        this.salerAddressPhone = salerAddressPhone;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public void setSalerTaxCode(String salerTaxCode) {
        this.salerTaxCode = salerTaxCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public void setValidState(int validState) {
        this.validState = validState;
    }

    public void setValidityDay(long validityDay) {
        this.validityDay = validityDay;
    }

    public void setWxInvoiceId(String wxInvoiceId) {
        this.wxInvoiceId = wxInvoiceId;
    }

    /**
     * Paired with getvCode; both must keep the same spelling for bean introspection to treat them
     * as one read-write property.
     */
    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}
