/*
 * Wraps one InvoiceDto with a remark, a user identifier and a token, each set and read through
 * plain accessors. It keeps its own token field while extending BaseModel rather than
 * BaseModelWithToken, which ReqIdsList uses.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 上传单个PDF发票请求的JavaBean
 */
public class UploadInvoiceRequest extends BaseModel {

    //用户唯一标识
    private String active_uid;

    //上传单个票据请求参数
    private InvoiceDto invoice;

    //票据备注
    private String mark;

    //用户认证token
    private String token;

    public String getActive_uid() {
        return active_uid;
    }

    /**
     * Returns the stored InvoiceDto reference itself, so edits made through it change this
     * request's invoice.
     */
    public InvoiceDto getInvoice() {
        return invoice;
    }

    public String getMark() {
        return mark;
    }

    public String getToken() {
        return token;
    }

    public void setActive_uid(String active_uid) {
        this.active_uid = active_uid;
    }

    public void setInvoice(InvoiceDto invoice) {
        this.invoice = invoice;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
