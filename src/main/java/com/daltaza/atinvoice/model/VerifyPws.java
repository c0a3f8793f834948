package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The logged-in user's current password, to be checked.
 */
public class VerifyPws extends BaseModel {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
