/*
 * Response data for the last account used to cash out: the Alipay account and name, the bank id,
 * card number and bank name, and the creator, record and user ids. Each accessor only stores or
 * returns its field.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

public class RespETCLastCashOutAccount extends BaseModel {
    private String aliAccount;  //支付宝账户
    private String aliName;     //支付宝名
    private String bank;        //银行id
    /**
     * The card number is kept as text, which keeps leading zeros and digit runs longer than an int
     * can hold.
     */
    private String bankCode;    //银行卡号
    private String bankName;    //银行名
    /**
     * creator and userId are ints that read 0 when never set, while the record id is a string that
     * reads null.
     */
    private int creator;        //创建者id
    private String id;          //提取id
    private int userId;         //用户id

    public String getAliAccount() {
        return aliAccount;
    }

    public String getAliName() {
        return aliName;
    }

    public String getBank() {
        return bank;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCreator() {
        return creator;
    }

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
