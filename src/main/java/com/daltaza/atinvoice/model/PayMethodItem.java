/*
 * Describes one pay method entry with three int fields: a text id, a type resource id and a type
 * value, each starting at 0 until its setter is called.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class PayMethodItem extends BaseModel {

    private int showTextId;
    private int typeResourceId;
    /**
     * Unset ints read as 0, so a 0 from getTypeValue cannot be told apart from a value that was
     * never set.
     */
    private int typeValue;

    public int getShowTextId() {
        return showTextId;
    }

    public int getTypeResourceId() {
        return typeResourceId;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setShowTextId(int showTextId) {
        this.showTextId = showTextId;
    }

    public void setTypeResourceId(int typeResourceId) {
        this.typeResourceId = typeResourceId;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }
}
