/*
 * Describes one home entry: an icon, name and description stored as ints, a target class and
 * Intent, a request code, a layout id, an enabled flag and a grid span size.
 */
package com.daltaza.atinvoice.model;

import android.content.Intent;

import com.daltaza.atinvoice.model.base.BaseModel;

public class HomeItem extends BaseModel {
    private int iconID;
    private int name;
    private int description;
    private Class clazz;
    private Intent intent;
    /**
     * Starts false, so an item stays disabled until setEnable(true) is called.
     */
    private boolean enable = false;
    private int requestCode;
    private int layoutID;

    /**
     * Defaults to 6; the setter accepts any int, including 0 or negatives, without a check.
     */
    private int spanSize = 6;

    /**
     * Creates an empty Intent up front, so getIntent returns a non-null Intent unless
     * setIntent(null) is called. The getter hands back this same instance, so callers can fill it
     * in place.
     */
    public HomeItem () {
        intent = new Intent();
    }

    public Class getClazz() {
        return clazz;
    }

    public int getDescription() {
        return description;
    }

    public int getIconID() {
        return iconID;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getLayoutID() {
        return layoutID;
    }

    public int getName() {
        return name;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
