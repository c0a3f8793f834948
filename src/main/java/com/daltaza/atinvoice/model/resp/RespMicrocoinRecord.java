/*
 * Result of a claim for the coins named in the sample: the share code parameter used, how many
 * were granted, whether the grant succeeded, and a message. Field names follow the sample keys,
 * and each accessor only stores or returns its field.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

public class RespMicrocoinRecord extends BaseModel{

    /**
     * shareFriendCodeParamter : 666
     * getMirocoinNumber : 2
     * getMirocoinSuccess : true
     * getMirocoinSuccessRemark : 你获得了2枚微币
     */

    private String shareFriendCodeParamter;
    /**
     * The granted count is kept as a string, such as "2" in the sample, so it must be parsed
     * before any arithmetic.
     */
    private String getMirocoinNumber;
    /**
     * A boolean field starts as false, so an object where this was never set reads as not
     * successful.
     */
    private boolean getMirocoinSuccess;
    private String getMirocoinSuccessRemark;

    public String getGetMirocoinNumber() {
        return getMirocoinNumber;
    }

    public String getGetMirocoinSuccessRemark() {
        return getMirocoinSuccessRemark;
    }

    public String getShareFriendCodeParamter() {
        return shareFriendCodeParamter;
    }

    public boolean isGetMirocoinSuccess() {
        return getMirocoinSuccess;
    }

    public void setGetMirocoinNumber(String getMirocoinNumber) {
        this.getMirocoinNumber = getMirocoinNumber;
    }

    public void setGetMirocoinSuccess(boolean getMirocoinSuccess) {
        this.getMirocoinSuccess = getMirocoinSuccess;
    }

    public void setGetMirocoinSuccessRemark(String getMirocoinSuccessRemark) {
        this.getMirocoinSuccessRemark = getMirocoinSuccessRemark;
    }

    public void setShareFriendCodeParamter(String shareFriendCodeParamter) {
        this.shareFriendCodeParamter = shareFriendCodeParamter;
    }
}
