/*
 * Records one change to a user's coin balance: the amount changed and the balance left afterwards,
 * consumption and source types, status, title and remark. It also holds linked payment-record and
 * config ids, and who created or updated the record and when. Each accessor reads or writes a
 * single field, and no balance is computed here.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class WeCoinDetail extends  BaseModel{

    private int amount;//变化的额度
    private int consumpType;
    /**
     * Creation and update times are kept as long values and returned without conversion.
     */
    private long createDate;
    private String creater;
    private int id;
    private int microcoinConfigId;
    private String payRecordsId;
    private String remark;
    /**
     * The accessors keep this spelling, so any name-based mapping must use soruceType.
     */
    private int soruceType;
    private int status;
    private int surplusMicrocoin;//剩余额度
    private String title;
    private int uid;
    private long updateDate;
    private String updater;

    /**
     * Stored as given; nothing here links it to surplusMicrocoin, so updating one does not adjust
     * the other.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getConsumpType() {
        return consumpType;
    }

    public void setConsumpType(int consumpType) {
        this.consumpType = consumpType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMicrocoinConfigId() {
        return microcoinConfigId;
    }

    public void setMicrocoinConfigId(int microcoinConfigId) {
        this.microcoinConfigId = microcoinConfigId;
    }

    public Object getPayRecordsId() {
        return payRecordsId;
    }

    public void setPayRecordsId(String payRecordsId) {
        this.payRecordsId = payRecordsId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSoruceType() {
        return soruceType;
    }

    public void setSoruceType(int soruceType) {
        this.soruceType = soruceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSurplusMicrocoin() {
        return surplusMicrocoin;
    }

    public void setSurplusMicrocoin(int surplusMicrocoin) {
        this.surplusMicrocoin = surplusMicrocoin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public Object getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }
}
