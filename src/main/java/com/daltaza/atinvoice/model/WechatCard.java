/*
 * Carries the identifiers used to place an invoice in the WeChat card wallet: app id, card id,
 * encrypted code, add-invoice ticket and invoice id, all as strings.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class WechatCard extends BaseModel {

    /**
     * 应用ID
     */
    private String app_id;

    /**
     * 微信卡包发票ID
     */
    private String card_id;

    /**
     * 微信加密code: 微信卡包加密过的字段
     */
    private String encryptCode;

    /**
     * 微信加密code: 微信卡包加密过的字段
     */
    private String encrypt_code;

    /**
     * 微信添加发票ticket
     */
    private String ticket;

    /**
     * 微信发票标识ID
     */
    private String wxInvoiceId;

    /**
     * The accessor names keep the field's underscore, so name-based mappers see the property as
     * app_id.
     */
    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * encryptCode and encrypt_code are separate fields, each with its own accessors. Setting one
     * leaves the other unchanged, so callers must read whichever one the data filled.
     */
    public String getEncryptCode() {
        return encryptCode;
    }

    public void setEncryptCode(String encryptCode) {
        this.encryptCode = encryptCode;
    }

    public String getEncrypt_code() {
        return encrypt_code;
    }

    public void setEncrypt_code(String encrypt_code) {
        this.encrypt_code = encrypt_code;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getWxInvoiceId() {
        return wxInvoiceId;
    }

    public void setWxInvoiceId(String wxInvoiceId) {
        this.wxInvoiceId = wxInvoiceId;
    }

}
