/*
 * Membership answer: status can only be read, while remark and the Business data can also be set,
 * so a caller may replace them after reading.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.Business;
import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The user's company membership: status 0 or 3 none, 1 applied, 2 joined.
 */
public class BusinessResp extends BaseModel {

    /**
     * Defaults to 0, which the class comment counts as no membership.
     */
    private int status;
    private String msg;
    private String remark;
    private Business data;

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Business getData() {
        return data;
    }

    public void setData(Business data) {
        this.data = data;
    }
}
