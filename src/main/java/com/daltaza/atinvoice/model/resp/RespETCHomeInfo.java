/*
 * Home screen data for the ETC referral activity: login state, three referral counts, the total
 * that can be withdrawn, the share target, the end date, and two lists for common problems and
 * cash-out records. Two pairs of accessors, getCashOutRecordList/setCashOutRecordList and
 * getEtcRecommededRewardResponseList/setEtcRecommededRewardResponseList, read and write the same
 * field. A list set through either pair is therefore returned by both getters.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.CashOutRecord;
import com.daltaza.atinvoice.model.ETCCommonProblem;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class RespETCHomeInfo extends BaseModel{
    private boolean loginStatus;        //登录状态 true 已登录 false 未登录
    /**
     * The three counts are ints, so they read as 0 when never set, never null.
     */
    private int recommededAmount;       //被推荐的数量
    private int notRecommededAmount;    //未被推荐的数量
    private int byRecommededAmount;     //推荐人个数
    /**
     * The money values and the end date are plain strings that are passed through without parsing
     * or format checks.
     */
    private String cashAmount;          //可提现总金额
    private String etcShareTarget;      //推荐目标红包金额
    private String etcActivitiesEndDate;//活动截至日期
    private List<ETCCommonProblem> etcCommonProblemList;        //常见问题列表
    private List<CashOutRecord> etcRecommededRewardResponseList;//提现记录列表

    public int getByRecommededAmount() {
        return byRecommededAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    /**
     * Returns the same list object as getEtcRecommededRewardResponseList, because both read
     * etcRecommededRewardResponseList.
     */
    public List<CashOutRecord> getCashOutRecordList() {
        return etcRecommededRewardResponseList;
    }

    public String getEtcActivitiesEndDate() {
        return etcActivitiesEndDate;
    }

    public List<ETCCommonProblem> getEtcCommonProblemList() {
        return etcCommonProblemList;
    }

    public List<CashOutRecord> getEtcRecommededRewardResponseList() {
        return etcRecommededRewardResponseList;
    }

    public String getEtcShareTarget() {
        return etcShareTarget;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    /**
     * The getter has an is prefix but returns the int count in notRecommededAmount, not a boolean.
     */
    public int isNotRecommededAmount() {
        return notRecommededAmount;
    }

    /**
     * Like isNotRecommededAmount, this returns the int count in recommededAmount despite its is
     * prefix.
     */
    public int isRecommededAmount() {
        return recommededAmount;
    }

    public void setByRecommededAmount(int byRecommededAmount) {
        this.byRecommededAmount = byRecommededAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    /**
     * Writes the same field as setEtcRecommededRewardResponseList, so whichever of the two setters
     * runs last decides the list both getters return.
     */
    public void setCashOutRecordList(List<CashOutRecord> etcRecommededRewardResponseList) {
        this.etcRecommededRewardResponseList = etcRecommededRewardResponseList;
    }

    public void setEtcActivitiesEndDate(String etcActivitiesEndDate) {
        this.etcActivitiesEndDate = etcActivitiesEndDate;
    }

    public void setEtcCommonProblemList(List<ETCCommonProblem> etcCommonProblemList) {
        this.etcCommonProblemList = etcCommonProblemList;
    }

    public void setEtcRecommededRewardResponseList(List<CashOutRecord> etcRecommededRewardResponseList) {
        this.etcRecommededRewardResponseList = etcRecommededRewardResponseList;
    }

    public void setEtcShareTarget(String etcShareTarget) {
        this.etcShareTarget = etcShareTarget;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setNotRecommededAmount(int notRecommededAmount) {
        this.notRecommededAmount = notRecommededAmount;
    }

    public void setRecommededAmount(int recommededAmount) {
        this.recommededAmount = recommededAmount;
    }
}
