/*
 * Request body that adds an _id, an application key and the application's PDF address to whatever
 * it inherits from ReqIdsList. All three are plain strings that the setters store without checks.
 */
package com.daltaza.atinvoice.model.req;

public class ReqSendEmail extends ReqIdsList {
    private String _id;
    private String askForId;// 申请单主键

    private String pdf; // 申请单pdf地址

    public String getAskForId() {
        return askForId;
    }

    public String getPdf() {
        return pdf;
    }

    public String get_id() {
        return _id;
    }

    public void setAskForId(String askForId) {
        this.askForId = askForId;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
