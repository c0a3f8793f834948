/*
 * Bundles a Class with two int ids. The only constructor takes all three, so no instance exists
 * without them, and setters can replace each one later.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ModelMainFrag extends BaseModel {
    /**
     * Raw Class type, so any class can be stored; nothing here checks what kind it is.
     */
    private Class fragment;
    private int imgID;
    private int stringID;

    public ModelMainFrag(Class fragment, int imgID, int stringID) {
        this.fragment = fragment;
        this.imgID = imgID;
        this.stringID = stringID;
    }

    public Class getFragment() {
        return this.fragment;
    }

    public int getImgID() {
        return this.imgID;
    }

    public int getStringID() {
        return this.stringID;
    }

    public void setFragment(Class fragment) {
        this.fragment = fragment;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public void setStringID(int stringID) {
        this.stringID = stringID;
    }
}
