/*
 * Write-only body with one name field, which stays null until it is set.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The user's new name.
 */
public class UpdateNameRequest extends BaseModel {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
