/*
 * Gives read-only access to a gift. The class has no setters, so its fields change only by means
 * outside it.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A gift the user got with WeCoins; status -1 shows it greyed out.
 */
public class Gift extends BaseModel {

    /**
     * An int, so an absent id reads as 0.
     */
    private int id;
    private String name;
    private String commodityImg;
    /**
     * A second image alongside commodityImg; the class comment ties the grey look to status -1.
     */
    private String commodityGreyImg;
    private String createDate;
    /**
     * A primitive int, so an unset status reads as 0, not -1.
     */
    private int status;
    /**
     * Kept as text and never parsed here.
     */
    private String thirdExpiretime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public String getCommodityGreyImg() {
        return commodityGreyImg;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }

    public String getThirdExpiretime() {
        return thirdExpiretime;
    }
}
