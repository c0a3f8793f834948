/*
 * Wraps a single briefId string as a model object.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class BriefIdObject extends BaseModel {
	private String briefId;

	public String getBriefId() {
		return briefId;
	}

	public void setBriefId(String briefId) {
		this.briefId = briefId;
	}
}
