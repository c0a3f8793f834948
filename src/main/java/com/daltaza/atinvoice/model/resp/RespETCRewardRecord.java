/*
 * Reward record response for the ETC referral activity: the booked and carried amounts, the share
 * target, a recommend count and a wrapped list of cash-out records. Field names match the sample
 * keys above, and each accessor only stores or returns its field.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.CashOutRecord;
import com.daltaza.atinvoice.model.base.BaseModel;

public class RespETCRewardRecord extends BaseModel{

    /**
     * bookedAmount : 0
     * carryAmount : 0
     * etcShareTarget : string
     * recommendNumber : 0
     * rewardList : {}
     */

    private int bookedAmount;
    /**
     * Both amounts are ints, so they can only hold whole values and default to 0 when never set.
     */
    private int carryAmount;
    private String etcShareTarget;
    private int recommendNumber;
    /**
     * The sample shows this as an object, not an array: a RespContentListWrapper whose elements
     * are CashOutRecord. It stays null until setRewardList is called.
     */
    private RespContentListWrapper<CashOutRecord> rewardList;

    public int getBookedAmount() {
        return bookedAmount;
    }

    public int getCarryAmount() {
        return carryAmount;
    }

    public String getEtcShareTarget() {
        return etcShareTarget;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public RespContentListWrapper<CashOutRecord> getRewardList() {
        return rewardList;
    }

    public void setBookedAmount(int bookedAmount) {
        this.bookedAmount = bookedAmount;
    }

    public void setCarryAmount(int carryAmount) {
        this.carryAmount = carryAmount;
    }

    public void setEtcShareTarget(String etcShareTarget) {
        this.etcShareTarget = etcShareTarget;
    }

    public void setRecommendNumber(int recommendNumber) {
        this.recommendNumber = recommendNumber;
    }

    public void setRewardList(RespContentListWrapper<CashOutRecord> rewardList) {
        this.rewardList = rewardList;
    }
}
