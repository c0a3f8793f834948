/*
 * Describes one recognised invoice field: its key and value, title, hint, label, unit, type and
 * length, index and parent numbers, and fee values. A trip field also carries a nested list of
 * legs. OCRInvoice.getItemMap reads only key and value from each item.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class OCRInvoiceItem extends BaseModel {
    private boolean essential;
    private Integer feeFlag;
    private int feeTagOrRemark;
    private String hint;
    private int index;
    private String key;
    private String length;
    private int parent;
    private String title;
    private String type;
    private String unit;
    private Integer userCostTagId;
    private String value;
    /**
     * The hint above the field; for a formula field, the formula, e.g. "price*count".
     */
    private String label;
    /**
     * The legs of a trip field ("trip_list"), each a list of fields itself.
     */
    private List<OCRInvoiceItem> tripList;

    /**
     * Every String field starts as "", so getters return "" rather than null on a fresh item,
     * though a setter can still store null. tripList, feeFlag and userCostTagId are not touched
     * here and stay null.
     */
    public OCRInvoiceItem() {
        this.title = "";
        this.unit = "";
        this.value = "";
        this.type = "";
        this.length = "";
        this.key = "";
        this.hint = "";
        this.label = "";
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns null when the list was never filled, since the constructor leaves it unset and the
     * class has no setter for it.
     */
    public List<OCRInvoiceItem> getTripList() {
        return tripList;
    }

    /**
     * A boolean getter with a "get" prefix rather than "is"; bean introspection still reads it as
     * the property essential.
     */
    public boolean getEssential() {
        return this.essential;
    }

    public Integer getFeeFlag() {
        return this.feeFlag;
    }

    public int getFeeTagOrRemark() {
        return this.feeTagOrRemark;
    }

    public String getHint() {
        return this.hint;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Defaults to "". In OCRInvoice.getItemMap, items with equal keys overwrite one another, so
     * keys must differ for every value to survive there.
     */
    public String getKey() {
        return this.key;
    }

    public String getLength() {
        return this.length;
    }

    public int getParent() {
        return this.parent;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUnit() {
        return this.unit;
    }

    public Integer getUserCostTagId() {
        return this.userCostTagId;
    }

    public String getValue() {
        return this.value;
    }

    public void setEssential(boolean essential) {
        this.essential = essential;
    }

    public void setFeeFlag(Integer feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setFeeTagOrRemark(int feeTagOrRemark) {
        this.feeTagOrRemark = feeTagOrRemark;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserCostTagId(Integer userCostTagId) {
        this.userCostTagId = userCostTagId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
