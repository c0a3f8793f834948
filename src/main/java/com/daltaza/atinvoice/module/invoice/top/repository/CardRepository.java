/*
 * Provides one card's data from the API and keeps the last successfully queried card in memory.
 * Only queryCard replaces that cache. The other requests only report success or failure, and
 * callers change the cached card themselves.
 */
package com.daltaza.atinvoice.module.invoice.top.repository;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.top.card.CardContract;
import com.daltaza.atinvoice.utils.common.SpUtils;

/**
 * @desp 电子卡片Repository
 */
public class CardRepository implements CardContract.CardPresenter {
    /**
     * Holds the last successful queryCard result. It starts null until getCard or queryCard fills
     * it.
     */
    private ECard cachedCard;

    @Override
    public ECard getCard() {
        if (cachedCard == null) {
            cachedCard = new ECard();
        }
        return cachedCard;
    }

    @Override
    public void queryCard(String cardId, final CardLoadCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, cardId);
        ApiEndpoints.getECardInfo(params, new ApiCallback() {
            protected void handleResponse(int status, String msg, String url, BaseResponse<ECard> response) {
                // On status 10000 the cache takes the response data, and the same object is passed
                // to the callback. Later changes through getCard therefore also change the card
                // the caller received.
                if (status == 10000) {
                    cachedCard = response.getData();
                    callback.onCardLoaded(response.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                handleResponse(status, msg, url, (BaseResponse) obj);
            }
        });
    }

    @Override
    public void submitCard(String cardId, final ThumbUpCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, cardId);
        ApiEndpoints.thumbupEcard(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                if (status == 10000) {
                    callback.onThumbUpSuccess();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public void deleteCard(String cardId, final CancelThumbUpCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, cardId);
        ApiEndpoints.unthumbupEcard(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                if (status == 10000) {
                    callback.onCancelThumbUpSuccess();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public void updateCardName(String cardId, final ShareUrlCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.SCENE, (cardId + "&" + SpUtils.getUserInfoOrEmpty().getId()));
        params.put(ApiConstants.RequestKeys.PAGE, "pages/orgCardDetail/orgCardDetail");

        // Status 10000 delivers the share url. Other statuses and failures are reported with the
        // server message.
        ApiEndpoints.getWbzQrcode(params, new ApiCallback() {
            protected void handleResponse(int status, String msg, String url, BaseResponse<String> response) {
                if (status == 10000) {
                    callback.onShareUrlLoaded(response.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                handleResponse(status, msg, url, (BaseResponse) obj);
            }
        });
    }

    @Override
    public void updateCard(String oldCardId, String newCardId, final CollectCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, newCardId);
        ApiEndpoints.collectEcard(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                if (status == 10000) {
                    callback.onCollectSuccess();
                } else {
                    onFailure(msg);
                }
            }
        });
    }
}
