/*
 * Holds a withdrawal request: a numeric mode, bank details (bank name, opening branch and card
 * number), an Alipay name and account, the amount, and a share target. The bank and Alipay fields
 * sit side by side, and nothing in the class ties either group to cashOutMode. Callers decide
 * which fields to fill and read.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class CashOutInfo extends BaseModel {

    /**
     * A plain int that defaults to 0 when never set; the class gives no meaning to its values.
     */
    private int cashOutMode;
    private String bankName;
    private String openBank;
    private String bankCardNumber;
    private String alipayName;
    private String alipayAccount;
    /**
     * The amount is kept as a String and passed through untouched, with no parsing, rounding or
     * sign check.
     */
    private String cashOutMoney;
    private String etcShareTarget;



    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCashOutMode() {
        return cashOutMode;
    }

    public String getCashOutMoney() {
        return cashOutMoney;
    }

    public String getEtcShareTarget() {
        return etcShareTarget;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCashOutMode(int cashOutMode) {
        this.cashOutMode = cashOutMode;
    }

    public void setCashOutMoney(String cashOutMoney) {
        this.cashOutMoney = cashOutMoney;
    }

    public void setEtcShareTarget(String etcShareTarget) {
        this.etcShareTarget = etcShareTarget;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }
}
