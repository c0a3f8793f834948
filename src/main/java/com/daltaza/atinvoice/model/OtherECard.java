/*
 * Bean carrying two string fields, an id and a creater OID, each null until its setter runs; it
 * adds no logic of its own beyond the BaseModel it extends.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class OtherECard extends BaseModel {
    private String id;
    private String createrOid;

    public String getCreaterOid() {
        return createrOid;
    }

    public String getId() {
        return id;
    }

    public void setCreaterOid(String createrOid) {
        this.createrOid = createrOid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
