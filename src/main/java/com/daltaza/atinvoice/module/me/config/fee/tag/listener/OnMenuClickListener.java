package com.daltaza.atinvoice.module.me.config.fee.tag.listener;

/**
 * Told which first-level menu was clicked in the left list.
 */
public interface OnMenuClickListener {

    /**
     * menuId is null for the first row, which stands for all menus.
     */
    void onMenuClick(Integer menuId);

    /**
     * type is 1 for a menu with an icon and 2 for one without.
     */
    void onMenuTypeChange(int type);
}
