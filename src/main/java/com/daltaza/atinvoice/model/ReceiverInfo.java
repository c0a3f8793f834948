/*
 * Plain holder for a receiver's delivery details: an int afford method, a bank, a bank account,
 * the receiver and the receiving message. It extends no base class.
 */
package com.daltaza.atinvoice.model;

public class ReceiverInfo {

    /**
     * affordMethod is an int with no named values here, and it reads 0 until set.
     */
    private int       affordMethod;
    private String    bank;
    private String    bankAccount;
    private String    receiver;    //收货人
    private String    receptMessage;//收货信息

    public int getAffordMethod() {
        return affordMethod;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceptMessage() {
        return receptMessage;
    }

    public void setAffordMethod(int affordMethod) {
        this.affordMethod = affordMethod;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceptMessage(String receptMessage) {
        this.receptMessage = receptMessage;
    }
}
