/*
 * Holds three strings, each paired with a getter and a setter. Each field starts as null and
 * changes only through its setter.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The company a user belongs to or applies to.
 */
public class Business extends BaseModel {

    private String companyId;
    private String companyName;
    /**
     * Stored as plain text; nothing here checks its form.
     */
    private String logoUrl;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
