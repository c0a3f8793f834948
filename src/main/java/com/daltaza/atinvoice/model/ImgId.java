/*
 * Plain image record of six fields with matching getters and setters. id, imgType and status are
 * boxed Integers, so each reads as null until set.
 */
package com.daltaza.atinvoice.model;

public class ImgId {
    private  String gBaseImg;
    private  Integer id;
    private  Integer imgType;
    private  String remark;
    private  Integer status;
    private  String yBaseImg;

    /**
     * Under JavaBeans naming, getGBaseImg and getYBaseImg expose properties named GBaseImg and
     * YBaseImg, because two capitals follow get; the field names gBaseImg and yBaseImg are not
     * what they expose.
     */
    public String getGBaseImg() {
        return gBaseImg;
    }

    public Integer getId() {
        return id;
    }

    public Integer getImgType() {
        return imgType;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStatus() {
        return status;
    }

    public String getYBaseImg() {
        return yBaseImg;
    }

    public void setGBaseImg(String gBaseImg) {
        this.gBaseImg = gBaseImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgType(Integer imgType) {
        this.imgType = imgType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setYBaseImg(String yBaseImg) {
        this.yBaseImg = yBaseImg;
    }
}
