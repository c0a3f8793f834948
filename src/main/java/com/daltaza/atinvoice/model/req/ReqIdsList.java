/*
 * Groups the id lists, user ids, transfer data, email addresses and invoice data of a submission,
 * on top of the token fields inherited from BaseModelWithToken. Each list is a raw java.util.List,
 * so the compiler checks no element type, and callers must agree on what each one holds.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModelWithToken;

import java.util.List;

/**
 * @Description: 上传到消防局/上传到功德箱请求实体类
 */
public class ReqIdsList extends BaseModelWithToken {
    private List ids;//	导出文件的id集合（ 3item以内的票据集合列表）、暂不使用
    private List userIds; //	用户id集合，（提交消防局时用，用于进行票据归属用户的客户额度减半）
    private List uIds;//	真正关联的id集合（会有为空的情况下，暂不使用）、
    private List transferData;//	dtos 每条数据带消防局提交的意向信息
    private List sendEmails;//	接收的邮箱 暂不使用
    private List invoiceResponses;//	真正要转入到消防局的数据

    public List getIds() {
        return ids;
    }

    public List getInvoiceResponses() {
        return invoiceResponses;
    }

    public List getSendEmails() {
        return sendEmails;
    }

    public List getTransferData() {
        return transferData;
    }

    public List getUserIds() {
        return userIds;
    }

    /**
     * The accessors keep the field's lowercase u, so they are getuIds and setuIds rather than
     * getUIds.
     */
    public List getuIds() {
        return uIds;
    }

    public void setIds(List ids) {
        this.ids = ids;
    }

    public void setInvoiceResponses(List invoiceResponses) {
        this.invoiceResponses = invoiceResponses;
    }

    public void setSendEmails(List sendEmails) {
        this.sendEmails = sendEmails;
    }

    public void setTransferData(List transferData) {
        this.transferData = transferData;
    }

    public void setUserIds(List userIds) {
        this.userIds = userIds;
    }

    public void setuIds(List uIds) {
        this.uIds = uIds;
    }
}
