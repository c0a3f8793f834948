/*
 * Declares the contract for an ECard list screen: a source that loads a home summary, paged cards
 * or search results. Each is reported through its own callback, and a view renders them. The view
 * is told whether to replace or extend its list and whether more pages exist.
 */
package com.daltaza.atinvoice.module.invoice.top.card;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BaseCallback;
import com.daltaza.atinvoice.base.contract.BaseView2;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.req.ReqECardList;

import java.util.List;

public class ECardListContract {
    public interface ECardListSource {

        /**
         * 加载首页
         */
        void loadHome(ECardOwnerHomeCallback callback);

        interface ECardOwnerHomeCallback extends BaseCallback {
            void onHomeLoaded(List<ECardOwnerHomeWrapper> homeWrappers);
        }

        /**
         * 按页加载
         */
        void loadCards(boolean hasNext, ReqECardList param, PageLoadCallback callback);

        /**
         * Splits the outcome three ways: a page plus the overall total count, an empty result, or
         * a failure.
         */
        interface PageLoadCallback extends BaseCallback {
            void onPageLoaded(List<ECard> ecards, int totalCount);

            void onEmpty();

            void onLoadFailed();
        }

        /**
         * 搜索
         */
        void searchCards(boolean hasNext, String query, ECardListCallback callback);

        interface ECardListCallback extends BaseCallback {
            /**
             * The query string comes back alongside the results and total, so the receiver can
             * tell which search produced them.
             */
            void onCardsLoaded(List<ECard> ecards, int totalCount, String query);
        }
    }

    public interface ECardListView extends BaseView2 {

        void showHome(List<ECardOwnerHomeWrapper> homeWrappers);

        /**
         * clearData says whether the list is replaced or appended to, and hasMore whether another
         * page may be requested.
         */
        void showCards(List<ECard> ecards, boolean clearData, boolean hasMore);

        void showError(String errMsg);

        void showLoading();

        void hideLoading();

        Context getContext();
    }
}
