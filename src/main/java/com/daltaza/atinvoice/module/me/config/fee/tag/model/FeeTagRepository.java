/*
 * Declares the asynchronous data source behind fee tag configuration: loading first-level menus,
 * second-level tags and tag icons, and sending save, status update, delete, reorder and
 * team-switch requests. Each request reports through its own callback, which extends BaseCallback
 * for the failure path. The three getters expose the lists that the last successful loads left
 * behind in the implementation.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.model;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberContract;

import java.util.List;

public interface FeeTagRepository {
    /**
     * When replace is true the kept first-level list is cleared before the new page is added; when
     * false the page is appended to what is already kept.
     */
    void loadFirstLevelMenus(boolean replace, int tabType, RequestParams params, FirstLevelCallback callback);

    void loadSecondLevelMenus(boolean rootMenu, boolean replace, RequestParams params, SecondLevelCallback callback);

    void loadFeeTagIcons(RequestParams params, FeeTagIconsCallback callback);

    void saveFeeTag(RequestParams params, FeeTagSaveCallback callback);

    void updateFeeTag(RequestParams params, FeeTagUpdateCallback callback);

    void deleteFeeTag(RequestParams params, FeeTagDeleteCallback callback);

    void moveFeeTag(RequestParams params, FeeTagMoveCallback callback);

    void toggleAdmin(RequestParams params, TeamMemberContract.AdminToggleCallback callback);

    List<FirstLevelMenu> getFirstLevelMenus();

    List<SecondLevelMenu> getSecondLevelMenus();

    List<FeeTagIcon> getFeeTagIcons();

    interface FeeTagMoveCallback extends BaseCallback {
        void onMoved();
    }

    interface FeeTagDeleteCallback extends BaseCallback {
        void onDeleted();
    }

    interface FeeTagUpdateCallback extends BaseCallback {
        void onUpdated();
    }

    interface FeeTagSaveCallback extends BaseCallback {
        void onSuccess(String message);
    }

    interface FeeTagIconsCallback extends BaseCallback {
        void onIconsLoaded(List<FeeTagIcon> icons);
    }

    interface SecondLevelCallback extends BaseCallback {
        /**
         * menus is the whole kept list, while size counts only the items from this one response.
         */
        void onSecondLevelLoaded(List<SecondLevelMenu> menus, int size);
    }

    interface FirstLevelCallback extends BaseCallback {
        void onFirstLevelLoaded(List<FirstLevelMenu> menus, int size);
    }
}
