package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Asks to join a company: the user's name and phone, the company's id and a remark.
 */
public class JoinBusinessRequest extends BaseModel {

    private String username;
    private String usernumber;
    private String orgid;
    private String remark;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernumber(String usernumber) {
        this.usernumber = usernumber;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
