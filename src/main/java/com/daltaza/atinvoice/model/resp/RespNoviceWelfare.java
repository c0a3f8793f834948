/*
 * Status data for new-user benefits: progress toward a commodity exchange, whether the new-user
 * commodity list exists, a share code parameter, and a Range value for each of the sign, invoice,
 * shareFriends and selfInfo entries, plus a sum amount. All the entries except shareFriends also
 * carry a Status flag. Field names copy the sample keys, including the spelling Microcion, and
 * each accessor only stores or returns its field.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

public class RespNoviceWelfare extends BaseModel{

    /**
     * exchangeCommodityDifference : 4
     * exchangeCommodityProgress : 0/4
     * exchangeCommodityStatus : false
     * newUserCommodityListExists : true
     * shareFriendCodeParamter : 错误代码
     * signMicrocionAmountRange : 5
     * signMicrocionAmountStatus : true
     * invoiceMicrocionAmountRange : 10
     * invoiceMicrocionAmountStatus : false
     * shareFriendsMicrocionAmountRange : 20
     * selfInfoMicrocionAmountRange : 2
     * selfInfoMicrocionAmountStatus : true
     * microcionSumAmount : 77
     */

    private int exchangeCommodityDifference;
    /**
     * The progress is display text such as "0/4" in the sample. The remaining count lives
     * separately in exchangeCommodityDifference as an int: with 0 of 4 done, the sample gives 4 -
     * 0 = 4. Nothing here keeps the two in step, so setting one does not update the other.
     */
    private String exchangeCommodityProgress;
    private boolean exchangeCommodityStatus;
    private boolean newUserCommodityListExists;
    private String shareFriendCodeParamter;
    /**
     * Unlike the other Range fields, which are ints, this one is a String, so its getter and
     * setter take and return text; the sample shows 5.
     */
    private String signMicrocionAmountRange;
    /**
     * The Status flags are booleans that read false if never set.
     */
    private boolean signMicrocionAmountStatus;
    private int invoiceMicrocionAmountRange;
    private boolean invoiceMicrocionAmountStatus;
    /**
     * Unlike the sign, invoice and selfInfo ranges, this one has no matching Status flag.
     */
    private int shareFriendsMicrocionAmountRange;
    private int selfInfoMicrocionAmountRange;
    private boolean selfInfoMicrocionAmountStatus;
    /**
     * The total comes as one value from the response (77 in the sample) and is not worked out from
     * the Range fields here. The sample ranges add up to 5 + 10 + 20 + 2 = 37, so callers should
     * not assume the two agree.
     */
    private int microcionSumAmount;

    public int getExchangeCommodityDifference() {
        return exchangeCommodityDifference;
    }

    public String getExchangeCommodityProgress() {
        return exchangeCommodityProgress;
    }

    public int getInvoiceMicrocionAmountRange() {
        return invoiceMicrocionAmountRange;
    }

    public int getMicrocionSumAmount() {
        return microcionSumAmount;
    }

    public int getSelfInfoMicrocionAmountRange() {
        return selfInfoMicrocionAmountRange;
    }

    public String getShareFriendCodeParamter() {
        return shareFriendCodeParamter;
    }

    public int getShareFriendsMicrocionAmountRange() {
        return shareFriendsMicrocionAmountRange;
    }

    /**
     * This returns text while the other range getters return ints, so comparing or adding it needs
     * a parse first.
     */
    public String getSignMicrocionAmountRange() {
        return signMicrocionAmountRange;
    }

    public boolean isExchangeCommodityStatus() {
        return exchangeCommodityStatus;
    }

    public boolean isInvoiceMicrocionAmountStatus() {
        return invoiceMicrocionAmountStatus;
    }

    public boolean isNewUserCommodityListExists() {
        return newUserCommodityListExists;
    }

    public boolean isSelfInfoMicrocionAmountStatus() {
        return selfInfoMicrocionAmountStatus;
    }

    public boolean isSignMicrocionAmountStatus() {
        return signMicrocionAmountStatus;
    }

    public void setExchangeCommodityDifference(int exchangeCommodityDifference) {
        this.exchangeCommodityDifference = exchangeCommodityDifference;
    }

    public void setExchangeCommodityProgress(String exchangeCommodityProgress) {
        this.exchangeCommodityProgress = exchangeCommodityProgress;
    }

    public void setExchangeCommodityStatus(boolean exchangeCommodityStatus) {
        this.exchangeCommodityStatus = exchangeCommodityStatus;
    }

    public void setInvoiceMicrocionAmountRange(int invoiceMicrocionAmountRange) {
        this.invoiceMicrocionAmountRange = invoiceMicrocionAmountRange;
    }

    public void setInvoiceMicrocionAmountStatus(boolean invoiceMicrocionAmountStatus) {
        this.invoiceMicrocionAmountStatus = invoiceMicrocionAmountStatus;
    }

    public void setMicrocionSumAmount(int microcionSumAmount) {
        this.microcionSumAmount = microcionSumAmount;
    }

    public void setNewUserCommodityListExists(boolean newUserCommodityListExists) {
        this.newUserCommodityListExists = newUserCommodityListExists;
    }

    public void setSelfInfoMicrocionAmountRange(int selfInfoMicrocionAmountRange) {
        this.selfInfoMicrocionAmountRange = selfInfoMicrocionAmountRange;
    }

    public void setSelfInfoMicrocionAmountStatus(boolean selfInfoMicrocionAmountStatus) {
        this.selfInfoMicrocionAmountStatus = selfInfoMicrocionAmountStatus;
    }

    public void setShareFriendCodeParamter(String shareFriendCodeParamter) {
        this.shareFriendCodeParamter = shareFriendCodeParamter;
    }

    public void setShareFriendsMicrocionAmountRange(int shareFriendsMicrocionAmountRange) {
        this.shareFriendsMicrocionAmountRange = shareFriendsMicrocionAmountRange;
    }

    public void setSignMicrocionAmountRange(String signMicrocionAmountRange) {
        this.signMicrocionAmountRange = signMicrocionAmountRange;
    }

    public void setSignMicrocionAmountStatus(boolean signMicrocionAmountStatus) {
        this.signMicrocionAmountStatus = signMicrocionAmountStatus;
    }
}
