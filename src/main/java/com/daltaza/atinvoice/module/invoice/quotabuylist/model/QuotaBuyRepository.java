/*
 * Fetches quota pages and payment parameters through ApiEndpoints and adapts each ApiCallback
 * result to the contract callbacks. The quota pages build up in one list that lives as long as the
 * repository, so results from successive pages join into a single list. A response that lacks the
 * expected code or body is sent down the same failure path as an ApiCallback failure.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.model.Quota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.resp.WxPayPreParamsResp;
import com.daltaza.atinvoice.module.invoice.quotabuylist.contract.QuotaBuyListContract;

import java.util.ArrayList;
import java.util.List;

public class QuotaBuyRepository extends BaseModel2 implements QuotaBuyListContract.Model {

    /**
     * Holds every page loaded since the last refresh, and this same list object is the one handed
     * to onQuotasLoaded each time.
     */
    private List<Quota> quotas = new ArrayList<>();

    /**
     * For example, a refresh with 15 items leaves 15, and a following non-refresh page of 15
     * leaves 30. A duplicate item that comes back on a later page is added again.
     */
    private void updateQuotas(boolean refresh, List<Quota> quotaList) {
        boolean clear = refresh;
        if (clear) quotas.clear();
        quotas.addAll(quotaList);
    }

    @Override
    public void getWxPayParams(RequestParams params, final PayParamsCallback callback) {
        ApiEndpoints.createWxPayOrder(params, new ApiCallback<BaseResponse<WxPayPreParamsResp>>() {
            @Override
            protected void onSuccess(int code, String msg, String detailMsg, BaseResponse<WxPayPreParamsResp> object) {
                handleResponse(code, msg, detailMsg, object);
            }

            private void handleResponse(int code, String msg, String detailMsg,
                                        BaseResponse<WxPayPreParamsResp> object) {
                // Success needs code 10000 and a non-null body. getData() is not checked here, so
                // a null payload can still reach onPayParamsLoaded.
                if (code == 10000 && object != null)
                    callback.onPayParamsLoaded(object.getData());
                else onFailure(msg);
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void getQuotaList(final boolean refresh, RequestParams params, final QuotaListCallback callback) {
        ApiEndpoints.getChargeQuotaList(params, new ApiCallback<BaseResponse<RespListWrapper<Quota>>>() {
            @Override
            protected void onSuccess(int code, String msg, String detailMsg, BaseResponse<RespListWrapper<Quota>> object) {
                handleResponse(code, msg, detailMsg, object);
            }

            private void handleResponse(int code, String msg, String detailMsg,
                                        BaseResponse<RespListWrapper<Quota>> object) {
                // Any missing link (body, wrapper or content list) counts as failure, so
                // updateQuotas never receives null.
                if (code == 10000 && object != null && object.getData() != null
                        && object.getData().getContent() != null) {
                    List<Quota> quotaList = object.getData().getContent();
                    updateQuotas(refresh, quotaList);
                    // The caller receives the whole list built up so far, not only this page,
                    // along with the server's total page count.
                    callback.onQuotasLoaded(quotas, object.getData().getTotalPages());
                } else onFailure(msg);
            }

            @Override
            public void onFailure(String msg) {
                // Both an explicit failure from ApiCallback and a rejected response from
                // handleResponse end here, with the server message passed through unchanged.
                callback.onDataNotAvailable(msg);
            }
        });
    }
}
