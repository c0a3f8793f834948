/*
 * Drives paged loading of the rank list at 15 rows per page: it keeps the page number, asks the
 * model for that page, and tells the view whether more pages exist. loadFirstPage and refresh
 * reset the page to 1, while loadNextPage advances it before loading.
 */
package com.daltaza.atinvoice.module.wecoins.rank.presenter;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Rank;
import com.daltaza.atinvoice.module.wecoins.rank.contract.RankContract;
import com.daltaza.atinvoice.module.wecoins.rank.model.RankModel;

import java.util.List;

public class RankPresenter extends BasePresenter<RankContract.View2, RankContract.Model> {
    private int currentPage;

    public RankPresenter(RankContract.View2 view, RankModel model) {
        this.view = view;
        this.model = model;
    }

    private void onRanksLoaded(List<Rank> content, int totalPage, boolean isRefresh) {
        if (view == null) return;
        boolean hasMoreData = false;
        // Example: page 2 with totalPage 3 means more data exists; page 3 of 3 does not. A failure
        // passes totalPage 0, so the flag is false then.
        if (currentPage < totalPage) {
            hasMoreData = true;
        }
        view.showRanks(content, isRefresh, hasMoreData);
        view.dismissProcess();
    }

    private void loadPage(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.PAGE, currentPage);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 15);
        view.showProcess();
        model.loadRanks(isRefresh, params, new RankContract.Model.LoadCallback() {
            @Override
            public void onRanksLoaded(List<Rank> content, int totalPage) {
                RankPresenter.this.onRanksLoaded(content, totalPage, isRefresh);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                // A failure reaches the view as null content with no more data.
                RankPresenter.this.onRanksLoaded(null, 0, isRefresh);
            }
        });
    }

    public void loadFirstPage(boolean isRefresh) {
        currentPage = 1;
        // Loads as a refresh whatever the argument, so the model discards earlier pages.
        loadPage(true);
    }

    public void refresh() {
        loadFirstPage(false);
    }

    public void loadNextPage() {
        currentPage++;
        loadPage(false);
    }
}
