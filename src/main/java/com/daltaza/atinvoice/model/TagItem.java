/*
 * Pairs a key of any type with the text shown for it, plus an optional filter type, as one entry
 * of a tag list.
 */
package com.daltaza.atinvoice.model;

/**
 * 标签条目
 */
public class TagItem {

    /**
     * 显示在UI
     */
    private String showText;

    /**
     * 保存对应的特征值
     */
    private Object key;

    private String filterType;

    public TagItem() {
    }

    /**
     * Leaves filterType null; use the three-argument form when the entry must carry a filter type.
     */
    public TagItem(Object key, String showText) {
        this.key = key;
        this.showText = showText;
    }

    public TagItem(Object key, String showText, String filterType) {
        this.key = key;
        this.showText = showText;
        this.filterType = filterType;
    }


    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
}
