/*
 * Holds one account-book entry and serves it to date-grouped, checkable lists. getDate gives the
 * group key by formatting the invoice day with FormatUtils.INVOICE_DATE_FORMAT, and getCheckedId
 * gives uuid as the selection key. The day comes from the millisecond text when that is present,
 * and otherwise from the stored date string. existed, fromBill, validState, validDate, ocrType,
 * ocrUUID and externalUUID have only getters, while token, briefId and pageStatus have only
 * setters.
 */
package com.daltaza.atinvoice.model;

import android.text.TextUtils;

import com.daltaza.atinvoice.base.checkable.InvoiceItem;
import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * An account-book entry (a "quick account"): an expense with its amount, fee tag, date and
 * images, made by hand or from an invoice (externalUUID, briefId).
 */
public class QuickAccount extends BaseModel implements InvoiceItem {

    private String uuid;
    private String token;
    /**
     * Both money fields are primitive doubles, so an unset one reads 0.0.
     */
    private double applyMoney;
    private double money;
    private String company;
    /**
     * -1 while the entry is new or in no report (see InvoiceStatusUtils).
     */
    private int applyStatus = -1;
    private String costTag;
    /**
     * Boxed, so an entry without a fee tag can hold null here while costTag holds its name.
     */
    private Integer costTagId;
    private String costTagImg;
    private int feeFlag;
    private String remark;
    /**
     * setImages stores the caller's list and getImages returns that same list, so changes made
     * through either reference show in the entry.
     */
    private List<String> images;
    private String invoiceDate;
    /**
     * The invoice date in milliseconds, as text.
     */
    private String invoiceDateTimeStamp;
    private String invoiceType;
    private String teamId;
    private String externalUUID;
    private String briefId;
    private int pageStatus;
    private boolean existed;
    private boolean fromBill;
    private int validState;
    private String validDate;
    private String ocrType;
    private String ocrUUID;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getCostTag() {
        return costTag;
    }

    public void setCostTag(String costTag) {
        this.costTag = costTag;
    }

    public Integer getCostTagId() {
        return costTagId;
    }

    public void setCostTagId(Integer costTagId) {
        this.costTagId = costTagId;
    }

    public String getCostTagImg() {
        return costTagImg;
    }

    public void setCostTagImg(String costTagImg) {
        this.costTagImg = costTagImg;
    }

    public int getFeeFlag() {
        return feeFlag;
    }

    public void setFeeFlag(int feeFlag) {
        this.feeFlag = feeFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * The invoice date in the format given, from invoiceDateTimeStamp; the date as stored when
     * there is no time stamp, and defaultValue when there is neither.
     */
    public String getInvoiceDate(DateFormat format, String defaultValue) {
        // TextUtils.isEmpty treats both null and "" as absent, so an empty stamp falls through to
        // invoiceDate. Long.parseLong throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(invoiceDateTimeStamp)) {
            // Example: a stamp of "86400000" is read as the instant one day after the epoch and
            // rendered in the given format, so the result depends on the format's time zone.
            return format.format(new Date(Long.parseLong(invoiceDateTimeStamp)));
        }
        // Example: with no stamp, a null invoiceDate and defaultValue "-", the result is "-". A
        // stored date is returned unformatted.
        return invoiceDate != null ? invoiceDate : defaultValue;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceDateTimeStamp() {
        return invoiceDateTimeStamp;
    }

    /**
     * Entries are grouped by invoice day.
     */
    @Override
    public String getDate() {
        // With null as the default, an entry that has neither a stamp nor a date yields a null
        // group key.
        return getInvoiceDate(FormatUtils.INVOICE_DATE_FORMAT, null);
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getExternalUUID() {
        return externalUUID;
    }

    public void setBriefId(String briefId) {
        this.briefId = briefId;
    }

    /**
     * Entries are picked by uuid.
     */
    @Override
    public String getCheckedId() {
        // The selection key is only as unique as uuid; entries that share a uuid are checked
        // together.
        return uuid;
    }

    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public boolean isExisted() {
        return existed;
    }

    public boolean isFromBill() {
        return fromBill;
    }

    public int getValidState() {
        return validState;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getOcrType() {
        return ocrType;
    }

    public String getOcrUUID() {
        return ocrUUID;
    }
}
