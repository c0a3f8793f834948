/*
 * Plain mutable holder of ten String values, each with a getter and a setter that only read or
 * assign its field. Nothing is checked or computed, so every field stays null until its setter
 * runs, and the class adds no behaviour beyond what BaseModel provides.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Description：
 * <br/> 支持wx支付的pay，预参数实体类
 */

public class WxPayPreParamsResp extends BaseModel {
    /**
     * The field names, including the underscored mch_id and prepay_id, are kept as they are, and
     * the accessor names follow them exactly, such as getMch_id.
     */
    private String appId;
    private String mch_id;
    private String nonceStr;
    private String outTradeNo;
    /**
     * Named package1 because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String package1;
    private String partnerid;
    private String prepay_id;
    /**
     * Held exactly as set; this class neither produces nor checks the value against signType or
     * the other fields.
     */
    private String sign;
    private String signType;
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPackage1() {
        return package1;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPackage1(String package1) {
        this.package1 = package1;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
