/*
 * Request model for validating an invoice. It carries the amount, category, code, date, number and
 * verification code, each stored and returned unchanged.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * description：校验发票信息请求参数
 */

public class ReqCheckInvoice extends BaseModel {
    /**
     * invoiceAmount : 12.12  //发票金额
     * invoiceCategory : 1  //发票类型
     * invoiceCode : dddddd
     * invoiceDate : 现在天数
     * invoiceNo : fff
     * vCode : fff
     */

    private Double invoiceAmount;
    /**
     * The category is a string, while the amount above is a Double; in CheckInvoiceRequest the
     * amount is a string.
     */
    private String invoiceCategory;
    private String invoiceCode;
    private String invoiceDate;
    private String invoiceNo;
    private String vCode;

    /**
     * Returns the boxed Double, which is null when no amount was set, so unboxing it without a
     * check throws NullPointerException.
     */
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceCategory() {
        return invoiceCategory;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getvCode() {
        return vCode;
    }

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

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}
