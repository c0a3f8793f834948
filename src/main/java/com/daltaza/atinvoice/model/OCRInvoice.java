/*
 * Holds one invoice read by OCR: image key, ETag and URL, OCR type and ids, fee tag, status
 * values, a list of recognised field items and a list of InvoiceDto entries. getItemMap flattens
 * the items into a key-to-value map. A few getters normalise their result: getSummaryMoney turns
 * null into "", getUpdateTime formats the stored time, and isInvoiceExisted checks ocrUUID. Two
 * pairs of accessors reach a field under another name: getType/setType act on ocrType, and
 * getCostTagImg/setCostTagImg act on userCostTagImg.
 */
package com.daltaza.atinvoice.model;

import android.text.TextUtils;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OCRInvoice extends BaseModel {
    private int applyStatus;
    private String briefId;
    private String createTime;
    private String eTag;
    private List<InvoiceDto> external;
    /**
     * Boxed Integer, so feeFlag and userCostTagId are null until set, unlike the int status
     * fields, which start at 0.
     */
    private Integer feeFlag;
    private String id;
    private String imageETag;
    private String imageKey;
    private String imageUrl;
    private String invoiceCategory;
    private List<OCRInvoiceItem> items;
    private String mode;
    private String ocrType;
    private String ocrUUID;
    private String remark;
    private String summaryMoney;
    private String updateTime;
    private String userCostTag;
    private Integer userCostTagId;
    /**
     * Field and accessor names differ: field-based mappers such as Gson use the key
     * userCostTagImg, while bean tools see a property costTagImg.
     */
    private String userCostTagImg;
    private int validState;
    /**
     * Where the invoice came from (6: the OCR result pages); sent when it is saved.
     */
    private int sourceType;
    /**
     * The team whose fee type was picked; empty for a personal fee type.
     */
    private String teamId;

    /**
     * The fields' values by key, in the items' order.
     */
    public Map<String, Object> getItemMap() {
        // A LinkedHashMap keeps keys in the order they were first put, which is what preserves the
        // items' order.
        Map<String, Object> map = new LinkedHashMap<>();
        // A null item list gives an empty map rather than null.
        if (items != null) {
            for (OCRInvoiceItem item : items) {
                // A repeated key keeps its first position but takes the later value: keys a, b, a
                // with values 1, 2, 3 give {a=3, b=2}. Items whose key was never set all share the
                // key "" and collapse to one entry.
                map.put(item.getKey(), item.getValue());
            }
        }
        return map;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getApplyStatus() {
        return this.applyStatus;
    }

    public String getBriefId() {
        return this.briefId;
    }

    public String getCostTagImg() {
        return this.userCostTagImg;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public List<InvoiceDto> getExternal() {
        return this.external;
    }

    public Integer getFeeFlag() {
        return this.feeFlag;
    }

    public String getId() {
        return this.id;
    }

    public String getImageETag() {
        return this.imageETag;
    }

    public String getImageKey() {
        return this.imageKey;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getInvoiceCategory() {
        return this.invoiceCategory;
    }

    public List<OCRInvoiceItem> getItems() {
        return this.items;
    }

    public String getMode() {
        return this.mode;
    }

    public String getOcrType() {
        return this.ocrType;
    }

    public String getOcrUUID() {
        return this.ocrUUID;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSummaryMoney() {
        // Null becomes "", so callers always get a String but cannot tell unset from empty.
        return this.summaryMoney == null ? "" : this.summaryMoney;
    }

    /**
     * Same field as getOcrType; setType and setOcrType both write ocrType.
     */
    public String getType() {
        return this.ocrType;
    }

    public String getUpdateTime() {
        // Null gives ""; otherwise the text is reformatted by FormatUtils.formatDateString with
        // FormatUtils.DATE_PATTERN, while getCreateTime returns its text raw.
        return this.updateTime != null ? FormatUtils.formatDateString(this.updateTime, FormatUtils.DATE_PATTERN) : "";
    }

    public String getUserCostTag() {
        return this.userCostTag;
    }

    public Integer getUserCostTagId() {
        return this.userCostTagId;
    }

    public int getValidState() {
        return this.validState;
    }

    /**
     * The lower-case e after "get" lets bean introspection name the property eTag, matching the
     * field.
     */
    public String geteTag() {
        return this.eTag;
    }

    public boolean isInvoiceExisted() {
        // True only when ocrUUID is non-null and at least two characters long: null, "" and "x"
        // give false, while "ab" gives true. The isEmpty test comes first so the length call never
        // runs on null.
        return !TextUtils.isEmpty(this.ocrUUID) && this.ocrUUID.length() > 1;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setBriefId(String briefId) {
        this.briefId = briefId;
    }

    public void setCostTagImg(String costTagImg) {
        this.userCostTagImg = costTagImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExternal(List<InvoiceDto> external) {
        this.external = external;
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

    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public void setItems(List<OCRInvoiceItem> items) {
        this.items = items;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public void setOcrUUID(String ocrUUID) {
        this.ocrUUID = ocrUUID;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSummaryMoney(String summaryMoney) {
        this.summaryMoney = summaryMoney;
    }

    public void setType(String type) {
        this.ocrType = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserCostTag(String userCostTag) {
        this.userCostTag = userCostTag;
    }

    public void setUserCostTagId(Integer userCostTagId) {
        this.userCostTagId = userCostTagId;
    }

    public void setValidState(int validState) {
        this.validState = validState;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }
}
