/*
 * Holds one friend's contribution to an invoice request: who helped (uid, name, header image), the
 * invoice given (id, OCR type, amount), the coins earned, and when. AskForInvoice keeps a list of
 * these entries.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class FriendsHelp extends BaseModel {

    /**
     * createDate : 2019-06-19 22:47:19
     * invoiceAmount : 90
     * invoiceId : 3d50d94c-936c-11e9-a2cd-005056908366
     * invoiceOcrType : JSH
     * microcoinAmount : 3
     * uid : 23839
     */

    private String createDate;
    private String headerUrl;
    private Double invoiceAmount;
    private String invoiceId;
    private String invoiceOcrType;
    private int microcoinAmount;
    private String name;
    private int uid;

    public String getCreateDate() {
        return createDate;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * A null amount becomes 0.0 and is stored, so the field stays non-null until
     * setInvoiceAmount(null) is called. The return type is Double, so this check is what keeps
     * callers from seeing null.
     */
    public Double getInvoiceAmount() {
        if(invoiceAmount==null){
            invoiceAmount=0D;
        }
        return invoiceAmount;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceOcrType() {
        return invoiceOcrType;
    }

    public int getMicrocoinAmount() {
        return microcoinAmount;
    }

    public String getName() {
        return name;
    }

    public int getUid() {
        return uid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceOcrType(String invoiceOcrType) {
        this.invoiceOcrType = invoiceOcrType;
    }

    public void setMicrocoinAmount(int microcoinAmount) {
        this.microcoinAmount = microcoinAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
