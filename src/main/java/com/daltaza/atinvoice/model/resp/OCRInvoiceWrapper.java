/*
 * Result of invoice image recognition. items holds the recognized invoices, next to the source
 * image URL, the recording status, the recognition mode, the OCR type and a summary amount. Every
 * accessor only stores or returns its field, with no conversion.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * 发票识别响应
 */
public class OCRInvoiceWrapper extends BaseModel {

    /**
     * 0:未入账（默认） 1 已入账
     */
    private int applyStatus;
    /**
     * 申请单图片url
     */
    private String imageUrl;

    /**
     * Holds one entry per recognized invoice, and is null until setItems is called, so iterating
     * an unset wrapper throws NullPointerException.
     */
    private List<OCRInvoice> items;
    /**
     * 图片识别类型:n 普通类型、t 智能填单、z 智能钱包
     */
    private String mode;
    private String ocrType;
    /**
     * The amount is kept as text, not a number, so any arithmetic on it means parsing it first.
     */
    private String summaryMoney;

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<OCRInvoice> getItems() {
        return items;
    }

    public String getMode() {
        return mode;
    }

    public String getOcrType() {
        return ocrType;
    }

    public String getSummaryMoney() {
        return summaryMoney;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItems(List<OCRInvoice> items) {
        this.items = items;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public void setSummaryMoney(String summaryMoney) {
        this.summaryMoney = summaryMoney;
    }
}
