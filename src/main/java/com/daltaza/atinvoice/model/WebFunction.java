package com.daltaza.atinvoice.model;

/**
 * A row of a function or detail list: an icon resource (0 for none), a name and a value.
 */
public class WebFunction {

    private int resId;
    private String name;
    private String value;

    public WebFunction(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
