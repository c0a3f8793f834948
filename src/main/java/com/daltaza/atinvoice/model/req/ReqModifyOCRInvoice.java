/*
 * Describes an edit to an OCR-recognised invoice: the record id, its image references, recognised
 * items, remark, fee flag and cost tag. It has the same fields as ReqCreateOCRInvoiceDelete except
 * that it adds an id and has no ocrType.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * @Description: 修改ocr识别票据的请求JavaBean
 */
public class ReqModifyOCRInvoice extends BaseModel {

    /**
     * feeFlag and userCostTagId are both boxed Integer here, so either can stay null when unset;
     * in ReqCreateOCRInvoiceDelete the tag id is a primitive that defaults to 0.
     */
    private Integer feeFlag;
    private String id;
    private String imageETag;
    private String imageKey;
    private String imageUrl;
    private String remark;
    private String userCostTag;
    private Integer userCostTagId;
    /**
     * The list reference is stored and returned directly, so changes a caller makes to it after
     * setItems are seen through getItems.
     */
    private List<OCRInvoiceItem> items;

    public Integer getFeeFlag() {
        return feeFlag;
    }

    public String getId() {
        return id;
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

    public String getRemark() {
        return remark;
    }

    public String getUserCostTag() {
        return userCostTag;
    }

    public Integer getUserCostTagId() {
        return userCostTagId;
    }

    public void setFeeFlag(Integer feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserCostTag(String userCostTag) {
        this.userCostTag = userCostTag;
    }

    public void setUserCostTagId(Integer userCostTagId) {
        this.userCostTagId = userCostTagId;
    }
}
