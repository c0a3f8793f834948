package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * One page of a home banner: the image it shows.
 */
public class ViewPagerItem extends BaseModel {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
