/*
 * Drives paging for the detail list. Arguments set the record type and trigger the first page.
 * refresh resets to page one, and loadNextPage advances by one. Each request goes to the data
 * source with a page size of 10. Results and failures both end in showPage, which tells the view
 * whether more pages exist and hides the progress indicator.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.presenter;

import android.os.Bundle;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.WeCoinDetail;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.model.WeCoinDetailRepository;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.contract.WeCoinDetailContract;

import java.util.List;

public class WeCoinDetailPresenter extends BasePresenter<WeCoinDetailContract.View2, WeCoinDetailContract.DataSource> {

    private String type;

    /**
     * Current page number, starting at 1; set to 1 on refresh and incremented before each
     * next-page request. It keeps its value when a request fails.
     */
    private int page;

    public WeCoinDetailPresenter(WeCoinDetailContract.View2 _view, WeCoinDetailRepository _model) {
        view = _view;
        model = _model;
    }

    private void showPage(List<WeCoinDetail> recordList, int total, boolean refresh) {
        if (view == null) return;

        // Compares the page number with the total: on page 2 with total 5 there is more. On
        // failure total is 0, so hasMore is false.
        boolean hasMore = (page < total);
        view.showPage(recordList, refresh, hasMore);
        view.dismissProcess();
    }

    private void requestPage(final boolean refresh) {
        RequestParams requestParams = new RequestParams();
        requestParams.put(ApiConstants.PagingKeys.PAGE, page);
        requestParams.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);

        requestParams.put(ApiConstants.RequestKeys.TYPE, type);

        view.showProcess();
        model.loadPage(refresh, requestParams, new WeCoinDetailContract.DataSource.LoadCallback() {
            @Override
            public void onDataLoaded(List<WeCoinDetail> recordList, int total) {
                showPage(recordList, total, refresh);
            }

            @Override
            public void onDataNotAvailable(String info) {
                showPage(null, 0, refresh);
            }
        });
    }

    public void loadArguments(Bundle bundle) {
        // Without arguments neither the type is set nor the first page requested.
        if (bundle == null) return;

        type = bundle.getString("type");
        loadFirstPage();
    }

    public void refresh(boolean quietly) {
        page = 1;
        requestPage(true);
    }

    public void loadFirstPage() {
        refresh(false);
    }

    public void loadNextPage() {
        page++;
        requestPage(false);
    }
}
