/*
 * Holds one tag record: its name, creator and updater ids, availability and fee flags, total-type
 * id and name, organization id and a selection flag. Text-item code reads and edits the tag
 * through its name. Apart from the existence check and the TextItem pair, each method plainly gets
 * or sets one field.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.TextItem;

public class TagEntity extends BaseModel implements TextItem {

    /**
     * Boxed so that an unsaved tag can carry null, which isTagExist reads as not existing.
     */
    private Integer id;
    private String name;//标签名称
    private int creater;
    private int updater;
    private int available;
    private int feeFlag;
    private int totalTypeId;
    private String totalTypeName;
    private int orgId; //企业id
    private boolean selected;//是否被选中

    /**
     * A tag counts as existing only when id is set and non-zero: null gives false, 0 gives false
     * and 12 gives true. The null test must come first, because comparing with 0 unboxes the
     * Integer and would throw on null.
     */
    public boolean isTagExist() {
        return id != null && id != 0;
    }

    /**
     * The TextItem text is the tag name itself, so getStr and getName return the same value.
     */
    @Override
    public String getStr() {
        return name;
    }

    /**
     * Writing through the TextItem interface renames the tag, since there is no separate text
     * field.
     */
    @Override
    public void setStr(String str) {
        name = str;
    }


    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getCreater() {
        return creater;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public int getFeeFlag() {
        return feeFlag;
    }

    public void setFeeFlag(int feeFlag) {
        this.feeFlag = feeFlag;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTotalTypeName() {
        return totalTypeName;
    }

    public void setTotalTypeName(String totalTypeName) {
        this.totalTypeName = totalTypeName;
    }

    public int getTotalTypeId() {
        return totalTypeId;
    }

    public void setTotalTypeId(int totalTypeId) {
        this.totalTypeId = totalTypeId;
    }

    public int getUpdater() {
        return updater;
    }

    public void setUpdater(int updater) {
        this.updater = updater;
    }
}
