/*
 * Read-only package record; no setter or constructor here writes its fields, so they come filled
 * in already.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * An invoice-check package for sale.
 */
public class Quota extends BaseModel {

    private String id;
    private String title;
    /**
     * Amount and price are kept as strings, not numbers, so any arithmetic must parse them first.
     */
    private String amount;
    private String price;
    private int quantity;
    private String unit;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }
}
