/*
 * Carries the result of creating an invoice from OCR: an id, type and mode strings, the image URL
 * and its ETag, and the list of recognized OCRInvoiceItem entries. All accessors store and return
 * values unchanged, with no validation in this class.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class RespCreateOCRInvoice extends BaseModel {

    private String id;
    private String type;
    /**
     * Stored alongside imageUrl as a plain string; the two are set separately and not checked
     * against each other.
     */
    private String imageETag;
    private String imageUrl;
    private String mode;
    /**
     * setItems stores the caller's list reference and getItems returns that same reference; it is
     * null until set.
     */
    private List<OCRInvoiceItem> items;

    public String getId() {
        return id;
    }

    public String getImageETag() {
        return imageETag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<OCRInvoiceItem> getItems() {
        return items;
    }

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageETag(String imageETag) {
        this.imageETag = imageETag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItems(List<OCRInvoiceItem> items) {
        this.items = items;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
