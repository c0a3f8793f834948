/*
 * Holds the type, ticket, creation time and expiry of a WeChat credential, all as Strings. Because
 * createTime and expiresIn are text, this class does no arithmetic on them, and a caller must
 * parse both before comparing times.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 获取微信 token 和 ticket 等信息
 */
public class WechatRequest extends BaseModel {

    private String createTime;
    private String expiresIn;
    private String ticket;
    private String type;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getTicket() {
        return ticket;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setType(String type) {
        this.type = type;
    }
}
