/*
 * Holds the details of one accounting bill as a plain data object that also carries a token
 * through BaseModelWithToken. Most getters return fields as stored, but several fill in missing
 * values so that callers get something displayable. getCreateTime formats the raw time,
 * getTotalAmount gives 0 for null, getInvoiceList creates and keeps an empty list, and
 * isHasRedSpot treats null as false. isEditMode derives editability from applyStatus, and
 * isExisted derives it from uuid.
 */
package com.daltaza.atinvoice.model;

import android.text.TextUtils;

import com.daltaza.atinvoice.model.base.BaseModelWithToken;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应记账单详情
 */
public class BillAccountDetail extends BaseModelWithToken {

	//记账单UUID
	private String uuid;
	//申请人
	private String applicant;
	//金额
	private Double totalAmount;
	//创建时间
	private String createTime;
	//审批人
	private Approver approver;
	//二维码
	private String qrString;
	//临时二维码
	private String tempQrString;
	//接收人信息
	private ReceiverInfo receiverInfo;
	//入账信息
	private RecordingInfo recordingInfo;
	//单号
	private String sheetNumber;
	//记账单状态
	private int status;
	//单据UUID
	private String sheetUUID;
	//申请代码
	private String applyCode;
	//备注
	private String remark;
	//发票列表
	private List<QuickAccount> invoiceList;
	//审批流程
	private List<Approve> approvalFlow;
	//头像
	private String avatarUrl;
	//申请状态
	private int applyStatus;
	//昵称
	private String nickName;
	//创建人
	private String creator;
	//修改时间
	private String updateTime;
	//主题图片
	private String topicImage;
	/**
	 * A boxed Boolean, so it can be null. getHasRedSpot returns it raw, while isHasRedSpot maps
	 * null to false.
	 */
	private Boolean hasRedSpot;
	//已归集
	private boolean collect;
	private boolean instancetFlag;
	private boolean companyNotContainsUser;

	public String getApplicant() {
		return applicant;
	}

	public String getApplyCode() {
		return applyCode;
	}

	public int getApplyStatus() {
		return applyStatus;
	}

	public List<Approve> getApprovalFlow() {
		return approvalFlow;
	}

	public Approver getApprover() {
		return approver;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getCreateTime() {
		// Only a non-null value is passed to FormatUtils, and null becomes "". The setter stores
		// the raw string, so passing this getter's result back into setCreateTime stores
		// already-formatted text.
		return createTime != null ? FormatUtils.formatTime(createTime,FormatUtils.DEFAULT_FORMAT) : "";
	}

	public String getCreator() {
		return creator;
	}

	public Boolean getHasRedSpot() {
		return hasRedSpot;
	}

	public List<QuickAccount> getInvoiceList() {
		// The empty list is created once and stored in the field. Later calls return the same
		// list, so items a caller adds through it stay in this object.
		if (invoiceList == null) {
			invoiceList = new ArrayList<>();
		}
		return invoiceList;
	}

	public String getNickName() {
		return nickName;
	}

	public String getQrString() {
		return qrString;
	}

	public ReceiverInfo getReceiverInfo() {
		return receiverInfo;
	}

	public RecordingInfo getRecordingInfo() {
		return recordingInfo;
	}

	public String getRemark() {
		return remark;
	}

	public String getSheetNumber() {
		return sheetNumber;
	}

	public String getSheetUUID() {
		return sheetUUID;
	}

	public int getStatus() {
		return status;
	}

	public String getTempQrString() {
		return tempQrString;
	}

	public String getTopicImage() {
		return topicImage;
	}

	public Double getTotalAmount() {
		// A null amount comes back as 0.0 rather than null, so callers can unbox the result
		// without a check.
		return totalAmount == null ? 0 : totalAmount;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * The result is false only when applyStatus is 6, 7 or 9. Every other value is editable,
	 * including 0 and 8, which the first check also accepts. For example, 3 gives true and 7 gives
	 * false.
	 */
	public boolean isEditMode() {
		if(applyStatus == 0 || applyStatus == 8){
			return true;
		}

		if((applyStatus != 6) && (applyStatus != 7) && (applyStatus != 9)){
			return true;
		}

		return false;
	}

	public boolean isExisted() {
		// TextUtils.isEmpty rejects null and "", and the length check also rejects one-character
		// ids. For example, "x" counts as not existing, while "ab" counts as existing.
		return !TextUtils.isEmpty(uuid) && uuid.length() > 1;
	}

	public boolean getCollect() {
		return collect;
	}

	public boolean isInstancetFlag() {
		return instancetFlag;
	}

	public boolean isCompanyNotContainsUser() {
		return companyNotContainsUser;
	}

	public boolean isHasRedSpot() {
		return hasRedSpot != null && hasRedSpot;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}

	public void setApprovalFlow(List<Approve> approvalFlow) {
		this.approvalFlow = approvalFlow;
	}

	public void setApprover(Approver approver) {
		this.approver = approver;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setHasRedSpot(Boolean hasRedSpot) {
		this.hasRedSpot = hasRedSpot;
	}

	/**
	 * The primitive overload boxes its argument. A null argument can only reach the Boolean
	 * overload.
	 */
	public void setHasRedSpot(boolean hasRedSpot) {
		this.hasRedSpot = hasRedSpot;
	}

	public void setInvoiceList(List<QuickAccount> invoiceList) {
		this.invoiceList = invoiceList;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setQrString(String qrString) {
		this.qrString = qrString;
	}

	public void setReceiverInfo(ReceiverInfo receiverInfo) {
		this.receiverInfo = receiverInfo;
	}

	public void setRecordingInfo(RecordingInfo recordingInfo) {
		this.recordingInfo = recordingInfo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSheetNumber(String sheetNumber) {
		this.sheetNumber = sheetNumber;
	}

	public void setSheetUUID(String sheetUUID) {
		this.sheetUUID = sheetUUID;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTempQrString(String tempQrString) {
		this.tempQrString = tempQrString;
	}

	public void setTopicImage(String topicImage) {
		this.topicImage = topicImage;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
