/*
 * Carries one invoice's data (identifiers, seller and buyer details, amounts, status codes, dates,
 * OCR values and two product lists) and fulfils InvoiceItem through getCheckedId and getDate.
 * Several getters normalize instead of returning the raw field: null amounts and feeFlag read as
 * 0, an empty invoiceNo as "", and an empty or "null" validDate as "0". createOn and updateOn are
 * reformatted through FormatUtils. setId also copies the id into each entry of invoiceProductDtos,
 * so that list must be set first for the id to reach its items. getCheckedId chooses between id
 * and ocrUUID by ocrType, and getDate reuses the formatted update date.
 */
package com.daltaza.atinvoice.model;

import android.text.TextUtils;

import com.daltaza.atinvoice.base.checkable.InvoiceItem;
import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;

import java.util.List;

public class InvoiceDto extends BaseModel implements InvoiceItem {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Identifiers are kept as strings, unlike orgId, which is an int; isInvoiceExisted and
     * getCheckedId depend on id being text.
     */
    private String legalUnitID;
    private String briefId;
    private String exInvoiceId;
    private String invoiceCode;
    private String invoiceNo;
    private String salerName;
    private String salerTaxCode;
    private String salerAddressPhone;
    private String salerAccountBank;
    private String buyerName;
    private String buyerTaxCode;
    private String buyerAddressPhone;
    private String buyerAccountBank;
    /**
     * Boxed so an amount can be absent; the getters below read null as 0.0 rather than returning
     * it.
     */
    private Double invoiceAmount;
    private Double taxAmount;
    private Double invoiceSummaryAmount;
    private String invoiceSource;
    private String invoiceCategory;
    /**
     * orgId and the three state fields are primitives: they read as 0 until set and take any int
     * without a range check.
     */
    private int orgId;
    private int riseValidState;
    private int applyStatus;
    private int validState;
    // 审核失败原因
    private String applyFailReason;
    private String payee;
    private String createOn;
    private String updateOn;
    private String invoiceDate;
    private String createBy;
    private String updateBy;
    private String machineNo;
    private String remark;
    private String attachment;
    private String area;
    private int sourceType;
    private String openId;
    private int expired;
    /**
     * Boxed, unlike the other flags; getFeeFlag hides a null by reading it as 0.
     */
    private Integer feeFlag;
    private String taxRate;
    private String encryptCode;
    /**
     * Serves as the checked id for any record whose ocrType is not a tax invoice, so such a record
     * reports a null checked id until this is set.
     */
    private String ocrUUID;
    private String beginTime;
    private String endTime;
    private String pdfUrl;
    private String address;
    private String time;
    private String costTagImg;
    private String userCostTag;
    /**
     * Decides, through OcrInvoiceTypes.isTaxInvoice, whether getCheckedId reports id or ocrUUID,
     * so changing it changes the record's checked id.
     */
    private String ocrType;
    private String pdfKey;
    private String content;
    private String validDate;
    private String vCode;
    private int userCostTagId;
    private String password;
    private String attachmentUrl;

    // 时长
    private long validityDay;

    /**
     * Unboxing is guarded, so this never returns null, but an explicit null and an explicit 0 both
     * read as 0.
     */
    public Integer getFeeFlag() {
        return feeFlag == null ? 0 : feeFlag;
    }

    public void setFeeFlag(Integer feeFlag) {
        this.feeFlag = feeFlag;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    /**
     * Entries here are mutated by setId through setInvoiceId; the list itself is stored and
     * returned by reference, not copied.
     */
    private List<InvoiceProductDto> invoiceProductDtos;

    /**
     * Independent of invoiceProductDtos: nothing here copies between the two lists, and setId
     * updates only the other one.
     */
    private List<InvoiceProductDto> invoiceProducts;

    public String getEncryptCode() {
        return encryptCode;
    }

    public void setEncryptCode(String encryptCode) {
        this.encryptCode = encryptCode;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getId() {
        return id;
    }

    public String getLegalUnitID() {
        return legalUnitID;
    }

    public String getBriefId() {
        return briefId;
    }

    public String getExInvoiceId() {
        return exInvoiceId;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNo() {
        // TextUtils.isEmpty is true for both null and "", so callers always get a non-null string.
        if (TextUtils.isEmpty(invoiceNo)) {
            return "";
        }
        return invoiceNo;
    }

    public String getSalerName() {
        return salerName;
    }

    public String getSalerTaxCode() {
        return salerTaxCode;
    }

    public String getSalerAddressPhone() {
        return salerAddressPhone;
    }

    public String getSalerAccountBank() {
        return salerAccountBank;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerTaxCode() {
        return buyerTaxCode;
    }

    public String getBuyerAddressPhone() {
        return buyerAddressPhone;
    }

    public String getBuyerAccountBank() {
        return buyerAccountBank;
    }

    /**
     * The return type stays boxed Double, yet the null check means it is never null; an unset
     * amount reads as 0.0.
     */
    public Double getInvoiceAmount() {
        return invoiceAmount == null ? 0.00 : invoiceAmount;
    }

    /**
     * Returns primitive double, so the null check is what keeps an unset taxAmount from throwing
     * on unboxing.
     */
    public double getTaxAmount() {
        return taxAmount == null ? 0.00 : taxAmount;
    }

    public double getInvoiceSummaryAmount() {
        return invoiceSummaryAmount == null ? 0.00 : invoiceSummaryAmount;
    }

    public String getInvoiceSource() {
        return invoiceSource;
    }

    public String getInvoiceCategory() {
        return invoiceCategory;
    }

    public String getPayee() {
        return payee;
    }

    /**
     * Null becomes ""; otherwise the stored text is reformatted with the date-and-time pattern,
     * while getUpdateOn uses the date-only one.
     */
    public String getCreateOn() {
        return createOn == null ? "" : FormatUtils.formatDate(createOn, FormatUtils.DATE_TIME_FORMAT);
    }

    /**
     * getDate returns this value, so changing the pattern here also changes the date that the
     * InvoiceItem contract reports.
     */
    public String getUpdateOn() {
        return updateOn == null ? "" : FormatUtils.formatDate(updateOn, FormatUtils.DATE_FORMAT);
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getMachineNo() {
        return machineNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getAttachment() {
        return attachment;
    }

    public List<InvoiceProductDto> getInvoiceProductDtos() {
        return invoiceProductDtos;
    }

    public String getTaxRate() {
        return taxRate;
    }

    /**
     * Assigns first, then stamps the same id on every entry of invoiceProductDtos. A null or empty
     * list is skipped. Entries added after this call, and those in invoiceProducts, keep whatever
     * invoiceId they had.
     */
    public void setId(String id) {
        this.id = id;
        if (invoiceProductDtos != null && invoiceProductDtos.size() > 0) {
            for (InvoiceProductDto item : invoiceProductDtos) {
                item.setInvoiceId(id);
            }
        }
    }

    public void setLegalUnitID(String legalUnitID) {
        this.legalUnitID = legalUnitID;
    }

    public void setBriefId(String briefId) {
        this.briefId = briefId;
    }

    public void setExInvoiceId(String exInvoiceId) {
        this.exInvoiceId = exInvoiceId;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public void setSalerTaxCode(String salerTaxCode) {
        this.salerTaxCode = salerTaxCode;
    }

    public void setSalerAddressPhone(String salerAddressPhone) {
        this.salerAddressPhone = salerAddressPhone;
    }

    public void setSalerAccountBank(String salerAccountBank) {
        this.salerAccountBank = salerAccountBank;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerTaxCode(String buyerTaxCode) {
        this.buyerTaxCode = buyerTaxCode;
    }

    public void setBuyerAddressPhone(String buyerAddressPhone) {
        this.buyerAddressPhone = buyerAddressPhone;
    }

    public void setBuyerAccountBank(String buyerAccountBank) {
        this.buyerAccountBank = buyerAccountBank;
    }

    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setInvoiceSummaryAmount(Double invoiceSummaryAmount) {
        this.invoiceSummaryAmount = invoiceSummaryAmount;
    }

    public void setInvoiceSource(String invoiceSource) {
        this.invoiceSource = invoiceSource;
    }

    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public void setUpdateOn(String updateOn) {
        this.updateOn = updateOn;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setInvoiceProductDtos(List<InvoiceProductDto> invoiceProductDtos) {
        this.invoiceProductDtos = invoiceProductDtos;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public int getValidState() {
        return validState;
    }

    public void setValidState(int validState) {
        this.validState = validState;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getRiseValidState() {
        return riseValidState;
    }

    public void setRiseValidState(int riseValidState) {
        this.riseValidState = riseValidState;
    }

    /**
     * This accessor pair is named applyFailCause while the field is applyFailReason, so under
     * JavaBeans naming the exposed property is applyFailCause.
     */
    public String getApplyFailCause() {
        return applyFailReason;
    }

    public void setApplyFailCause(String applyFailReason) {
        this.applyFailReason = applyFailReason;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOcrUUID() {
        return ocrUUID;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setOcrUUID(String ocrUUID) {
        this.ocrUUID = ocrUUID;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Does nothing with its argument; the checked id is always computed in getCheckedId from id,
     * ocrUUID and ocrType.
     */
    public void setCheckedId(String s) {
    }

    /**
     * Reports the formatted update date, not invoiceDate, and "" when updateOn is null.
     */
    @Override
    public String getDate() {
        return getUpdateOn();
    }

    /**
     * A tax invoice is identified by id and every other OCR type by ocrUUID. For example, a
     * non-tax record with id "15" and ocrUUID unset yields null, not "15".
     */
    @Override
    public String getCheckedId() {
        if (OcrInvoiceTypes.isTaxInvoice(ocrType)) {
            return id;
        } else {
            return ocrUUID;
        }
    }

    public String getCostTagImg() {
        return costTagImg;
    }

    public void setCostTagImg(String costTagImg) {
        this.costTagImg = costTagImg;
    }

    public String getPdfKey() {
        return pdfKey;
    }

    public void setPdfKey(String pdfKey) {
        this.pdfKey = pdfKey;
    }

    public String getUserCostTag() {
        return userCostTag;
    }

    public void setUserCostTag(String userCostTag) {
        this.userCostTag = userCostTag;
    }

    public String getOcrType() {
        return ocrType;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returned by reference as set, with no null-to-empty conversion, unlike the amount getters.
     */
    public List<InvoiceProductDto> getInvoiceProducts() {
        return invoiceProducts;
    }

    public void setInvoiceProducts(List<InvoiceProductDto> invoiceProducts) {
        this.invoiceProducts = invoiceProducts;
    }

    /**
     * Null, "" and the literal text "null" all read as "0", so a value that arrived as the word
     * null is treated as missing.
     */
    public String getValidDate() {
        if (TextUtils.isEmpty(validDate) || TextUtils.equals(validDate, "null")) {
            return "0";
        }
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * The lower-case v after set and get means JavaBeans naming exposes this as property vCode,
     * matching the field.
     */
    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getvCode() {
        return vCode;
    }

    /**
     * Needs an id of at least two characters: null, "" and one-character ids such as "0" count as
     * not existing, while "12" counts as existing.
     */
    public boolean isInvoiceExisted() {
        if (TextUtils.isEmpty(id) || id.length() <= 1) {
            return false;
        }
        return true;
    }

    public int getUserCostTagId() {
        return userCostTagId;
    }

    public void setUserCostTagId(int userCostTagId) {
        this.userCostTagId = userCostTagId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Plain long with no unit applied here; reads as 0 until set.
     */
    public long getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(long validityDay) {
        this.validityDay = validityDay;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

}
