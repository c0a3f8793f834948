/*
 * Fetches the user's gift list and single gift details through ApiEndpoints and reports through
 * the contract's callbacks. The list fetch keeps a running list across pages. A refresh clears it,
 * later pages append, and the callback gets the whole list plus the server's total page count.
 * Each request wraps its callback in an ApiCallback. onSuccess casts the untyped result for
 * handleResponse, and handleResponse sends any non-10000 code or missing data to onFailure.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.model.Gift;
import com.daltaza.atinvoice.model.GiftDetail;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.module.wecoins.mygift.contract.MyGiftContract;

import java.util.ArrayList;
import java.util.List;

public class GiftModel extends BaseModel2 implements MyGiftContract.Model {

    /**
     * The callback is given this very list, not a copy, so later fetches change the list the
     * caller already holds.
     */
    private List<Gift> gifts = new ArrayList<>();

    @Override
    public void fetchGifts(final boolean refresh, RequestParams params, final GiftsCallback callback) {
        ApiEndpoints.getUserGiftsList(params, new ApiCallback() {
            protected void handleResponse(int errcode, String errmsg, String tmplid, BaseResponse<RespListWrapper<Gift>> response) {
                // Success needs code 10000 and a non-null response, data and content. Any missing
                // piece is handled like a server error and passed on with the server's errmsg.
                if (errcode == 10000
                        && response != null
                        && response.getData() != null
                        && response.getData().getContent() != null) {

                    List<Gift> gifts = response.getData().getContent();
                    // Example: page 1 with refresh leaves 10 gifts; page 2 without refresh appends
                    // 10 more, so the callback sees 20.
                    addGifts(refresh, gifts);
                    callback.onGiftsLoaded(GiftModel.this.gifts, response.getData().getTotalPages());

                } else {
                    // Errors are routed through onFailure so the caller hears about every failure
                    // through one onDataNotAvailable call.
                    onFailure(errmsg);
                }
            }

            @Override
            public void onFailure(String errmsg) {
                callback.onDataNotAvailable(errmsg);
            }

            // Passes the untyped result on to the typed handler
            @Override
            protected void onSuccess(int errcode, String errmsg, String tmplid, Object result) {
                // The cast is unchecked, because the generic type of the response cannot be
                // checked at runtime.
                handleResponse(errcode, errmsg, tmplid, (BaseResponse) result);
            }
        });
    }

    private void addGifts(boolean refresh, List<Gift> gifts) {
        // Clearing first keeps a reload of page 1 from duplicating the gifts already held.
        if (refresh) {
            this.gifts.clear();
        }
        this.gifts.addAll(gifts);
    }

    @Override
    public void fetchGiftDetail(int giftId, RequestParams params, final DetailCallback callback) {
        ApiEndpoints.getUserGiftsDetail(giftId, params, new ApiCallback() {
            protected void handleResponse(int errcode, String errmsg, String tmplid, BaseResponse<GiftDetail> response) {
                // Only the code and the response are checked here. getData may still be null and
                // is passed on to the callback unchanged.
                if (errcode == 10000 && response != null) {
                    callback.onGiftDetailLoaded(response.getData());
                } else {
                    onFailure(errmsg);
                }
            }

            @Override
            public void onFailure(String errmsg) {
                callback.onDataNotAvailable(errmsg);
            }

            // Passes the untyped result on to the typed handler
            @Override
            protected void onSuccess(int errcode, String errmsg, String tmplid, Object result) {
                // The cast is unchecked, as in the list request.
                handleResponse(errcode, errmsg, tmplid, (BaseResponse) result);
            }
        });
    }
}
