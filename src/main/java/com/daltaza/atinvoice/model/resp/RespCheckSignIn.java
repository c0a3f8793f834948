/*
 * Carries a user's sign-in check result: sign counts, today's and tomorrow's sign flags as
 * strings, a list of SignDay entries, task-completion booleans and accumulated amounts. Three
 * string getters (luckDrawNum, selfInfoSignCount, totleAmount) replace null or empty values with
 * "0", so screens can show them directly. The other accessors pass values through unchanged. Each
 * boolean reads false when the response leaves it out.
 */
package com.daltaza.atinvoice.model.resp;

import android.text.TextUtils;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.view.signview.SignDay;

import java.util.List;

public class RespCheckSignIn extends BaseModel{

    /**
     * Held as a string; the getter turns a missing value into "0".
     */
    private String luckDrawNum;//抽奖次数
    private int signInCode;
    private int signCount;
    /**
     * Per its comment, "0" means not signed today and "1" means signed. Its getter does not
     * default, so it may return null.
     */
    private String todaySignCount;//是否签到过，0:未签到 1：已签到
    private String tomorrowSignCount;//是否会有业务中断
    /**
     * Returned by reference and null until set; callers iterating it should check for null.
     */
    private List<SignDay> signInLogsLists;

    /**
     * These task flags are primitives, so any flag absent from the data reads false.
     */
    private boolean account;//完成自主信息填写/我的账户
    private boolean exchange;//完成邀请加入企业/兑换精彩业务
    private boolean chargeMoney;//完成一次累计充值100
    private boolean singining;
    private boolean toFriends;
    private boolean getInvoices;//完成核发电子发票
    private boolean experienceApp;//完成体验扫一扫服务
    private boolean applySheet;//完成入账申请单
    private boolean selfInfo;//是否填写过自主信息（是否显示倒计时）
    private boolean shareFriends;//分享好友
    /**
     * This and totleAmount are strings that default to "0" through their getters rather than in
     * the field.
     */
    private String selfInfoSignCount;//自主信息累计签到天数

    private String totleAmount;//累计已领取金额

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either gives "0", while a stored "3"
     * is returned as "3".
     */
    public String getLuckDrawNum() {
        return TextUtils.isEmpty(luckDrawNum)?"0":luckDrawNum;
    }

    public String getSelfInfoSignCount() {
        return TextUtils.isEmpty(selfInfoSignCount)?"0":selfInfoSignCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getSignInCode() {
        return signInCode;
    }

    public List<SignDay> getSignInLogsLists() {
        return signInLogsLists;
    }

    /**
     * Unlike the padded getters, this returns the raw string, which may be null.
     */
    public String getTodaySignCount() {
        return todaySignCount;
    }

    public String getTomorrowSignCount() {
        return tomorrowSignCount;
    }

    public String getTotleAmount() {
        return TextUtils.isEmpty(totleAmount)?"0":totleAmount;
    }

    public boolean isAccount() {
        return account;
    }

    public boolean isApplySheet() {
        return applySheet;
    }

    public boolean isChargeMoney() {
        return chargeMoney;
    }

    public boolean isExchange() {
        return exchange;
    }

    public boolean isExperienceApp() {
        return experienceApp;
    }

    public boolean isGetInvoices() {
        return getInvoices;
    }

    public boolean isSelfInfo() {
        return selfInfo;
    }

    public boolean isShareFriends() {
        return shareFriends;
    }

    public boolean isSingining() {
        return singining;
    }

    public boolean isToFriends() {
        return toFriends;
    }

    public void setAccount(boolean account) {
        this.account = account;
    }

    public void setApplySheet(boolean applySheet) {
        this.applySheet = applySheet;
    }

    public void setChargeMoney(boolean chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public void setExperienceApp(boolean experienceApp) {
        this.experienceApp = experienceApp;
    }

    public void setGetInvoices(boolean getInvoices) {
        this.getInvoices = getInvoices;
    }

    public void setLuckDrawNum(String luckDrawNum) {
        this.luckDrawNum = luckDrawNum;
    }

    public void setSelfInfo(boolean selfInfo) {
        this.selfInfo = selfInfo;
    }

    public void setSelfInfoSignCount(String selfInfoSignCount) {
        this.selfInfoSignCount = selfInfoSignCount;
    }

    public void setShareFriends(boolean shareFriends) {
        this.shareFriends = shareFriends;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setSignInCode(int signInCode) {
        this.signInCode = signInCode;
    }

    public void setSignInLogsLists(List<SignDay> signInLogsLists) {
        this.signInLogsLists = signInLogsLists;
    }

    public void setSingining(boolean singining) {
        this.singining = singining;
    }

    public void setToFriends(boolean toFriends) {
        this.toFriends = toFriends;
    }

    public void setTodaySignCount(String todaySignCount) {
        this.todaySignCount = todaySignCount;
    }

    public void setTomorrowSignCount(String tomorrowSignCount) {
        this.tomorrowSignCount = tomorrowSignCount;
    }

    public void setTotleAmount(String totleAmount) {
        this.totleAmount = totleAmount;
    }
}
