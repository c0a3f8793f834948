/*
 * Holds the logo, organization name and organization id behind a QR code; each field is set and
 * read through plain accessors with no checks, so any of them may be null.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * desction: 二维码信息
 */
public class BusinessQRCodeResp extends BaseModel {
    private String logo;
    private String orgname;
    private String orgid;

    public String getLogo() {
        return logo;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }
}
