/*
 * Holds an invoice as returned by a web query: buyer and seller names, tax codes, banks and
 * address-phone lines, and the invoice code, number, date, category and amounts. It also carries
 * status fields, a file path and the product lines. Every value, amounts and dates included, is a
 * string, so this class does no parsing, arithmetic or validation, and callers must convert and
 * check values themselves. The product lines are a list of WebProductDetail held by reference.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class WebInvoiceDetail extends BaseModel {

    private String buyerCompanyTaxCode;
    private String invoiceId;
    private String filePath;
    /**
     * The date is a string, so ordering or comparing dates needs parsing first.
     */
    private String invoiceDate;
    private String vCode;
    private String buyerAccountBank;
    private String buyerCompanyName;
    private String area;
    private String buyerAddressPhone;
    private String sellerAccountBank;
    private String sellerCompanyTaxCode;
    private String sellerCompanyName;
    private String sellerCompanyAddressPhone;
    private String invoiceCode;
    /**
     * The amount fields are independent strings. Nothing here derives totalAmount from
     * invoiceAmount and taxAmount, or checks them against each other or against the product lines.
     */
    private String lastAmount;
    private String invoiceAmount;
    private String taxAmount;
    private String totalAmount;
    /**
     * Kept as text in whatever format was set, so callers must parse it before using it as a
     * number.
     */
    private String taxRate;
    private String invoiceSummaryAmount;
    private String invoiceNo;
    private String invoiceCategory;
    /**
     * applyStatus, deadline and validState have no fixed set of values here; compare them against
     * what the data source sends.
     */
    private String applyStatus;
    private String deadline;
    private String validState;
    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<WebProductDetail> productDetailList;

    public String getBuyerCompanyTaxCode() {
        return buyerCompanyTaxCode;
    }

    public void setBuyerCompanyTaxCode(String buyerCompanyTaxCode) {
        this.buyerCompanyTaxCode = buyerCompanyTaxCode;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    /**
     * The accessors keep the lowercase v, so JavaBeans introspection names the property vCode.
     * Renaming them to getVCode would make it VCode instead.
     */
    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getBuyerAccountBank() {
        return buyerAccountBank;
    }

    public void setBuyerAccountBank(String buyerAccountBank) {
        this.buyerAccountBank = buyerAccountBank;
    }

    public String getBuyerCompanyName() {
        return buyerCompanyName;
    }

    public void setBuyerCompanyName(String buyerCompanyName) {
        this.buyerCompanyName = buyerCompanyName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuyerAddressPhone() {
        return buyerAddressPhone;
    }

    public void setBuyerAddressPhone(String buyerAddressPhone) {
        this.buyerAddressPhone = buyerAddressPhone;
    }

    public String getSellerAccountBank() {
        return sellerAccountBank;
    }

    public void setSellerAccountBank(String sellerAccountBank) {
        this.sellerAccountBank = sellerAccountBank;
    }

    public String getSellerCompanyTaxCode() {
        return sellerCompanyTaxCode;
    }

    public void setSellerCompanyTaxCode(String sellerCompanyTaxCode) {
        this.sellerCompanyTaxCode = sellerCompanyTaxCode;
    }

    public String getSellerCompanyName() {
        return sellerCompanyName;
    }

    public void setSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
    }

    public String getSellerCompanyAddressPhone() {
        return sellerCompanyAddressPhone;
    }

    public void setSellerCompanyAddressPhone(String sellerCompanyAddressPhone) {
        this.sellerCompanyAddressPhone = sellerCompanyAddressPhone;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getLastAmount() {
        return lastAmount;
    }

    public void setLastAmount(String lastAmount) {
        this.lastAmount = lastAmount;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getInvoiceSummaryAmount() {
        return invoiceSummaryAmount;
    }

    public void setInvoiceSummaryAmount(String invoiceSummaryAmount) {
        this.invoiceSummaryAmount = invoiceSummaryAmount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceCategory() {
        return invoiceCategory;
    }

    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getValidState() {
        return validState;
    }

    public void setValidState(String validState) {
        this.validState = validState;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<WebProductDetail> getProductDetailList() {
        return productDetailList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this invoice's
     * product lines.
     */
    public void setProductDetailList(List<WebProductDetail> productDetailList) {
        this.productDetailList = productDetailList;
    }


}
