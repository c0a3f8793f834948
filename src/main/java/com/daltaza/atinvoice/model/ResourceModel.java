package com.daltaza.atinvoice.model;

/**
 * A feature shown with an image resource, a title and a description.
 */
public class ResourceModel {

    private int resId;
    private String title;
    private String desc;

    public ResourceModel(int resId, String title, String desc) {
        this.resId = resId;
        this.title = title;
        this.desc = desc;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
