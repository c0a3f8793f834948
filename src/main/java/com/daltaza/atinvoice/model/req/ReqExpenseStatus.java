/*
 * Wraps a list of ReqDeleteInvoice items together with an email address, both stored and returned
 * unchanged.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class ReqExpenseStatus  extends BaseModel{
    private List<ReqDeleteInvoice> dataList;
    private String sendEmail;

    public List<ReqDeleteInvoice> getDataList() {
        return dataList;
    }

    /**
     * The accessor pair is named getEmail and setEmail while the field it reads and writes is
     * sendEmail.
     */
    public String getEmail() {
        return sendEmail;
    }

    public void setDataList(List<ReqDeleteInvoice> dataList) {
        this.dataList = dataList;
    }

    public void setEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }
}
