/*
 * Holds one earlier receiver record for a bill as plain data: applicant, bank account, email,
 * opening bank, receiver, user id and team fields. userId starts as "" rather than null, so
 * getUserId returns "" unless null is set explicitly.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * 记账单历史记录
 */
public class BillAccountHistory extends BaseModel{

	/**
	 * 申请人
	 */
	private String applicant;

	/**
	 * 银行账号
	 */
	private String bankAccount;

	/**
	 * 邮箱
	 */
	private String email;

	/**
	 * 开户行
	 */
	private String openBank;

	/**
	 * 接收人
	 */
	private String receiver;

	/**
	 * 账户id
	 */
	private String userId = "";

	/**
	 * teamName, teamDepartment and teamProject have getters but no setters in this class. Only
	 * teamId can be assigned through an accessor here.
	 */
	private String teamName;

	private String teamId;

	private String teamDepartment;

	private String teamProject;

	public String getApplicant() {
		return applicant;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getEmail() {
		return email;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamDepartment() {
		return teamDepartment;
	}

	public String getTeamProject() {
		return teamProject;
	}

	public String getOpenBank() {
		return openBank;
	}

	public String getReceiver() {
		return receiver;
	}

	/**
	 * Returns "" for a record whose user id was never set.
	 */
	public String getUserId() {
		return userId;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
