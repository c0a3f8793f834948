/*
 * Personal expense report data: report counts by status, totals for applications, reimbursements
 * and amounts under approval, chart axis values, a date range, data for two pie charts, and a
 * share id. The four money values are boxed Double, so they can be null when absent. Their getters
 * return a primitive double and write 0.0 back into the field when it is null, so after the first
 * read the field is no longer null. Every other getter returns its field as stored.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.CostTagBar;
import com.daltaza.atinvoice.model.PieChartBean;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class RespPersonalReport extends BaseModel {
    private int eleNum;//电子报告条数
    private String costName; //常见城市
    /**
     * Both axis values are ints and read 0 when never set.
     */
    private int perY; // x轴轴数离
    private int maxY;
    private int invoiceNum; // 报告数量
    /**
     * A boxed Double that is null until set; getMaxInvoiceNum turns null into 0.0.
     */
    private Double maxInvoiceNum; //最大报销金额
    /**
     * The four status counts are ints that default to 0. None of them is checked against
     * invoiceNum or against the others.
     */
    private int statusSave; //保存的数量
    private int statusApproval; // 审核中
    private int statusPay; // 支付中
    private int statusEnd;
    private boolean invoiceFlag; // 报销情况
    /**
     * The percentage is kept as text, so it is not a number that can be used in calculations
     * without parsing.
     */
    private String invoicePercentage; // 报销占比
    private boolean briefInvoicesFlag; // 简报
    private String spendMoreDay; // 花销最多日
    private boolean applySheetFlag; // 申请单标志
    /**
     * This amount, invoiceTotleAmount, statusApprovalAmount and maxInvoiceNum are boxed so they
     * can be null. Read them through their getters, which never return null.
     */
    private Double applySheetTotleAmount; // 申请单总金额
    private Double invoiceTotleAmount; // 报销总金额
    private Double statusApprovalAmount; // 审核中总金额
    private String buyerName;
    private String maxDate;
    private String minDate;
    /**
     * One chart's data is a single CostTagBar and the other's is a list of PieChartBean; both stay
     * null until set.
     */
    private CostTagBar applyPieChartData;
    private List<PieChartBean> briefPieChartData;
    private String shareID;

    public CostTagBar getApplyPieChartData() {
        return applyPieChartData;
    }


    /**
     * Fills a null field with 0.0 and stores it, then unboxes it. For example, if the amount was
     * never set, the first call stores 0.0 and returns 0.0, and later calls return the stored 0.0.
     * Without the check, unboxing a null Double to double would throw NullPointerException.
     */
    public double getApplySheetTotleAmount() {
        if (applySheetTotleAmount == null) {
            applySheetTotleAmount = 0.0;
        }
        return applySheetTotleAmount;
    }

    public List<PieChartBean> getBriefPieChartData() {
        return briefPieChartData;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCostName() {
        return costName;
    }

    public int getEleNum() {
        return eleNum;
    }

    public int getInvoiceNum() {
        return invoiceNum;
    }

    public String getInvoicePercentage() {
        return invoicePercentage;
    }

    /**
     * Uses the same write-back from null to 0.0 as getApplySheetTotleAmount, so reading this value
     * changes the object's state.
     */
    public double getInvoiceTotleAmount() {
        if (invoiceTotleAmount == null) {
            invoiceTotleAmount = 0.0;
        }
        return invoiceTotleAmount;
    }

    public String getMaxDate() {
        return maxDate;
    }

    /**
     * Stores 0.0 when the field is null, so getMaxInvoiceNum always returns a number.
     */
    public double getMaxInvoiceNum() {
        if (maxInvoiceNum == null) {
            maxInvoiceNum = 0.0;
        }
        return maxInvoiceNum;
    }

    public int getMaxY() {
        return maxY;
    }

    public String getMinDate() {
        return minDate;
    }

    public int getPerY() {
        return perY;
    }

    public String getShareID() {
        return shareID;
    }

    public String getSpendMoreDay() {
        return spendMoreDay;
    }

    public int getStatusApproval() {
        return statusApproval;
    }

    /**
     * Uses the same null-to-0.0 write-back; calling setStatusApprovalAmount(null) after a read
     * makes the field null again until the next read.
     */
    public double getStatusApprovalAmount() {
        if (statusApprovalAmount == null) {
            statusApprovalAmount = 0.0;
        }
        return statusApprovalAmount;
    }

    public int getStatusEnd() {
        return statusEnd;
    }

    public int getStatusPay() {
        return statusPay;
    }

    public int getStatusSave() {
        return statusSave;
    }

    public boolean isApplySheetFlag() {
        return applySheetFlag;
    }

    public boolean isBriefInvoicesFlag() {
        return briefInvoicesFlag;
    }

    public boolean isInvoiceFlag() {
        return invoiceFlag;
    }

    public void setApplyPieChartData(CostTagBar applyPieChartData) {
        this.applyPieChartData = applyPieChartData;
    }

    public void setApplySheetFlag(boolean applySheetFlag) {
        this.applySheetFlag = applySheetFlag;
    }

    /**
     * Accepts null, which the matching getter then turns into 0.0 on its first read.
     */
    public void setApplySheetTotleAmount(Double applySheetTotleAmount) {
        this.applySheetTotleAmount = applySheetTotleAmount;
    }

    public void setBriefInvoicesFlag(boolean briefInvoicesFlag) {
        this.briefInvoicesFlag = briefInvoicesFlag;
    }

    public void setBriefPieChartData(List<PieChartBean> briefPieChartData) {
        this.briefPieChartData = briefPieChartData;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setEleNum(int eleNum) {
        this.eleNum = eleNum;
    }

    public void setInvoiceFlag(boolean invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public void setInvoiceNum(int invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setInvoicePercentage(String invoicePercentage) {
        this.invoicePercentage = invoicePercentage;
    }

    public void setInvoiceTotleAmount(Double invoiceTotleAmount) {
        this.invoiceTotleAmount = invoiceTotleAmount;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public void setMaxInvoiceNum(Double maxInvoiceNum) {
        this.maxInvoiceNum = maxInvoiceNum;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public void setPerY(int perY) {
        this.perY = perY;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public void setSpendMoreDay(String spendMoreDay) {
        this.spendMoreDay = spendMoreDay;
    }

    public void setStatusApproval(int statusApproval) {
        this.statusApproval = statusApproval;
    }

    public void setStatusApprovalAmount(Double statusApprovalAmount) {
        this.statusApprovalAmount = statusApprovalAmount;
    }

    public void setStatusEnd(int statusEnd) {
        this.statusEnd = statusEnd;
    }

    public void setStatusPay(int statusPay) {
        this.statusPay = statusPay;
    }

    public void setStatusSave(int statusSave) {
        this.statusSave = statusSave;
    }
}
