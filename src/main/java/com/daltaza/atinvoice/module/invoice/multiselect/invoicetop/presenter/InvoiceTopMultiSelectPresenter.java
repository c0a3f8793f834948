/*
 * Pages through the user's invoice titles, filtered by a keyword, and keeps them for the picker.
 * refresh and loadMore set the page and call loadCards, which captures the page and whether this
 * is a refresh. Its callback replaces the cards on a refresh and appends otherwise, then passes
 * the whole list to the view. A failed next page steps the counter back so the next loadMore asks
 * for it again. setKeyword only stores the keyword; it takes effect on the next load.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqECardList;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.contract.InvoiceTopMultiSelectContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the user's invoice titles 10 at a time, filtered by the keyword, and hands the picked one
 * to the view.
 */
public class InvoiceTopMultiSelectPresenter extends BasePresenter<InvoiceTopMultiSelectContract.InvoiceTopMultiSelectView, Object> {

    /**
     * A full page of 10 cards is taken to mean more may follow.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Every card loaded since the last refresh.
     */
    private List<ECard> cards = new ArrayList<>();
    /**
     * 1-based page of the latest request.
     */
    private int page = 1;
    /**
     * Null until setKeyword is called; sent as it stands.
     */
    private String keyword;

    @Inject
    public InvoiceTopMultiSelectPresenter(InvoiceTopMultiSelectContract.InvoiceTopMultiSelectView view) {
        this.view = view;
    }

    /**
     * The picker needs nothing from its arguments; the first page is loaded here.
     */
    public void parseArguments(Bundle arguments) {
        // arguments is not read.
        refresh();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }

    public void refresh() {
        page = 1;
        loadCards(true);
    }

    public void loadMore() {
        page++;
        loadCards(false);
    }

    public void selectCard(ECard card) {
        view.onCardSelected(card);
    }

    private void loadCards(final boolean isRefresh) {
        ReqECardList req = new ReqECardList();
        // Captured so a late failure only steps the counter back when no newer request has moved
        // it.
        final int requestPage = page;
        req.setPage(page);
        req.setPageSize(PAGE_SIZE);
        req.setKeyword(keyword);
        RequestParams params = new RequestParams();
        params.setBody(req);
        ApiEndpoints.listAllECards(params, new ApiCallback<BaseResponse<List<ECard>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<List<ECard>> response) {
                if (view == null) {
                    return;
                }
                if (code == 10000 && response != null && response.getData() != null) {
                    if (isRefresh) {
                        cards.clear();
                    }
                    cards.addAll(response.getData());
                    // hasMoreData is true only for a full page: 10 cards give true and 7 give
                    // false; when the total is an exact multiple of 10, one more empty page is
                    // asked for.
                    view.showData(cards, isRefresh, response.getData().size() >= PAGE_SIZE);
                } else if (code == 10100) {
                    // 10100: no WeChat account is bound yet.
                    view.showBindDialog();
                } else {
                    // Any other code, or a missing body, is reported through onFailure, which also
                    // steps the page back.
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Example: page 3 fails while page is still 3, so page returns to 2 and the next
                // loadMore asks for 3 again; if a refresh reset page to 1 meanwhile, requestPage
                // differs and nothing changes.
                if (!isRefresh && page == requestPage) {
                    page--;
                }
                if (view == null) {
                    return;
                }
                // null tells the view the load failed; the cards already held stay untouched.
                view.showData(null, isRefresh, false);
            }
        });
    }
}
