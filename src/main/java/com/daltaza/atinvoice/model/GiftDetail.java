/*
 * Plain record of one gift item: name, subtitle, three commodity image strings, order number, QR
 * code, quantity, two amounts, status, card type, remark, creater, creation time, and the
 * thirdCardno, thirdCardpws and thirdExpiretime values. Each of its nineteen fields has a getter
 * and setter that store and return the value unchanged. There is no validation, defaulting or
 * derivation beyond Java's own field defaults.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class GiftDetail extends BaseModel {
    /**
     * Primitive ints such as cardType, status and quantity read as 0 until set, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int cardType;
    private String commodityDetailImg;
    private String commodityGreyImg;
    private String commodityImg;
    /**
     * createDate and thirdExpiretime are raw long values; no unit, time zone or formatting is
     * applied here, and an unset one reads as 0.
     */
    private long createDate;
    private int creater;
    private int id;
    private String name;
    /**
     * orderNo and qrcode are free text with no format check, and either may be null.
     */
    private String orderNo;
    private String qrcode;
    private int quantity;
    /**
     * Both amounts are binary doubles, so exact decimal values are not kept: adding 0.1 and 0.2
     * gives 0.30000000000000004, which matters if these are summed or compared for equality.
     */
    private double realMicrocoin;
    private double realRmb;
    private String remark;
    private int status;
    private String subtitle;
    private String thirdCardno;
    /**
     * Held and returned as plain text; nothing here masks, trims or clears it.
     */
    private String thirdCardpws;
    private long thirdExpiretime;

    public int getCardType() {
        return cardType;
    }

    public String getCommodityDetailImg() {
        return commodityDetailImg;
    }

    public String getCommodityGreyImg() {
        return commodityGreyImg;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getCreater() {
        return creater;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getRealMicrocoin() {
        return realMicrocoin;
    }

    public double getRealRmb() {
        return realRmb;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThirdCardno() {
        return thirdCardno;
    }

    public String getThirdCardpws() {
        return thirdCardpws;
    }

    public long getThirdExpiretime() {
        return thirdExpiretime;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCommodityDetailImg(String commodityDetailImg) {
        this.commodityDetailImg = commodityDetailImg;
    }

    public void setCommodityGreyImg(String commodityGreyImg) {
        this.commodityGreyImg = commodityGreyImg;
    }

    public void setCommodityImg(String commodityImg) {
        this.commodityImg = commodityImg;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRealMicrocoin(double realMicrocoin) {
        this.realMicrocoin = realMicrocoin;
    }

    public void setRealRmb(double realRmb) {
        this.realRmb = realRmb;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThirdCardno(String thirdCardno) {
        this.thirdCardno = thirdCardno;
    }

    public void setThirdCardpws(String thirdCardpws) {
        this.thirdCardpws = thirdCardpws;
    }

    public void setThirdExpiretime(long thirdExpiretime) {
        this.thirdExpiretime = thirdExpiretime;
    }
}
