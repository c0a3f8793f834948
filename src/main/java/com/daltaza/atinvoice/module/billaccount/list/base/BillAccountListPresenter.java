/*
 * Pages through a bill account list kept by the model under type 1. refresh and loadMore only move
 * the page number, and load sends it to the model with the keyword and the page size. The page
 * counter is the paging state that the calls share. A failed page is stepped back, so the next
 * loadMore asks for the same page again. Both getItem and deleteItem read the model's list, and a
 * successful delete reloads from the first page.
 */
package com.daltaza.atinvoice.module.billaccount.list.base;

import android.text.TextUtils;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListContract2;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListModel;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

/**
 * Pages through the bill accounts awaiting the user's approval (list type 1 of the repository),
 * 10 at a time, filtered by the keyword.
 */
public class BillAccountListPresenter extends BasePresenter<OcrResultListener.View, BillAccountListModel> {
    private static final int TYPE_APPROVALS = 1;
    /**
     * The page of the last request. refresh sets it back to 1, loadMore raises it, and a failed
     * loadMore lowers it again.
     */
    private int page = 1;
    private String keyword;

    public BillAccountListPresenter(OcrResultListener.View view, BillAccountListModel repository) {
        this.view = view;
        this.model = repository;
    }

    public void refresh() {
        page = 1;
        load(true);
    }

    public void loadMore() {
        page++;
        load(false);
    }

    private void load(final boolean clear) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.KEYWORD, keyword);
        params.put(ApiConstants.PagingKeys.PAGE_NUM, page);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);
        model.loadList(TYPE_APPROVALS, clear, params, new BillAccountListContract2.ListCallback() {
            @Override
            public void onSuccess(List<RespBillAccountList> items, int loadCount) {
                if (view == null) return;
                view.showData(items, loadCount);
            }

            @Override
            public void onDataNotAvailable(String message) {
                // Undoes the page++ of a failed loadMore. For example, page 3 fails, page goes
                // back to 2, and the next loadMore requests 3 again. A failed refresh leaves page
                // at 1.
                if (!clear && page > 1) page--;
                if (view == null) return;
                // A null list with count 0 is how the view learns that the request failed.
                view.showData(null, 0);
            }
        });
    }

    public RespBillAccountList getItem(int position) {
        return model.getItem(TYPE_APPROVALS, position);
    }

    /**
     * Deletes the bill account at position of the shown list, then reloads it.
     */
    public void deleteItem(int position) {
        RequestParams params = new RequestParams();
        // The uuid comes from the model's type 1 list, so position must index that list as it
        // stands now.
        params.put(ApiConstants.RequestKeys.UUID, getItem(position).getUuid());
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        view.showProcess();
        model.deleteItem(params, new BillAccountListContract2.DeleteCallback() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                view.dismissProcess();
                // Reloads the list from page 1 instead of removing the row on the screen.
                refresh();
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), message);
            }
        });
    }

    /**
     * Takes effect on the next refresh or loadMore.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }
}
