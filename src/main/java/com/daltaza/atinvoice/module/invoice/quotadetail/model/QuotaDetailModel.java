/*
 * Holds quota detail data: pages fetched from the quota detail endpoint build up in one list, and
 * a per-date totals map is stored for lookup. fetchQuotas replaces or extends that list depending
 * on isNew. It then passes the whole accumulated list and the total page count to the callback, or
 * sends any unsuccessful result to onDataNotAvailable.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.model.BaseModel2;
import com.daltaza.atinvoice.model.QuotaDetail;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.module.invoice.quotadetail.contract.QuotaDetailContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotaDetailModel extends BaseModel2 implements QuotaDetailContract.QuotaDetailView {
    private List<QuotaDetail> details = new ArrayList<>();
    private Map<String, Integer> dateCounts = new HashMap<>();

    private void addDetails(boolean isNew, List<QuotaDetail> info) {
        // A fresh load clears earlier pages. Otherwise the page is appended, so two calls with
        // isNew false and 20 items each leave 40.
        if (isNew)
            details.clear();
        details.addAll(info);
    }

    @Override
    public void showTotals(Map<String, Integer> dateCounts) {
        this.dateCounts = dateCounts;
    }

    @Override
    public void fetchQuotas(final boolean isNew, RequestParams requestParams, final QuotaDetailContract.QuotaDetailView.QuotaDetailLoadCallback callback) {
        ApiEndpoints.getQuotaDetailList(requestParams, new ApiCallback<BaseResponse<RespListWrapper<QuotaDetail>>>() {
            @Override
            protected void onSuccess(int i, String message, String detail, BaseResponse<RespListWrapper<QuotaDetail>> response) {
                // Only result code 10000 with data and a content list counts as success. Anything
                // else, including a null response, goes to onFailure with the server message.
                if (i == 10000 && response != null && response.getData() != null && response.getData().getContent() != null) {
                    List<QuotaDetail> infos = response.getData().getContent();
                    addDetails(isNew, infos);
                    callback.onQuotasLoaded(details, response.getData().getTotalPages());
                } else
                    onFailure(message);
            }

            @Override
            public void onFailure(String info) {
                callback.onDataNotAvailable(info);
            }
        });
    }

    @Override
    public Map<String, Integer> getTotals() {
        // Never returns null: when no map is stored, a new empty map is returned but not kept.
        return dateCounts == null ? new HashMap<>() : dateCounts;
    }
}
