/*
 * Loads quota details page by page and turns each loaded page into per-date totals for the host
 * view. init reads the type and team id from the arguments and calls refresh, which resets page to
 * 1; loadMore bumps page and asks for the next one. loadDetails builds the request, shows progress
 * and hands it to model.fetchQuotas. Its callback pushes the groupByDate totals to
 * model.showTotals, then showDetails passes the list to view.renderDetails and hides progress.
 * page, type and teamId are read by every request, so init should run before loadMore.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.QuotaDetail;
import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract.QuotaDetailListView;
import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract.QuotaDetailView;
import com.daltaza.atinvoice.module.invoice.quotadetail.model.QuotaDetailModel;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotaDetailPresenter extends BasePresenter<QuotaDetailListView, QuotaDetailView> {

    /**
     * Sent as the TYPE request key; init sets it to 0 when the arguments lack "type".
     */
    private int type; // type of quota

    /**
     * A null or empty teamId makes hasTeam false, so requests go out with TEAM_FLAG 0 and no
     * TEAM_ID.
     */
    private String teamId;

    /**
     * Page index starting at 1; reload resets it to 1 and loadMore increments it before
     * requesting.
     */
    private int page;

    public QuotaDetailPresenter(final QuotaDetailListView view, final QuotaDetailModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Calculate lineTotal
     * @param isFirst true to add the item onto lineTotal, false to start a new total from it
     * @param lineTotal current total
     * @param quotaDetail quota detail item
     * @return lineTotal
     */
    private Integer accumulate(final boolean isFirst, Integer lineTotal, final QuotaDetail quotaDetail) {
        // consumpType 0 counts as incoming and 1 as outgoing: with lineTotal 5, a type 1 item of
        // quantity 2 gives 3 when isFirst is true, and -2 when it is false.
        if (isFirst) {
            if (quotaDetail.getConsumpType() == 0) {
                lineTotal += quotaDetail.getQuantity();
            } else if (quotaDetail.getConsumpType() == 1) {
                lineTotal -= quotaDetail.getQuantity();
            }
        } else {
            if (quotaDetail.getConsumpType() == 0) {
                lineTotal = quotaDetail.getQuantity();
            } else if (quotaDetail.getConsumpType() == 1) {
                lineTotal = -quotaDetail.getQuantity();
            }
        }
        return lineTotal;
    }

    /**
     * Assign quota detail into key-value from date -> total quota number
     * @param results quota details
     * @return key-value
     */
    private Map<String, Integer> groupByDate(final List<QuotaDetail> results) {
        // Null or empty input yields null rather than an empty map, and that null is what reaches
        // model.showTotals.
        if (results == null || results.size() == 0) {
            return null;
        }
        Map<String, Integer> totalMap = new HashMap<>();
        Integer lineTotal = 0;
        // Items with the same date must be adjacent, because a date that returns after a different
        // one overwrites its earlier entry. Example: [d1 type 0 qty 5, d1 type 1 qty 2, d2 type 0
        // qty 3] builds d1 = 3, then the switch to d2 stores d1 and restarts at 3.
        String temp = results.get(0).getDate(FormatUtils.DATE_GROUP_PATTERN);
        String key;
        for (final QuotaDetail result : results) {
            key = result.getDate(FormatUtils.DATE_GROUP_PATTERN);
            // TextUtils.equals treats two null dates as equal, so undated items group together
            // under a null key.
            if (TextUtils.equals(temp, key)) {
                lineTotal = accumulate(true, lineTotal, result);
                continue;
            }
            // A group is stored only when the date changes; accumulate(false, ...) then starts the
            // new group from this item instead of adding to the old total.
            putTotal(totalMap, temp, lineTotal);
            temp = key;
            lineTotal = accumulate(false, lineTotal, result);
        }
        // Stores the last group, which the loop never reaches on its own.
        putTotal(totalMap, temp, lineTotal);
        return totalMap;
    }

    /**
     * Push line total into map
     * @param totalMap line total
     * @param key date
     * @param value total
     */
    private void putTotal(final Map<String, Integer> totalMap, final String key, final Integer value) {
        totalMap.put(key, value);
    }

    /**
     * Init
     * @param args arguments
     */
    public void init(final Bundle args) {
        // Without arguments nothing is loaded, not even the first page.
        if (args == null) {
            return;
        }
        type = args.getInt("type", 0);
        teamId = args.getString("team_id");
        refresh();
    }

    /**
     * Request the current page of quota details
     */
    private void loadDetails(final boolean isRefresh) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        requestParams.put(ApiConstants.PagingKeys.PAGE, page);
        // Page size is fixed at 10 items.
        requestParams.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);
        requestParams.put(ApiConstants.RequestKeys.TYPE, type);
        if (hasTeam()) {
            requestParams.put(ApiConstants.RequestKeys.TEAM_FLAG, 1);
            requestParams.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        } else {
            requestParams.put(ApiConstants.RequestKeys.TEAM_FLAG, 0);
        }

        // Progress is shown before every request and dismissed in showDetails.
        view.showProcess();
        model.fetchQuotas(isRefresh, requestParams, new QuotaDetailView.QuotaDetailLoadCallback() {
            @Override
            public void onQuotasLoaded(final List<QuotaDetail> results, final int totalRecords) {
                model.showTotals(groupByDate(results));
                showDetails(results, totalRecords, isRefresh);
            }

            @Override
            public void onDataNotAvailable(final String error) {
                // On failure the list is rendered as null with totalRecords 0, which also turns
                // load-more off since page is at least 1.
                showDetails(null, 0, isRefresh);
            }
        });
    }

    public void reload(final boolean retainInstance) {
        // Every reload restarts from page 1 and reports its result as a refresh.
        page = 1;
        loadDetails(true);
    }

    private void showDetails(final List<QuotaDetail> results, final int totalRecords, final boolean isRefresh) {
        // Once the view is detached the result is dropped and dismissProcess is not called.
        if (view == null) {
            return;
        }
        // more can be loaded while the current page is below the total
        final boolean isLoadMoreEnable = page < totalRecords;
        // Example: page 2 with totalRecords 5 keeps load-more on; page 5 with totalRecords 5 turns
        // it off.
        view.<QuotaDetail>renderDetails(results, isRefresh, isLoadMoreEnable);
        view.dismissProcess();
    }

    /**
     * Request data
     */
    public void refresh() {
        reload(false);
    }

    /**
     * Load more
     */
    public void loadMore() {
        page++;
        loadDetails(false);
    }

    public Map<String, Integer> getTotals() {
        return model.getTotals();
    }

    public boolean hasTeam() {
        // An empty-string team id counts as no team.
        return !TextUtils.isEmpty(teamId);
    }
}
