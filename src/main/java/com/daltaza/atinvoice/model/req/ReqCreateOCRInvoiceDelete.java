/*
 * Carries the fields of one request about an OCR-recognised invoice: the stored image (URL, key,
 * ETag), the recognised line items, the OCR type, a remark and the chosen cost tag. It adds no
 * logic of its own; every member is a plain getter or setter over a private field, and anything
 * else it has comes from BaseModel.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * @Description: 删除ocr识别票据的请求JavaBean
 */
public class ReqCreateOCRInvoiceDelete extends BaseModel {

    /**
     * Boxed Integer, so it stays null when never set, unlike userCostTagId below.
     */
    private Integer feeFlag;
    private String imageETag;
    private String imageKey;
    private String imageUrl;
    private List<OCRInvoiceItem> items;
    private String ocrType;
    private String remark;
    private String userCostTag;
    /**
     * Primitive int: an unset tag id reads back as 0, so a caller cannot tell "no tag" from a tag
     * id of 0.
     */
    private int userCostTagId;

    public Integer getFeeFlag() {
        return feeFlag;
    }

    public String getImageETag() {
        return imageETag;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<OCRInvoiceItem> getItems() {
        return items;
    }

    public String getOcrType() {
        return ocrType;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserCostTag() {
        return userCostTag;
    }

    public int getUserCostTagId() {
        return userCostTagId;
    }

    public void setFeeFlag(Integer feeFlag) {
        this.feeFlag = feeFlag;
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

    public void setItems(List<OCRInvoiceItem> items) {
        this.items = items;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserCostTag(String userCostTag) {
        this.userCostTag = userCostTag;
    }

    public void setUserCostTagId(int userCostTagId) {
        this.userCostTagId = userCostTagId;
    }
}
