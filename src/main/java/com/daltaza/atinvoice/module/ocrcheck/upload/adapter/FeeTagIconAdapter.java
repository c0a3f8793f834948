package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import com.daltaza.atinvoice.model.SecondLevelMenu;

import java.util.List;
import java.util.Map;

/**
 * One page of the fee-type icons (TagAdapter's grid), for the fee-type dialog.
 */
public class FeeTagIconAdapter extends TagAdapter {

    public interface FeeTagIconSelectedListener {

        void onIconSelected(SecondLevelMenu secondLevelMenu);

        void onSettingClick();
    }

    public FeeTagIconAdapter(boolean showSettingItem, int page, List<SecondLevelMenu> menus, Map<String, Boolean> checkedMap) {
        super(showSettingItem, page, menus, checkedMap);
    }

    /**
     * Draws the selection again: it may have been made on another page.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
