package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * An invoice named by its id in a request list.
 */
public class IdObject extends BaseModel {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
