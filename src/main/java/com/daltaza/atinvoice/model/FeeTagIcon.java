/*
 * Carries one icon record as plain fields on top of BaseModel: two image Strings plus id, type,
 * status and remark. It has no logic beyond getters and setters.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class FeeTagIcon extends BaseModel {

    private String gBaseImg;
    private int id;
    private int imgType;
    private String remark;
    private int status;
    private String yBaseImg;

    /**
     * The accessors capitalise the field's first letter, so gBaseImg is read by getGBaseImg and
     * yBaseImg by getYBaseImg; code that matches accessor names to field names must allow for
     * that.
     */
    public String getGBaseImg() {
        return gBaseImg;
    }

    public void setGBaseImg(String gBaseImg) {
        this.gBaseImg = gBaseImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getYBaseImg() {
        return yBaseImg;
    }

    public void setYBaseImg(String yBaseImg) {
        this.yBaseImg = yBaseImg;
    }
}
