/*
 * Menu entry holding an id, name, availability value and ImgId image record, made checkable
 * through a text form of its id.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.base.checkable.CheckableItem;
import com.daltaza.atinvoice.model.base.BaseModel;

public class FirstLevelMenu extends BaseModel implements CheckableItem {
    private Integer available;
    private int feeFlag;
    private Integer id;
    private ImgId imgId;
    private String name;

    public Integer getAvailable() {
        return available;
    }

    /**
     * Concatenation turns a null id into the text "null", so this never returns null.
     */
    @Override
    public String getCheckedId() {
        return id+"";
    }

    public Integer getId() {
        return id;
    }

    public ImgId getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    /**
     * Parses a decimal integer; on null or on text like "12a" the exception is printed and the
     * previous id is kept.
     */
    public void setCheckedId(String id) {
        try {
            this.id = Integer.valueOf(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgId(ImgId imgId) {
        this.imgId = imgId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
