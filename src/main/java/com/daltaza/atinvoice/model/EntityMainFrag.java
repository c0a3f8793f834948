/*
 * Describes one main-page tab as a fragment class together with resource ids for its image, text
 * and text color.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * 主页面Fragment实体类
 *
 */

public class EntityMainFrag extends BaseModel {

    /**
     * Fragment
     */
    private Class fragment;
    /**
     * Fragment对应的图片
     */
    private int imgID;

    /**
     * Fragment对应的字体颜色
     */

    private int stringColorID;
    /**
     * Fragment对应的字串ID
     */
    private int stringID;

    /**
     * The arguments run fragment, image, text and then text color, which differs from the field
     * order where color comes before text. Swapping the two int arguments still compiles but shows
     * the wrong resource.
     */
    public EntityMainFrag(Class fragment, int imgID, int stringID, int stringColorID) {
        this.fragment = fragment;
        this.imgID = imgID;
        this.stringID = stringID;
        this.stringColorID = stringColorID;
    }

    public Class getFragment() {
        return fragment;
    }

    public int getImgID() {
        return imgID;
    }

    public int getStringColorID() {
        return stringColorID;
    }

    public int getStringID() {
        return stringID;
    }

    public void setFragment(Class fragment) {
        this.fragment = fragment;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public void setStringColorID(int stringColorID) {
        this.stringColorID = stringColorID;
    }

    public void setStringID(int stringID) {
        this.stringID = stringID;
    }
}
