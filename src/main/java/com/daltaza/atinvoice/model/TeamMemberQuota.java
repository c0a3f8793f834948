/*
 * Carries one member's quota figures as text, together with the member's id, name, image and a
 * count that is never reported below zero.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class TeamMemberQuota extends BaseModel {

    /**
     * The quota figures are strings, so no sum or check between surplus, consumed and total
     * happens here.
     */
    private String surplusQuota;
    private String consumQuota;
    private String userId;
    private String sumQuota;
    private String imag;
    private String userName;
    private int number;

    public String getConsumQuota() {
        return consumQuota;
    }

    public void setConsumQuota(String consumQuota) {
        this.consumQuota = consumQuota;
    }

    public String getImag() {
        return imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getSumQuota() {
        return sumQuota;
    }

    public void setSumQuota(String sumQuota) {
        this.sumQuota = sumQuota;
    }

    public String getSurplusQuota() {
        return surplusQuota;
    }

    public void setSurplusQuota(String surplusQuota) {
        this.surplusQuota = surplusQuota;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Clamps on read as well, so a negative value put in the field without the setter, such as -2,
     * still reads as 0.
     */
    public int getNumber() {
        return number < 0 ? 0 : number;
    }

    /**
     * Stores negatives as 0: setNumber(-5) keeps 0, and setNumber(7) keeps 7.
     */
    public void setNumber(int number) {
        this.number = number < 0 ? 0 : number;
    }
}
