/*
 * Holds one OCR invoice type entry as a plain bean: two string values (a category and an OCR type
 * value) and two int values. All four are private and are read and written through their getters
 * and setters.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class OCRInvoiceTypeItem extends BaseModel {

    private String   invoiceCategory;
    private String   ocrTypeValue;
    private int      typeDrawable;
    /**
     * Although named like a label, typeName is an int, so getTypeName returns a number rather than
     * text, and it reads 0 until set.
     */
    private int      typeName;

    public String getInvoiceCategory() {
        return invoiceCategory;
    }

    public String getOcrTypeValue() {
        return ocrTypeValue;
    }

    public int getTypeDrawable() {
        return typeDrawable;
    }

    public int getTypeName() {
        return typeName;
    }

    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public void setOcrTypeValue(String ocrTypeValue) {
        this.ocrTypeValue = ocrTypeValue;
    }

    public void setTypeDrawable(int typeDrawable) {
        this.typeDrawable = typeDrawable;
    }

    public void setTypeName(int typeName) {
        this.typeName = typeName;
    }
}
