/*
 * Fetches one page of WeCoinDetail records from the remote endpoint and keeps a running list
 * across pages. A refresh clears the list first, and later pages append to it. The whole list goes
 * to the callback with the response total. Anything other than code 10000 with non-null nested
 * data is reported as unavailable with the server message.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.model.WeCoinDetail;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.contract.WeCoinDetailContract;

import java.util.ArrayList;
import java.util.List;

public class WeCoinDetailRepository extends BaseModel2 implements WeCoinDetailContract.DataSource {

    /**
     * The callback receives this list itself, not a copy, and it is shared by every loadPage call
     * on this repository.
     */
    private List<WeCoinDetail> details = new ArrayList<>();

    /**
     * For example, a refresh delivering 10 records leaves 10; a following non-refresh page of 10
     * leaves 20.
     */
    private void updateDetails(boolean refresh, List<WeCoinDetail> weCoinDetailList) {
        if (refresh) details.clear();

        details.addAll(weCoinDetailList);
    }

    @Override
    public void loadPage(final boolean refresh, RequestParams requestParams, final LoadCallback callback) {
        ApiEndpoints.getMicrocoinDetail(requestParams, new ApiCallback<BaseResponse<RespListWrapper<WeCoinDetail>>>() {
            @Override
            protected void onSuccess(int code, String msg, String type, BaseResponse<RespListWrapper<WeCoinDetail>> response) {
                if (code == 10000 && response != null && response.getData() != null && response.getData().getMicrocoinDetail() != null) {
                    List<WeCoinDetail> weCoinDetailList = response.getData().getMicrocoinDetail();

                    updateDetails(refresh, weCoinDetailList);
                    callback.onDataLoaded(details, response.getData().getTotal());
                } else {
                    // A bad code or missing data takes the same path as a request failure, passing
                    // the server message on to the callback.
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String info) {
                callback.onDataNotAvailable(info);
            }
        });
    }
}
