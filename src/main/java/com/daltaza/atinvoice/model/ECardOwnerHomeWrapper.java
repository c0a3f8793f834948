/*
 * Pairs a card id, an id and a share count with a nested ECardOwnerHome object. getShareInfo
 * returns that nested object as stored, which may be null.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ECardOwnerHomeWrapper extends BaseModel {
	private String ecardId;
	private String id;
	private int shareCount;
	private ECardOwnerHome shareInfo;

	public String getEcardId() {
		return ecardId;
	}

	public String getId() {
		return id;
	}

	public int getShareCount() {
		return shareCount;
	}

	public ECardOwnerHome getShareInfo() {
		return shareInfo;
	}

	public void setEcardId(String ecardId) {
		this.ecardId = ecardId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setShareInfo(ECardOwnerHome shareInfo) {
		this.shareInfo = shareInfo;
	}
}
