/*
 * The parameters nested under a message body's "parmes" key: apply and invoice identifiers,
 * invoice amount and date, source, team and links. When built through
 * Message.getMessageContentObj, Gson fills each field from the JSON key of the same name. A key
 * that is absent leaves its field at the default, null or 0.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class MessageContentParams extends BaseModel {
    private String applyCode;
    private String applySheet;
    private String attachmentUrl;
    /**
     * A String here, unlike Message, whose id is an int; the two are not interchangeable without
     * conversion.
     */
    private String id;
    /**
     * Boxed, so it stays null when the key is absent or the setter is given null, and unboxing it
     * then throws.
     */
    private Double invoiceAmount;
    private String invoiceCode;
    private String invoiceDate;
    private String invoiceNo;
    private String source;
    /**
     * Primitive, so an absent key leaves 0, which reads the same as a sent 0.
     */
    private int sourceType;
    private String teamId;
    private String url;
    private String vCode;

    public String getApplyCode() {
        return this.applyCode;
    }

    public String getApplySheet() {
        return this.applySheet;
    }

    public String getAttachmentUrl() {
        return this.attachmentUrl;
    }

    public String getId() {
        return this.id;
    }

    public Double getInvoiceAmount() {
        return this.invoiceAmount;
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

    public String getSource() {
        return this.source;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * getvCode and setvCode give bean introspection the property name vCode, matching the field.
     */
    public String getvCode() {
        return this.vCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public void setApplySheet(String applySheet) {
        this.applySheet = applySheet;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}
