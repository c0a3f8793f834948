package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Who shared cards with the user.
 */
public class ECardOwnerHome extends BaseModel {

    private String name;

    public String getName() {
        return name;
    }
}
