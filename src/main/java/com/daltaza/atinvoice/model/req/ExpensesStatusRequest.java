package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.IdObject;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * description：更新报销状态的请求参数
 */

public class ExpensesStatusRequest extends BaseModel {

    /**
     * dataList : [{"id":"9cb3ab4c-8691-4677-9c3a-56734a1db392"}]
     * sendEmail : 发票发送到的邮箱，为空时不发送
     */

    private String sendEmail;
    private List<IdObject> dataList;

    /**
     * Returns a raw List; its elements are the IdObject values passed to setDataList.
     */
    public List getDataList() {
        return dataList;
    }

    public String getSendEmail() {
        return sendEmail;
    }

    public void setDataList(List<IdObject> dataList) {
        this.dataList = dataList;
    }

    /**
     * The address the invoices are mailed to; empty sends no mail.
     */
    public void setSendEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }
}
