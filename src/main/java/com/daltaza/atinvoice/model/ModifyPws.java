package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The new password of the logged-in user.
 */
public class ModifyPws extends BaseModel {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
