/*
 * Loads account-book entries page by page, 10 per request, sending the keyword and the activity's
 * ids each time. Results go into one accounts list that the activity's adapter also wraps: refresh
 * resets to page 1 and replaces the list, and loadMore appends the next page. Each load shows
 * progress and ends in onAccountsLoaded, which hides it and passes the list and the page's size to
 * the view. confirmSelection checks the count and maps ids to loaded entries.
 */
package com.daltaza.atinvoice.module.account.book.multiselect;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqInvoiceList;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountBookMultiSelectPresenter extends BasePresenter<AccountBookMultiSelectView, Object> {
    /**
     * A live list shared with the adapter through getAccounts.
     */
    private List<QuickAccount> accounts = new ArrayList<>();
    private List<String> selectedIds;
    private boolean loading = false;
    private String keyWord;//关键字
    /**
     * The last page requested: reset to 1 by loadAccounts, raised by loadMore and lowered again if
     * that page fails.
     */
    private int pageNumber;//页数

    /**
     * Starts the page-1 load, then fetches a uuid only when the stored user info has an empty one.
     */
    public void init() {
        refresh();
        if (TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getUuid())) {
            loadUuid();
        }
    }

    /**
     * Matches follow the order of ids, not of the list: ids [b, a] over accounts [a, b, c] give
     * [b, a]. Ids not among the loaded entries are skipped, and a repeated id adds its entry
     * twice.
     */
    public void confirmSelection(List<String> ids) {
        if (validateSelection(ids)) return;
        List<QuickAccount> selectedAccounts = new ArrayList<>();
        for (String id : ids) {
            for (int i = 0; i < accounts.size(); i++) {
                QuickAccount account = accounts.get(i);
                if (TextUtils.equals(account.getUuid(), id)) {
                    selectedAccounts.add(account);
                    break;
                }
            }
        }
        if (view == null) return;
        view.returnSelected(selectedAccounts);
    }

    /**
     * True means blocked: 0 ids or more than 30 shows a toast, so only 1 to 30 ids pass.
     */
    private boolean validateSelection(List<String> ids) {
        if (ids.size() == 0) {
            ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.please_pick_invoice));
            return true;
        }
        if (ids.size() > 30) {
            ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.reimburse_not_more_than_30));
            return true;
        }
        return false;
    }

    /***
     * 请求账单数据
     */
    public void loadAccounts(final boolean isRefresh) {
        // The indicator shown here is hidden in onAccountsLoaded on both success and failure.
        view.showProcess();
        ApiCallback apiCallback = new ApiCallback<BaseResponse<RespListWrapper<QuickAccount>>>() {
            @Override
            protected void onSuccess(int code, String message, String jsonObj, BaseResponse<RespListWrapper<QuickAccount>> response) {
                // Only code 10000 updates the list. Any other code is handled like a failure.
                if (code == 10000) {
                    // Page 1 replaces the whole list; the count passed on is this page's size, not
                    // the list total.
                    updateAccounts(true, response.getData().getContent());
                    onAccountsLoaded(accounts, response.getData().getContent().size());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String msg) {
                onAccountsLoaded(null, 0);
            }
        };
        // Every reload starts over at page 1 with page size 10, the keyword and the caller's ids.
        pageNumber = 1;
        ReqInvoiceList reqInvoiceList = new ReqInvoiceList();
        reqInvoiceList.setPage(pageNumber);
        reqInvoiceList.setPageSize(10);
        reqInvoiceList.setKeyWord(keyWord);
        reqInvoiceList.setIds(selectedIds);
        RequestParams requestParams = new RequestParams();
        requestParams.setBody(reqInvoiceList);

        ApiEndpoints.listAccountBookDates(requestParams, apiCallback);
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * The parameter shadows the field; callers pass either the field or null.
     */
    private void onAccountsLoaded(List<QuickAccount> accounts, int readCount) {
        view.dismissProcess();
        view.showAccounts(accounts, readCount);
    }

    //刷新时先清空集合中的数据
    private void updateAccounts(boolean isRefresh, List<QuickAccount> accounts) {
        // True clears first so a reload replaces the list; false appends the next page.
        if (isRefresh) this.accounts.clear();
        this.accounts.addAll(accounts);
    }

    /**
     * Exchanges the stored login token for a uuid and saves it in the user info.
     */
    public void loadUuid() {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        ApiEndpoints.checkToken(params, new ApiCallback() {
            @Override public void onFailure(String msg) {
                if (view == null) return;
                view.dismissProcess();
            }

            @Override protected void onSuccess(int code, String message, String jsonObj, Object obj) {
                if (view == null) return;
                // The key checks are substring tests on the raw JSON text; data.uuid is read only
                // when code is 10000 and both keys appear.
                if (code == 10000 && jsonObj.contains(ApiConstants.ResponseKeys.DATA) && jsonObj.contains(ApiConstants.RequestKeys.UUID)) {
                    String tmpString = JsonUtils.getString(jsonObj, ApiConstants.ResponseKeys.DATA);
                    String uuid = JsonUtils.getString(tmpString, ApiConstants.RequestKeys.UUID);
                    SpUtils.getUserInfoOrEmpty().setUuid(uuid);
                } else {
                    // Any other reply ends in onFailure, which only hides the progress indicator.
                    onFailure(message);
                }
            }
        });
    }

    public void refresh() {
        loadAccounts(false);
    }

    /***
     * 分页加载数据
     */
    public void loadMore() {
        ApiCallback apiCallback = new ApiCallback<BaseResponse<RespListWrapper<QuickAccount>>>() {
            @Override
            protected void onSuccess(int code, String message, String jsonObj, BaseResponse<RespListWrapper<QuickAccount>> response) {
                if (code == 10000) {
                    updateAccounts(false, response.getData().getContent());
                    onAccountsLoaded(accounts, response.getData().getContent().size());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Rolls back the bump: pageNumber 1 asks for 2, and a failure returns it to 1 so
                // the next try asks for 2 again.
                pageNumber--;
                AccountBookMultiSelectPresenter.this.onAccountsLoaded(null, 0);
            }
        };
        // The page number grows before the request and is rolled back if it fails.
        pageNumber++;
        ReqInvoiceList reqInvoiceList = new ReqInvoiceList();
        reqInvoiceList.setPage(pageNumber);
        reqInvoiceList.setPageSize(10);
        reqInvoiceList.setKeyWord(keyWord);
        reqInvoiceList.setIds(selectedIds);
        RequestParams requestParams = new RequestParams();
        requestParams.setBody(reqInvoiceList);
        view.showProcess();
        ApiEndpoints.listAccountBookDates(requestParams, apiCallback);
    }

    /**
     * Returns the field itself, so the adapter and presenter work on the same list.
     */
    public List<QuickAccount> getAccounts() {
        return accounts;
    }
}
