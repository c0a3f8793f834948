/*
 * Groups the contracts between the bill account list pages and their presenter. Presenter covers
 * refreshing, paging, searching, deleting and reading items, and most of its methods are keyed by
 * the status that selects a page. A sub-interface adds a team id, and the view receives a page of
 * results and supplies a Context.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.contract.BaseView;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;

import java.util.List;

public class BillAccountListContract {

    public interface Presenter extends BasePresenter {
        /**
         * 刷新列表
         *
         * @param status
         */
        void refresh(int status);

        /**
         * 搜索
         */
        void search(String keyword);

        /**
         * 删除
         */

        void deleteBillAccount(int status, int selectedPosition);

        /**
         * Returns the item at that position in the status's list; the list page passes positions
         * with its header rows already subtracted.
         */
        RespBillAccountList getBillAccount(int status, int selectedPosition);

        void loadMore(int status);

        /**
         * 是否为空搜索
         */
        boolean isEmptySearch();

        void onEmptyClick();
    }

    /**
     * The presenter of a team's bill accounts (type 2).
     */
    public interface BillAccountListPresenter extends Presenter {

        void setTeamId(String teamId);
    }

    public interface BillAccountListView extends BaseView<Presenter> {

        /**
         * page tells the view which page of results this is; the list fragment forwards it to the
         * list's paging through sendHandle.
         */
        void showBillAccounts(List<RespBillAccountList> billAccounts, int page);

        Context getContext();

    }
}
