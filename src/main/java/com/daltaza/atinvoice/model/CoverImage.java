/*
 * Describes one selectable cover image. It takes part in checkable lists through CheckableItem,
 * using its numeric id as the selection key.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.base.checkable.CheckableItem;
import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * 封面图片
 */
public class CoverImage extends BaseModel implements CheckableItem {

	private int creater;
	private String gBaseImg;
	private int id;
	private int imgType;
	private String remark;
	private int status;
	private String yBaseImg;

	@Override
	public String getCheckedId() {
		// Converts the int id to text, so an id of 12 yields "12". An unset id is 0, which yields
		// "0".
		return id+"";
	}

	public int getCreater() {
		return creater;
	}

	public String getGBaseImg() {
		return gBaseImg;
	}

	public int getId() {
		return id;
	}

	public int getImgType() {
		return imgType;
	}

	public String getRemark() {
		// A null remark is returned as "", so callers can display it without a null check.
		return remark == null ? "" : remark;
	}

	public int getStatus() {
		return status;
	}

	public String getyBaseImg() {
		return yBaseImg;
	}

	public void setCheckedId(String s) {

	}

	public void setCreater(int creater) {
		this.creater = creater;
	}

	public void setGBaseImg(String gBaseImg) {
		this.gBaseImg = gBaseImg;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setyBaseImg(String yBaseImg) {
		this.yBaseImg = yBaseImg;
	}
}
