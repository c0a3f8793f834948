/*
 * Holds one review comment as plain data. Its fields are the comment's own id, its content and
 * creation time, the reviewer's id, name and phone, a second group of byReview id, name and phone,
 * and the related nodeId and applySheet. Every accessor passes its value through unchanged.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class Comment extends BaseModel {
	private String id;
	private String reviewId;
	private String nodeId;
	private String reviewPerson;
	private String content;
	/**
	 * Kept as the raw string. Unlike BillAccountDetail.getCreateTime, nothing here formats it or
	 * replaces null, so callers must handle null themselves.
	 */
	private String createTime;
	private String reviewName;
	private String reviewTel;
	private String applySheet;
	/**
	 * The byReview fields are stored independently of the review fields. Nothing here keeps the
	 * two groups consistent.
	 */
	private String byReviewId;
	private String byReviewName;
	private String byReviewTel;

	public String getApplySheet() {
		return applySheet;
	}

	public String getByReviewId() {
		return byReviewId;
	}

	public String getByReviewName() {
		return byReviewName;
	}

	public String getByReviewTel() {
		return byReviewTel;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getNodeId() {
		return nodeId;
	}

	public String getReviewId() {
		return reviewId;
	}

	public String getReviewName() {
		return reviewName;
	}

	public String getReviewPerson() {
		return reviewPerson;
	}

	public String getReviewTel() {
		return reviewTel;
	}

	public void setApplySheet(String applySheet) {
		this.applySheet = applySheet;
	}

	public void setByReviewId(String byReviewId) {
		this.byReviewId = byReviewId;
	}

	public void setByReviewName(String byReviewName) {
		this.byReviewName = byReviewName;
	}

	public void setByReviewTel(String byReviewTel) {
		this.byReviewTel = byReviewTel;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setReviewId(String reviewId) {
		this.reviewId = reviewId;
	}

	public void setReviewName(String reviewName) {
		this.reviewName = reviewName;
	}

	public void setReviewPerson(String reviewPerson) {
		this.reviewPerson = reviewPerson;
	}

	public void setReviewTel(String reviewTel) {
		this.reviewTel = reviewTel;
	}
}
