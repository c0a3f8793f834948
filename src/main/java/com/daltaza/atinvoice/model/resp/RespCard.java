/*
 * Holds one electronic business card: company details, tax code, bank and contact data, images,
 * creator, identifiers and a QR string, plus counters and flags for collecting and liking the
 * card. Every accessor stores or returns its field unchanged. The int counters read 0 and the
 * strings read null when a value was never set.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * desction:我的电子名片
 */
public class RespCard extends BaseModel {
    private String company;
    private String company_jpg;
    private String taxerCode;
    private String bank;
    private String address;
    private String bankCard;
    private String phone;
    private String avator;
    private String create_by;
    /**
     * Kept as ints rather than booleans, so they read 0 when absent and carry whatever number was
     * set.
     */
    private int collected;
    private int verified;
    private String timeStamp;
    private String ecardId;
    /**
     * Named qr_string, but it is reached through getQrString and setQrString, so accessor names do
     * not match the field name here.
     */
    private String qr_string;

    /**
     * This count and collectedStatus are set independently of the collected field above; nothing
     * here keeps them consistent.
     */
    private int collectedNum;//收藏数量
    private int collectedStatus;// 收藏处理状态

    /**
     * These thumbs-up accessors come before the fields they use, which are declared further down;
     * Java allows that for instance fields.
     */
    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public void setThumbsUpNum(int thumbsUpNum) {
        this.thumbsUpNum = thumbsUpNum;
    }

    public int getThumbed() {
        return thumbed;
    }

    public void setThumbed(int thumbed) {
        this.thumbed = thumbed;
    }

    public boolean isThumbUped() {
        return thumbUped;
    }

    public void setThumbUped(boolean thumbUped) {
        this.thumbUped = thumbUped;
    }

    private int thumbsUpNum;//点赞数量
    /**
     * Per its comment, 1 means liked and 0 means not liked; any other int is stored as given.
     */
    private int thumbed;//点赞状态，已赞：1，未赞：0。

    /**
     * A boolean set independently of the int thumbed field, so the two can hold different values.
     */
    private boolean thumbUped;


    public String getAddress() {
        return address;
    }

    public String getAvator() {
        return avator;
    }

    public String getBank() {
        return bank;
    }

    public String getBankCard() {
        return bankCard;
    }

    public int getCollected() {
        return collected;
    }


    public int getCollectedNum() {
        return collectedNum;
    }

    public int getCollectedStatus() {
        return collectedStatus;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_jpg() {
        return company_jpg;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getEcardId() {
        return ecardId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the qr_string field, which is null until setQrString is called.
     */
    public String getQrString() {
        return qr_string;
    }

    public String getTaxerCode() {
        return taxerCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getVerified() {
        return verified;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }


    public void setCollectedNum(int collectedNum) {
        this.collectedNum = collectedNum;
    }

    public void setCollectedStatus(int collectedStatus) {
        this.collectedStatus = collectedStatus;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompany_jpg(String company_jpg) {
        this.company_jpg = company_jpg;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setEcardId(String ecardId) {
        this.ecardId = ecardId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQrString(String qr_string) {
        this.qr_string = qr_string;
    }

    public void setTaxerCode(String taxerCode) {
        this.taxerCode = taxerCode;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
