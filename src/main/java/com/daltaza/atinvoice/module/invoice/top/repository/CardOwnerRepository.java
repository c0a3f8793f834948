/*
 * Loads pages of card owners from the API and keeps them in one list that a refresh clears first.
 * The callback receives that same list along with the number of owners in the new page.
 */
package com.daltaza.atinvoice.module.invoice.top.repository;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.ECardOwner;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqECardOwnerList;
import com.daltaza.atinvoice.module.invoice.top.card.ECardOwnerListContract;

import java.util.ArrayList;
import java.util.List;

public class CardOwnerRepository implements ECardOwnerListContract.ECardOwnerPresenter {
    /**
     * Holds the owners loaded so far. The list instance itself is handed to the callback, not a
     * copy.
     */
    private List<ECardOwner> owners = new ArrayList<>();

    /**
     * With isRefresh true the old owners are dropped. Otherwise the page is appended, so 15 held
     * plus 15 new gives 30.
     */
    private void updateOwners(boolean isRefresh, List<ECardOwner> temp) {
        if (isRefresh) {
            owners.clear();
        }
        owners.addAll(temp);
    }

    @Override
    public void loadOwners(final boolean isRefresh, ReqECardOwnerList reqBean, final ECardOwnerCallback callback) {
        RequestParams params = new RequestParams();
        params.setBody(reqBean);
        ApiEndpoints.cardRecordSearchPage(params, new ApiCallback() {
            protected void handleResponse(int status, String msg, String url, BaseResponse<RespListWrapper<ECardOwner>> response) {
                if (status == 10000 && response != null && response.getData() != null) {
                    updateOwners(isRefresh, response.getData().getReceiverCard());
                    // The count is the page size, not the total. Holding 30 after a page of 15
                    // reports 15.
                    callback.onOwnersLoaded(owners, response.getData().getReceiverCard().size());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            // A network failure is reported as an empty state rather than as an error message.
            @Override
            public void onNetWorkFailure() {
                callback.onEmpty();
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                handleResponse(status, msg, url, (BaseResponse) obj);
            }
        });
    }
}
