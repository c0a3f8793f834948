package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Asks for the QR code of a company, named by its id.
 */
public class ReqGetQRCodePic extends BaseModel {

    private String orgid;

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
}
