/*
 * Drives three bill account list views, one for each of types 0, 1 and 2, over the shared model.
 * Each request sets currentType and builds paging parameters with the login token, the keyword and
 * a page size of 10. onListLoaded then routes the model's result to the view for that type.
 * loadList starts again at page 1 and has the model replace its cached list; loadMore moves page
 * on and has the model append. keyword and filterCode are only stored by their setters and take
 * effect on the next request.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

public class BillAccountListPresenter implements BillAccountListContract.BillAccountListPresenter {
    /**
     * Holds the cached lists that getBillAccount reads by position, so positions match what the
     * views were last given.
     */
    private BillAccountListModel model;
    private BillAccountListContract.BillAccountListView firstListView, secondListView, thirdListView;
    /**
     * Restarts at 1 on each loadList and grows by one on each loadMore that does not fail.
     */
    private int page = 1;
    private String keyword;
    /**
     * Stored by loadList and read back only by refresh, which passes it on to loadList again.
     */
    private boolean expandRefresh;
    /**
     * The last type requested; onEmptyClick reloads this one.
     */
    private int currentType = 1;
    private String filterCode;

    /**
     * Each non-null view is given this presenter, so its actions come back here.
     */
    public BillAccountListPresenter(BillAccountListModel model, BillAccountListContract.BillAccountListView firstListView, BillAccountListContract.BillAccountListView secondListView, BillAccountListContract.BillAccountListView thirdListView) {
        this.model = model;
        this.firstListView = firstListView;
        this.secondListView = secondListView;
        this.thirdListView = thirdListView;
        if (firstListView != null)
            firstListView.setPresenter(this);
        if (secondListView != null)
            secondListView.setPresenter(this);
        if (thirdListView != null)
            thirdListView.setPresenter(this);

    }

    /**
     * Hides progress and hands over the items. Failures arrive here as null and 0, so the view
     * gets a null list rather than the last one.
     */
    private void onListLoaded(int type, List<RespBillAccountList> items, int totalCount) {
        if (type == 0) {
            firstListView.dismissProcess();
            firstListView.showBillAccounts(items, totalCount);
        } else if (type == 1) {
            secondListView.dismissProcess();
            secondListView.showBillAccounts(items, totalCount);
        } else if (type == 2) {
            thirdListView.dismissProcess();
            thirdListView.showBillAccounts(items, totalCount);
        }
    }

    /**
     * Retries whichever type was requested last, going through refresh so progress is shown again.
     */
    @Override
    public void onEmptyClick() {
        refresh(currentType);
    }

    /**
     * Shows progress for the type, then loads page 1 again. The model clears that type's cached
     * list, because loadList always asks it to.
     */
    @Override
    public void refresh(final int type) {
        if (type == 0) {
            firstListView.showProcess();
        } else if (type == 1) {
            secondListView.showProcess();
        } else if (type == 2) {
            thirdListView.showProcess();
        }

        currentType = type;
        loadList(type, expandRefresh);
    }

    @Override
    public void start() {

    }

    /**
     * Reads the record from the model's cache by position, so position must come from the list the
     * view last showed. On success it shows a toast and calls refresh, which reloads page 1 and
     * replaces the cache without the deleted record. On failure it only shows the message in a
     * toast.
     */
    @Override
    public void deleteBillAccount(final int type, final int position) {
        currentType = type;
        RequestParams params = new RequestParams();

        RespBillAccountList item = getBillAccount(type, position);
        params.put(ApiConstants.RequestKeys.UUID, item.getUuid());
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        model.deleteItem(params, new BillAccountListContract2.DeleteCallback() {
            @Override
            public void onSuccess() {
                if (type == 0) {
                    ToastUtils.show(firstListView.getContext(), R.string.shanchuchenggong);
                } else if (type == 1) {
                    ToastUtils.show(secondListView.getContext(), R.string.shanchuchenggong);
                } else if (type == 2) {
                    ToastUtils.show(thirdListView.getContext(), R.string.shanchuchenggong);
                }
                refresh(type);
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (type == 0) {
                    ToastUtils.show(firstListView.getContext(), message);
                } else if (type == 1) {
                    ToastUtils.show(secondListView.getContext(), message);
                } else if (type == 2) {
                    ToastUtils.show(thirdListView.getContext(), message);
                }
            }
        });
    }

    /**
     * Sends true to the model whatever isRefresh is, so page 1 replaces the type's cached list. A
     * failure still reaches the view, as null with a count of 0, and page stays at 1.
     */
    public void loadList(final int type, boolean isRefresh) {
        currentType = type;
        this.expandRefresh = isRefresh;
        page = 1;

        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.RequestKeys.KEYWORD, keyword);
        params.put(ApiConstants.PagingKeys.PAGE_NUM, page);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);
        // Only type 2 sends the filter code set by search() or setTeamId().
        if (type == 2) {
            params.put(ApiConstants.RequestKeys.FILTER_CODE, filterCode);
        }
        model.loadList(type, true, params, new BillAccountListContract2.ListCallback() {
            @Override
            public void onSuccess(List<RespBillAccountList> items, int loadCount) {
                onListLoaded(type, items, loadCount);
            }

            @Override
            public void onDataNotAvailable(String message) {
                onListLoaded(type, null, 0);
            }
        });
    }

    /**
     * Only stores the code; nothing is requested until the next loadList or loadMore for type 2.
     */
    @Override
    public void search(String filterCode) {
        this.filterCode = filterCode;
    }

    /**
     * The team's id is the filter code type 2 sends.
     */
    @Override
    public void setTeamId(String teamId) {
        this.filterCode = teamId;
    }

    @Override
    public RespBillAccountList getBillAccount(int type, int position) {
        return model.getItem(type, position);
    }

    /**
     * Passes false to the model, so the new page is appended and the view receives the whole list.
     */
    @Override
    public void loadMore(final int type) {
        currentType = type;
        // page is advanced before the request and goes back when the request fails, so the same
        // page is asked for again.
        page++;

        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.RequestKeys.KEYWORD, keyword);
        params.put(ApiConstants.PagingKeys.PAGE_NUM, page);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);
        if (type == 2) {
            params.put(ApiConstants.RequestKeys.FILTER_CODE, filterCode);
        }
        model.loadList(type, false, params, new BillAccountListContract2.ListCallback() {
            @Override
            public void onSuccess(List<RespBillAccountList> items, int loadCount) {
                onListLoaded(type, items, loadCount);
            }

            @Override
            public void onDataNotAvailable(String message) {
                // Example: after pages 1 and 2 are loaded, page is 2; loadMore raises it to 3, and
                // a failure brings it back to 2. The guard keeps page from going below 1.
                if (page > 1) page--;
                onListLoaded(type, null, 0);
            }
        });
    }

    /**
     * Sent on the next request as the keyword parameter, for every type.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * True for a null or empty keyword, since TextUtils.isEmpty treats both as empty.
     */
    @Override
    public boolean isEmptySearch() {
        return TextUtils.isEmpty(keyword);
    }
}
