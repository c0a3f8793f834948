/*
 * Read-only ranking row holding a name, a head image URL and a summed amount; no method here sets
 * any field.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * One row of the WeCoin ranking.
 */
public class Rank extends BaseModel {

    private String name;
    private String headUrl;
    private String sumAmount;

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSumAmount() {
        return sumAmount;
    }
}
