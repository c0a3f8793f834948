/*
 * Drives the gift screen. It asks the model for pages of ten gifts, tracks the page number and
 * turns results into showGifts calls with a hasMore flag. Each list request is bracketed by
 * showProcess and dismissProcess. start and refresh go back to page 1 and replace the list;
 * loadNextPage moves on and appends. Detail requests pass a gift's id to the model and show the
 * result only if a view is still set.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.presenter;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Gift;
import com.daltaza.atinvoice.model.GiftDetail;
import com.daltaza.atinvoice.module.wecoins.mygift.model.GiftModel;
import com.daltaza.atinvoice.module.wecoins.mygift.contract.MyGiftContract;

import java.util.List;

public class MyGiftPresenter extends BasePresenter<MyGiftContract.View2, MyGiftContract.Model> {

    /**
     * 1-based number of the page most recently requested; hasMore is computed against it.
     */
    private int page;

    public MyGiftPresenter(MyGiftContract.View2 view, GiftModel model) {
        this.view = view;
        this.model = model;
    }

    public void start() {
        refresh(false);
    }

    public void refresh(boolean showProcess) {
        // The page is reset before the request, so the request and hasMore both use page 1.
        page = 1;
        loadGifts(true);
    }

    private void loadGifts(final boolean refresh) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.PagingKeys.PAGE_NUMBER, page);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);

        // The indicator shown here is dismissed in handleGifts on success and failure, but not if
        // the view has become null meanwhile.
        view.showProcess();
        model.fetchGifts(refresh, params, new MyGiftContract.Model.GiftsCallback() {
            @Override
            public void onGiftsLoaded(List<Gift> gifts, int totalPages) {
                handleGifts(gifts, totalPages, refresh);
            }

            @Override
            public void onDataNotAvailable(String errmsg) {
                // On failure the view gets a null list, and totalPages 0 makes hasMore false for
                // any page of 1 or more.
                handleGifts(null, 0, refresh);
            }
        });
    }

    private void handleGifts(List<Gift> gifts, int totalPages, boolean refresh) {
        if (view == null) {
            return;
        }

        // Example: page 2 of 3 gives hasMore true; page 3 of 3 gives false.
        boolean hasMore = page < totalPages;
        view.showGifts(gifts, refresh, hasMore);
        view.dismissProcess();
    }

    public void loadNextPage() {
        // The page is incremented before the request, so the request asks for the new page.
        page++;
        loadGifts(false);
    }

    public void loadGiftDetail(Gift gift) {
        // A null gift is dropped so that requestGiftDetail can call getId.
        if (gift == null) {
            return;
        }

        requestGiftDetail(gift);
    }

    public void requestGiftDetail(final Gift gift) {
        RequestParams params = new RequestParams();
        // The params are sent empty; only the gift's id selects the detail.
        model.fetchGiftDetail(gift.getId(), params, new MyGiftContract.Model.DetailCallback() {
            @Override
            public void onGiftDetailLoaded(GiftDetail detail) {
                if (view == null) {
                    return;
                }

                view.showGiftDetail(detail);
            }

            @Override
            public void onDataNotAvailable(String errmsg) {

            }
        });
    }
}
