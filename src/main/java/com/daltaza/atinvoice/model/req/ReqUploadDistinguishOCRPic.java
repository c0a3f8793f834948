/*
 * Carries the references to one uploaded image (URL, key, ETag) plus an OCR type string, with no
 * logic beyond plain accessors. The same four fields also appear in ReqCreateOCRInvoiceDelete,
 * which adds items, remark, fee flag and cost tag on top of them.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ReqUploadDistinguishOCRPic extends BaseModel {
    private String imageETag;
    private String imageKey;
    private String imageUrl;
    private String ocrType;

    public String getImageETag() {
        return imageETag;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOcrType() {
        return ocrType;
    }

    public void setImageETag(String imageETag) {
        this.imageETag = imageETag;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }
}
