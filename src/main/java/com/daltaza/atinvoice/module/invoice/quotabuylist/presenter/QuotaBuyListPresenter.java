/*
 * Drives the quota purchase screen. readArguments stores the optional team id and starts the first
 * load. loadQuotas builds a paged request from currentPage and hands the result to showQuotas.
 * buyQuota asks the model for payment parameters and starts payment through ActivityResultHelper.
 * The view and model come from the constructor and are kept in fields of BasePresenter.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Quota;
import com.daltaza.atinvoice.model.resp.WxPayPreParamsResp;
import com.daltaza.atinvoice.module.invoice.quotabuylist.contract.QuotaBuyListContract;
import com.daltaza.atinvoice.module.invoice.quotabuylist.model.QuotaBuyRepository;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;

import java.util.List;

public class QuotaBuyListPresenter extends BasePresenter<QuotaBuyListContract.View2,
        QuotaBuyListContract.Model> {

    /**
     * The page number sent as PAGE_NUM. It is set to 1 by reloadQuotas and raised by loadNextPage
     * before the request goes out.
     */
    private int currentPage;
    /**
     * Read from the "team_id" argument. When it is non-empty, list requests send IS_TEAM 1 and
     * purchase requests add TEAM_ID.
     */
    private String teamId;

    public QuotaBuyListPresenter(QuotaBuyListContract.View2 view, QuotaBuyRepository repository) {
        this.view = view;
        this.model = repository;
    }

    private void onQuotasLoaded(List<Quota> quotas, int totalPages, boolean isFirstPage) {
        if (view == null) return;

        // With currentPage 2 and totalPages 3 this gives true, and with 3 of 3 it gives false. The
        // failure path passes 0, which always gives false.
        boolean hasNextPage = currentPage < totalPages;
        view.showQuotas(quotas, isFirstPage, hasNextPage);
        view.dismissProcess();
    }

    private void loadQuotas(final boolean isFirstPage) {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.PagingKeys.PAGE_NUM, currentPage);
        // Pages are fixed at 15 items.
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 15);
        params.put(ApiConstants.RequestKeys.IS_TEAM, TextUtils.isEmpty(teamId) ? 0 : 1);
        // Every callback path ends in onQuotasLoaded, which calls dismissProcess when the view is
        // still attached.
        view.showProcess();
        model.getQuotaList(isFirstPage, params, new QuotaBuyListContract.Model.QuotaListCallback() {
            @Override
            public void onQuotasLoaded(List<Quota> quotas, int totalPages) {
                QuotaBuyListPresenter.this.onQuotasLoaded(quotas, totalPages, isFirstPage);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                // a failure is shown as an empty result
                if (view != null) ToastUtils.show(view.getContext(), msg);
                // Passing totalPages 0 makes hasNextPage false, so the view stops offering more
                // pages after an error.
                QuotaBuyListPresenter.this.onQuotasLoaded(null, 0, isFirstPage);
            }
        });
    }

    /**
     * The bundle must not be null. The team id has to be stored before start(), because the first
     * request reads it to choose IS_TEAM.
     */
    public void readArguments(Bundle bundle) {
        teamId = bundle.getString("team_id");
        start();
    }

    public void buyQuota(Quota quota) {
        // A null quota is ignored, and no progress indicator is shown.
        if (quota == null) return;

        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.QUOTA_ID, quota.getId());
        if (!TextUtils.isEmpty(teamId))
            params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        view.showProcess();
        model.getWxPayParams(params, new QuotaBuyListContract.Model.PayParamsCallback() {
            @Override
            public void onPayParamsLoaded(WxPayPreParamsResp params) {
                if (view == null) return;
                view.dismissProcess();
                IWXAPI wxApi = WXAPIFactory.createWXAPI(view.getContext(), "YOUR_WECHAT_APP_ID");
                // If isWXAppInstalled() is false, a toast is shown and payment is not started.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.show(view.getContext(), R.string.nowechat);
                    return;
                }
                ActivityResultHelper.startWxPay(view.getContext(), params);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    /**
     * Resetting to page 1 and passing isFirstPage true makes the repository clear its list before
     * it adds the new page.
     */
    public void reloadQuotas(boolean silent) {
        currentPage = 1;
        loadQuotas(true);
    }

    public void start() {
        reloadQuotas(false);
    }

    public void loadNextPage() {
        // The increment must come first because loadQuotas reads currentPage when it builds
        // PAGE_NUM.
        ++currentPage;
        loadQuotas(false);
    }
}
