/*
 * Defines the two sides of the quick-account detail screen. View2 lists what the screen can
 * display or refresh. Presenter lists the data operations and hands results back through callback
 * interfaces. Save and delete report success through their own nested callbacks, while fee-tag and
 * team loading use callback types from other modules.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;

import java.util.List;

public interface QuickAccountContract {

    interface View2 extends BaseView2 {

        void showSecondLevelMenus(List<SecondLevelMenu> allMenus);

        /**
         * refresh and hasMore travel with each team page, so the view can replace or append the
         * list and decide whether to offer more.
         */
        void showTeams(List<Team> teams, boolean refresh, boolean hasMore);

        void showQuickAccount(QuickAccount quickAccount);

        /**
         * The same account can be shown read-only or editable, depending on the flag.
         */
        void showQuickAccountEditable(QuickAccount quickAccount, boolean editable);

        void showTeam(Team team);

        /**
         * Edit and delete availability are passed separately, so either can be enabled without the
         * other.
         */
        void setButtonsState(boolean editable, boolean deletable);

        Context getViewContext();

        void refreshView();
    }

    interface Presenter extends BaseView {

        /**
         * The result arrives asynchronously through onSaveSuccess with the saved account, not as a
         * return value.
         */
        void saveQuickAccount(RequestParams params, SaveCallback callback);

        void deleteQuickAccount(RequestParams params, DeleteCallback callback);

        void loadFeeTags(RequestParams params, com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepository.SecondLevelCallback callback);

        void updateQuickAccount(QuickAccount account);

        /**
         * fetchFromRemote picks between a remote fetch and whatever the team model can supply
         * otherwise.
         */
        void loadTeams(boolean fetchFromRemote, RequestParams params, com.daltaza.atinvoice.module.me.team.data.TeamListModel.TeamListCallback callback);

        /**
         * Returns the presenter's current account, which updateQuickAccount replaces.
         */
        QuickAccount getQuickAccount();

        List<SecondLevelMenu> getSecondLevelMenus();

        interface SaveCallback extends BaseCallback {

            void onSaveSuccess(QuickAccount account);
        }

        interface DeleteCallback extends BaseCallback {

            void onDeleteSuccess(QuickAccount account);
        }
    }
}
