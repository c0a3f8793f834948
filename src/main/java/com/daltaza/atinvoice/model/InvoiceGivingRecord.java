/*
 * Holds one invoice transfer record. It covers the invoice (id, category, OCR type, date, amount
 * and summary amount), the other party's name and avatar, and ids for the creator, receiver and
 * updater. It also holds the transfer content and integer codes for status, type, operation,
 * source and validity. The two amounts are boxed Doubles whose getters store 0.0 in place of null;
 * every other accessor passes its value through unchanged.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class InvoiceGivingRecord extends BaseModel {

    /**
     * content : 转让内容
     * createDate : 2012-12-12 12:12:12
     * creator : 3756
     * headUrl : http://4444
     * id : 1
     * invoiceAmount : 100
     * invoiceCategory : 0
     * invoiceDate : 2018-11-08
     * invoiceId : id
     * invoiceSummaryAmount : 1000
     * name : 张三
     * ocrType : 01
     * operation : 1
     * receiveId : 1
     * sourceType : 1
     * status : 1 草稿 2 转赠中 3 被接收 4 已拒绝 5已取消
     * type : 1 转赠 2 收到转赠
     * updateDate : 2017-09-12 12:12:12
     * updator : 0
     * validState : 1
     */

    private String content;
    private long createDate;
    private int creator;
    private String headUrl;
    private int id;
    /**
     * Both boxed amounts start null, and the getters below write 0.0 into them on first read.
     */
    private Double invoiceAmount;
    private String invoiceCategory;
    /**
     * Kept as a long, like createDate and updateDate here, while the date fields of FriendsHelp
     * and CashOutRecord are Strings.
     */
    private long invoiceDate;
    private String invoiceId;
    private Double invoiceSummaryAmount;
    private String name;
    private String ocrType;
    private int operation;
    /**
     * receiveId, creator and updator are ints, while invoiceId is a String, so the ids cannot be
     * used interchangeably.
     */
    private int receiveId;
    private int sourceType;
    /**
     * Stored as a plain int; setStatus accepts any value, so the codes listed in the Javadoc are
     * not enforced here.
     */
    private int status;
    /**
     * Like status, any int is stored. Until setType runs the value is 0, which is not one of the
     * listed codes.
     */
    private int type;
    private long updateDate;
    private int updator;
    private int validState;

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getCreator() {
        return creator;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * Lazy default: null becomes 0.0 and is kept, so repeated reads return the same value until
     * setInvoiceAmount replaces it, possibly with null again.
     */
    public Double getInvoiceAmount() {
        if(invoiceAmount==null){
            invoiceAmount=0D;
        }
        return invoiceAmount;
    }

    public String getInvoiceCategory() {
        return invoiceCategory;
    }

    public long getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    /**
     * Applies the same rule as getInvoiceAmount to the summary amount. The two amounts are
     * independent, and nothing here checks that the summary is at least the single amount.
     */
    public Double getInvoiceSummaryAmount() {
        if(invoiceSummaryAmount==null){
            invoiceSummaryAmount=0D;
        }
        return invoiceSummaryAmount;
    }

    public String getName() {
        return name;
    }

    public String getOcrType() {
        return ocrType;
    }

    public int getOperation() {
        return operation;
    }

    public int getReceiveId() {
        return receiveId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public int getUpdator() {
        return updator;
    }

    public int getValidState() {
        return validState;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public void setInvoiceDate(long invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceSummaryAmount(Double invoiceSummaryAmount) {
        this.invoiceSummaryAmount = invoiceSummaryAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdator(int updator) {
        this.updator = updator;
    }

    public void setValidState(int validState) {
        this.validState = validState;
    }
}
