/*
 * Callbacks the fee-tag presenter uses to drive the selection dialog. They select the personal or
 * team tab, fill the icon pages, switch between the fee-tag area and the create-team prompt, and
 * show the chosen team or the teams to pick from.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;

import java.util.List;

public interface SelectFeeTagContract {

    /**
     * Implemented by SelectFeeTagDialogFragment, where getContext is satisfied by the Fragment
     * method with the same signature.
     */
    interface View extends BaseView {
        Context getContext();

        /**
         * 设置选中tab
         */
        void selectTab(String tabName);

        /**
         * 展示二级费用类型icon
         */
        void showFeeTagIconList(List<SecondLevelMenu> commonTagList);

        /**
         * 设置显示类型
         *
         * @param isShowFeeTagTip true:显示费用类型 false:显示创建企业提示
         */
        void showFeeTagVisible(boolean isUseSetting, boolean isShowFeeTagTip);

        /**
         * 展示选中企业
         */
        void showSelectedTeam(Team team);

        /**
         * 展示相关企业列表
         */
        void showTeamList(List<Team> teamList, boolean useCreateTeamTip, boolean isUseSetting);
    }
}
