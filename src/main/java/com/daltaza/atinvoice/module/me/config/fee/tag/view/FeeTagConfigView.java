/*
 * Calls a presenter makes on the fee tag configuration screen to fill its two-level menu, toggle
 * the right panel and switch, and show icons.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.view;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.model.SecondLevelMenu;

import java.util.List;

/**
 * 费用标签配置view
 */

public interface FeeTagConfigView extends BaseView2 {

    void showFirstLevelMenus(List<FirstLevelMenu> firstLevelMenuList);

    void refreshView();

    void setRightPanelVisible(boolean show, int position);

    void setSwitchChecked(boolean checked);

    /**
     * The two flags let one call choose the network-error state, the empty state or the list.
     */
    void showSecondLevelMenus(boolean showNetworkError, boolean showNoData, boolean show, List<SecondLevelMenu> secondlevelMenuName);

    void showFeeTagIcons(List<FeeTagIcon> feeTagIconUrls);

    Context getHostContext();
}
