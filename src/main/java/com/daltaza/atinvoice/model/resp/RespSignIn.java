/*
 * Records one sign-in state: ids, two day counters, last sign-in and creation times as longs, a
 * history date string, the creator and a luck draw count. Each primitive field reads 0 when no
 * value was set, and the accessors pass values through unchanged.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * desction:签到信息
 */

public class RespSignIn extends BaseModel {
    private int id;
    private int uid;
    /**
     * signcount and count are separate counters (days signed versus accumulated days, per their
     * comments) and are set independently.
     */
    private int signcount;//已签天数
    private int count;//累计签到天数
    /**
     * Held as long numbers; no unit conversion or formatting is applied in this class.
     */
    private long lastSignInDate;
    private long createDate;
    /**
     * Kept as a single string; no splitting into dates happens here.
     */
    private String signHistoyDateStr;
    private String creater;
    /**
     * An int here, while RespCheckSignIn keeps its own luckDrawNum as a string with a "0" default.
     */
    private int luckDrawNum;

    public int getCount() {
        return count;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreater() {
        return creater;
    }

    public int getId() {
        return id;
    }

    public long getLastSignInDate() {
        return lastSignInDate;
    }

    public int getLuckDrawNum() {
        return luckDrawNum;
    }

    public String getSignHistoyDateStr() {
        return signHistoyDateStr;
    }

    public int getSigncount() {
        return signcount;
    }

    public int getUid() {
        return uid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastSignInDate(long lastSignInDate) {
        this.lastSignInDate = lastSignInDate;
    }

    public void setLuckDrawNum(int luckDrawNum) {
        this.luckDrawNum = luckDrawNum;
    }

    public void setSignHistoyDateStr(String signHistoyDateStr) {
        this.signHistoyDateStr = signHistoyDateStr;
    }

    public void setSigncount(int signcount) {
        this.signcount = signcount;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
