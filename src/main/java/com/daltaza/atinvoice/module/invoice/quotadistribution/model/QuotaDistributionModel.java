/*
 * Loads team member quotas from the server and submits allocations, keeping loaded rows in one
 * cached list. Both requests go through ApiEndpoints with an ApiCallback and report success only
 * when the status code is 10000. Any other code, or a load that returns no data, is sent through
 * onFailure, so the caller receives onDataNotAvailable with the server message. loadQuotas either
 * replaces or extends the cached list, depending on reload.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.TeamMemberQuota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.quotadistribution.contract.QuotaDistributionContract;

import java.util.ArrayList;
import java.util.List;

public class QuotaDistributionModel extends BaseModel2 implements QuotaDistributionContract.Model {

    /**
     * The same list instance is passed to onQuotasLoaded and returned by getQuotas, so holders of
     * it see the changes made by later loads.
     */
    private List<TeamMemberQuota> quotas = new ArrayList<>();

    @Override
    public void loadQuotas(boolean reload, RequestParams map,
            final LoadCallback callback) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            protected void onSuccess(int i, String s, String s1, Object o) {
                BaseResponse<List<TeamMemberQuota>> response = (BaseResponse<List<TeamMemberQuota>>) o;
                handleResponse(i, s, s1, response);
            }

            private void handleResponse(int i, String s, String s1,
                    BaseResponse<List<TeamMemberQuota>> response) {
                // A success code with a null response or null data is still treated as a failure.
                if (i == 10000 && response != null && response.getData() != null) {
                    List<TeamMemberQuota> content = response.getData();
                    updateQuotas(reload, content);
                    // The count is the size of this response, not of the cached list; for example,
                    // with 20 cached rows, reload false and 10 new rows, the list grows to 30 and
                    // the count is 10.
                    callback.onQuotasLoaded(quotas, content == null ? 0 : content.size());
                } else {
                    onFailure(s);
                }
            }

            @Override
            public void onFailure(String s) {
                callback.onDataNotAvailable(s);
            }

        };
        ApiEndpoints.getDistributionTeamUserQuota(map, apiCallback);
    }

    private void updateQuotas(boolean reload, List<TeamMemberQuota> content) {
        // With reload false, new rows are appended and earlier rows stay.
        if (reload) {
            quotas.clear();
        }
        quotas.addAll(content);
    }

    @Override
    public void submitQuotas(RequestParams map, final SubmitCallback callback) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            protected void onSuccess(int i, String s, String s1, Object o) {
                // A submit needs only the status code; the message s goes to onSubmitted on
                // success and to onDataNotAvailable otherwise.
                if (i == 10000) {
                    callback.onSubmitted(s);
                } else {
                    onFailure(s);
                }
            }

            @Override
            public void onFailure(String s) {
                callback.onDataNotAvailable(s);
            }

        };
        ApiEndpoints.batchDistributionQuota(map, apiCallback);
    }

    @Override
    public List<TeamMemberQuota> getQuotas() {
        return quotas == null ? new ArrayList<TeamMemberQuota>() : quotas;
    }

}
