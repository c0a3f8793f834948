/*
 * Holds an electronic card entity as plain data and serves as a ListItem keyed by cardId. The
 * counters are nullable Integers, each with a string getter and an int getter that both default to
 * zero. collectedStatus is an int that isCollected reads as a flag, and isExisted decides from the
 * length of cardId.
 */
package com.daltaza.atinvoice.model;

import android.text.TextUtils;

import com.daltaza.atinvoice.base.adapter.ListItem;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * 对应ECard实体
 *
 */
public class ECard extends BaseModel implements ListItem {

    /**
     * atpiao ID
     */
    private String atpiaoID;
    /**
     * ECard ID
     */
    private String cardId;
    /**
     * Separate from cardId. Selection and existence checks both use cardId, not this field.
     */
    private String id;
    /**
     * create_time
     */
    private String create_time;
    private String fkb_id;
    /**
     * 创建者的oid
     */
    private String creater_oid;
    /**
     * update_time
     */
    private String update_time;
    /**
     * qr_string
     */
    private String qr_string;
    /**
     * wx_avator
     */
    private String wx_avator;
    /**
     * 姓名
     */
    private String name;
    /**
     * job
     */
    private String job;
    /**
     * phone
     */
    private String phone;
    /**
     * telphone
     */
    private String telphone;
    /**
     * 收藏状态
     */
    private int collectedStatus;
    /**
     * email
     */
    private String email;
    /**
     * company
     */
    private String company;
    /**
     * address
     */
    private String address;
    /**
     * taxercode
     */
    private String taxerCode;
    /**
     * bank
     */
    private String bank;
    /**
     * bankCard
     */
    private String bankCard;
    /**
     * avator
     */
    private String avator;
    /**
     * is_default_card
     */
    private boolean isDefaultCard;
    /**
     * is_owner
     */
    private boolean isOwner;
    /**
     * companyLogo
     */
    private String companyLogo;
    //认证状态
    private int verified;

    /**
     * 被点赞数
     */
    private Integer thumbsUpNum;
    /**
     * 收藏人数
     */
    private Integer collectedNum;


    /**
     * 是否点赞
     */
    private boolean thumbUped;
    /**
     * Raw List with no element type, so callers must cast elements themselves. The same holds for
     * references.
     */
    private List thumbUps;//点赞用户列表
    private List references; //收藏用户列表


    public String getAddress() {
        return address;
    }

    public String getAtpiaoID() {
        return atpiaoID;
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

    public String getCardId() {
        return cardId;
    }

    /**
     * A picker list (InvoiceTopMultiSelectAdapter) keeps its selection by card id.
     */
    @Override
    public String getCheckedId() {
        // Returns null while cardId is unset.
        return cardId;
    }

    public String getCollectedNum() {
        // Both null and 0 give "0", and any other count gives its decimal text, so 15 gives "15".
        return collectedNum != null && collectedNum != 0 ? collectedNum.toString() : "0";
    }

    public int getCollectedNumInt() {
        // Same count as getCollectedNum, but a null count gives 0 instead of causing an unboxing
        // error.
        return collectedNum == null ? 0 : collectedNum;
    }

    public int getCollectedStatus() {
        return collectedStatus;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreater_oid() {
        return creater_oid;
    }

    public String getEmail() {
        return email;
    }

    public String getFkb_id() {
        return fkb_id;
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQr_string() {
        return qr_string;
    }

    public List getReferences() {
        return references;
    }

    public String getTaxerCode() {
        return taxerCode;
    }

    public String getTelphone() {
        return telphone;
    }

    public List getThumbUps() {
        return thumbUps;
    }

    public String getThumbsUpNum() {
        // Follows the same rule as getCollectedNum: null or 0 gives "0", and 7 gives "7".
        return thumbsUpNum != null && thumbsUpNum != 0 ? thumbsUpNum.toString() : "0";
    }

    public int getThumbsUpNumInt() {
        return thumbsUpNum == null ? 0 : thumbsUpNum;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getVerified() {
        return verified;
    }

    public String getWx_avator() {
        return wx_avator;
    }

    public boolean isCollected(){
        // Any nonzero status counts as collected, so 1 and 2 both give true and only 0 gives
        // false.
        return collectedStatus != 0;
    }

    public boolean isExisted() {
        // Same rule as BillAccountDetail.isExisted. A null, empty or one-character cardId means
        // the card does not exist.
        return !TextUtils.isEmpty(cardId) && cardId.length() > 1;
    }

    public boolean isIsDefaultCard() {
        return isDefaultCard;
    }

    public boolean isIsOwner() {
        return isOwner;
    }

    public boolean isThumbUped() {
        return thumbUped;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAtpiaoID(String atpiaoID) {
        this.atpiaoID = atpiaoID;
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

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Takes an Integer, so the count can be reset to null, which the getters then report as 0.
     */
    public void setCollectedNum(Integer collectedNum) {
        this.collectedNum = collectedNum;
    }

    public void setCollectedStatus(int collectedStatus) {
        this.collectedStatus = collectedStatus;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreater_oid(String creater_oid) {
        this.creater_oid = creater_oid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFkb_id(String fkb_id) {
        this.fkb_id = fkb_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefaultCard(boolean isDefaultCard) {
        this.isDefaultCard = isDefaultCard;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQr_string(String qr_string) {
        this.qr_string = qr_string;
    }

    public void setReferences(List references) {
        this.references = references;
    }

    public void setTaxerCode(String taxerCode) {
        this.taxerCode = taxerCode;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setThumbUped(boolean thumbUped) {
        this.thumbUped = thumbUped;
    }

    public void setThumbUps(List thumbUps) {
        this.thumbUps = thumbUps;
    }

    public void setThumbsUpNum(int thumbsUpNum) {
        // Takes an int, so unlike setCollectedNum it cannot put the count back to null.
        this.thumbsUpNum = thumbsUpNum;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public void setWx_avator(String wx_avator) {
        this.wx_avator = wx_avator;
    }
}
