package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The ticket a third-party login goes on with.
 */
public class RespWxTicket extends BaseModel {

    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
