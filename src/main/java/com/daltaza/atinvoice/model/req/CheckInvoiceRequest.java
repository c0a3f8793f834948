/*
 * Request model for checking an invoice. It holds the code, number, amount, verification code and
 * date as strings, plus an id, an int import type, an image string and a category. Every field has
 * plain accessors, and toString gives a readable dump for debugging.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class CheckInvoiceRequest extends BaseModel {

    private String invoiceCode;
    private String invoiceNo;
    /**
     * The amount is kept as a string, so no numeric parsing or rounding happens here.
     */
    private String invoiceAmount;
    private String vCode;
    private String invoiceDate;
    private String id;
    /**
     * As an int, this is zero when no import type has been set.
     */
    private int importType;
    /**
     * Read and written only through getAttachment and setAttachment, not through accessors named
     * after the field.
     */
    private String image;
    private String invoiceCategory;

    public String getInvoiceCategory() {
        return invoiceCategory;
    }

    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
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

    public int getImportType() {
        return importType;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }

    /**
     * Returns the image field, which setAttachment writes.
     */
    public String getAttachment() {
        return image;
    }

    public void setAttachment(String image) {
        this.image = image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceAmount(String invoiceAmount) {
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

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    /**
     * Lists seven fields. The image and invoiceCategory fields do not appear in the output, and
     * null strings print as the text null.
     */
    @Override
    public String toString() {
        return "CheckInvoiceRequest{" +
                "invoiceCode='" + invoiceCode + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", invoiceAmount='" + invoiceAmount + '\'' +
                ", vCode='" + vCode + '\'' +
                ", invoiceDate='" + invoiceDate + '\'' +
                ", id='" + id + '\'' +
                ", importType=" + importType +
                '}';
    }
}
