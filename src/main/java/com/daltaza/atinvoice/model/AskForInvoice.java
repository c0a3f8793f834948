/*
 * Holds one invoice request: its number, content, requested amount, end date, creator, attached
 * file references and the list of friends' contributions. It also records the electronic card the
 * request is tied to, both as ecardId and as a nested AskEcardInfoBean with the card's details.
 * askForAmount and friendAmount are boxed Doubles whose getters return 0.0 in place of null, while
 * coin counts and user ids are plain ints. The friendsHelp and friendAmount fields are declared
 * near the end of the class but work like any other field.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class AskForInvoice extends BaseModel {


    /**
     * askForAmount : 0
     * askForNo : FZ19062510004
     * content : 内容
     * createDate : 1561420112000
     * creater : 23839
     * ecardId : 87ef1cf2db6d447f8632a73ca10ed764
     * endDate : 2019-07-25
     * friendAmount : 0
     * friendsHelp : []
     * id : 95301500-936e-11e9-a2cd-005056908366
     * isSelf : N
     * microcoinAmount : 0
     * ocrTypeDesc:COFFEE_SHOP("3010000","咖啡店",AskForInvoiceOcrTypeGroupEnum.GROUP_BUSINESS_MEALS)
     * percentage : 0%
     * remark : 备注
     * status : 1
     * updateDate :
     * updater : 23839
     */

    private AskEcardInfoBean askEcardInfo;
    /**
     * This field is null until set. setAskForAmount takes a primitive double, so after any call
     * through it the field holds a number.
     */
    private Double askForAmount;
    private String askForNo;
    private String content;
    private long createDate;
    /**
     * creater holds an int and creator holds a String. They are separate fields with separate
     * accessors, and nothing here keeps them in step.
     */
    private int creater;
    private String creator;
    private String ecardId;
    private String endDate;
    private String headUrl;
    private String id;
    /**
     * Stored as text rather than a boolean, and getIsSelf returns it unchanged, so callers compare
     * strings.
     */
    private String isSelf;
    private int microcoinAmount;
    private String ocrTypeDesc;
    /**
     * Kept as preformatted text; nothing in this class computes it from the amounts.
     */
    private String percentage;
    private String remark;
    private int status;
    private String updateDate;
    private int updater;
    /**
     * getFileList hands back the same list object it was given, or null if setFileList never ran.
     */
    private List<String> fileList;
    /**
     * A new object reports "-1" from getOcrType until setOcrType replaces it. The setter stores
     * whatever it receives, including null.
     */
    private String ocrType = "-1";//没有返回值则传-1

    public AskEcardInfoBean getAskEcardInfo() {
        return askEcardInfo;
    }

    /**
     * Returns 0.0 for a null field but, unlike the lazy getters in the chart beans, leaves the
     * field null, so every call repeats the check.
     */
    public Double getAskForAmount() {
        if(askForAmount==null){
            return 0D;
        }
        return askForAmount;
    }

    public String getAskForNo() {
        return askForNo;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getCreater() {
        return creater;
    }

    public String getCreator() {
        return creator;
    }

    public String getEcardId() {
        return ecardId;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<String> getFileList() {
        return fileList;
    }

    /**
     * Follows the same rule as getAskForAmount: null reads as 0.0 and the field is left unchanged.
     * setFriendAmount accepts a Double, so the value can become null again after being set.
     */
    public Double getFriendAmount() {
        if(friendAmount==null){
            return 0D;
        }
        return friendAmount;
    }

    public List<FriendsHelp> getFriendsHelp() {
        return friendsHelp;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public int getMicrocoinAmount() {
        return microcoinAmount;
    }

    public String getOcrType() {
        return ocrType;
    }

    public String getOcrTypeDesc() {
        return ocrTypeDesc;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Exposes the String field with return type Object, so callers must cast it to String to use
     * it as text.
     */
    public Object getUpdateDate() {
        return updateDate;
    }

    public int getUpdater() {
        return updater;
    }

    public void setAskEcardInfo(AskEcardInfoBean askEcardInfo) {
        this.askEcardInfo = askEcardInfo;
    }

    public void setAskForAmount(double askForAmount) {
        this.askForAmount = askForAmount;
    }

    public void setAskForNo(String askForNo) {
        this.askForNo = askForNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setEcardId(String ecardId) {
        this.ecardId = ecardId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public void setFriendAmount(Double friendAmount) {
        this.friendAmount = friendAmount;
    }

    public void setFriendsHelp(List<FriendsHelp> friendsHelp) {
        this.friendsHelp = friendsHelp;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public void setMicrocoinAmount(int microcoinAmount) {
        this.microcoinAmount = microcoinAmount;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public void setOcrTypeDesc(String ocrTypeDesc) {
        this.ocrTypeDesc = ocrTypeDesc;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdater(int updater) {
        this.updater = updater;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows because field
     * order does not affect member access. getFriendsHelp, setFriendsHelp, getFriendAmount and
     * setFriendAmount above read and write them.
     */
    private List<FriendsHelp> friendsHelp;
    private Double friendAmount;

    /**
     * Holds the invoicing details of the electronic card behind the request: company, tax code,
     * address, phones, bank and bank card. Each is plain text, and the setters perform no checks.
     */
    public static class AskEcardInfoBean {

        private String address;
        private String bank;
        private String bankCard;
        private String company;
        private String id;
        private String phone;
        private String taxerCode;
        private String telphone;

        public String getAddress() {
            return address;
        }

        public String getBank() {
            return bank;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getCompany() {
            return company;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getTaxerCode() {
            return taxerCode;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTaxerCode(String taxerCode) {
            this.taxerCode = taxerCode;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }


}
