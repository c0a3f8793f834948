/*
 * Supplies card list data for list screens. It fetches the owner home list, pages of all cards and
 * a name search from the API. Pages and search results build up in one shared cards list, which a
 * refresh clears first. Callbacks receive that same list instance, so a later load changes what an
 * earlier callback was given.
 */
package com.daltaza.atinvoice.module.invoice.top.repository;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqECardList;
import com.daltaza.atinvoice.model.resp.RespOnesCardList;
import com.daltaza.atinvoice.module.invoice.top.card.ECardListContract;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class CardListRepository implements ECardListContract.ECardListSource {
    /**
     * Holds the cards loaded so far across pages. The list itself is passed to callbacks.
     */
    private List<ECard> cards = new ArrayList<>();
    /**
     * Holds the last home result delivered by loadHome.
     */
    private List<ECardOwnerHomeWrapper> ownerHomeCards;

    /**
     * Copies id into cardId and derives counts from list sizes. For example, a card with 3
     * references and 2 thumbUps gets collectedNum 3 and thumbsUpNum 2. A null list leaves its
     * count unchanged.
     */
    private void prepareCards(List<ECard> tempCards) {
        for (ECard card : tempCards) {
            if (card == null) return;
            card.setCardId(card.getId());
            if (card.getReferences() != null) {
                card.setCollectedNum(card.getReferences().size());
            }
            if (card.getThumbUps() != null) {
                card.setThumbsUpNum(card.getThumbUps().size());
            }
        }

    }

    /**
     * A refresh replaces the contents and any other load appends. For example, 10 cards plus a
     * non-refresh page of 10 gives 20, while a refresh page of 10 gives 10.
     */
    private void updateCards(boolean isRefresh, List<ECard> temp) {
        if (isRefresh) {
            cards.clear();
        }
        cards.addAll(temp);
    }

    @Override
    public void loadHome(final ECardOwnerHomeCallback callback) {
        RequestParams params = new RequestParams();
        // The user id and login token are read from stored user info on every call.
        params.put(ApiConstants.RequestKeys.USER_ID, SpUtils.getUserInfoOrEmpty().getId());
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());

        ApiEndpoints.listReceiverCardHomes(params, new ApiCallback() {

            // Delivers only when the status is 10000 and data is present. Anything else goes to
            // onFailure.
            protected void handleResponse(int status, String msg, String url, BaseResponse<RespListWrapper<ECardOwnerHomeWrapper>> response) {
                if (status == 10000 && response != null && response.getData() != null) {
                    ownerHomeCards = response.getData().getReceiverCard();
                    callback.onHomeLoaded(ownerHomeCards);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                handleResponse(status, msg, url, (BaseResponse) obj);
            }
        });
    }

    @Override
    public void loadCards(final boolean isRefresh, ReqECardList reqeCardList, final PageLoadCallback callback) {
        RequestParams params = new RequestParams();
        params.setBody(reqeCardList);

        ApiEndpoints.listAllECards(params, new ApiCallback() {
            protected void handleResponse(int status, String msg, String url, BaseResponse<List<ECard>> response) {
                if (status == 10000 && response != null && response.getData() != null) {
                    updateCards(isRefresh, response.getData());
                    // The callback gets the accumulated list and the size of this page only. For
                    // example, with 20 already held and 10 new, it gets a 30-item list and the
                    // number 10.
                    callback.onPageLoaded(cards, response.getData().size());
                } else if (status == 10100) {
                    callback.onLoadFailed();
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            // A network failure is reported as an empty state, not as an error message.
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

    @Override
    public void searchCards(final boolean isRefresh, String name, final ECardListCallback callback) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.USER_ID, SpUtils.getUserInfoOrEmpty().getId());
        params.put(ApiConstants.RequestKeys.NAME, name);
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        ApiEndpoints.listReceiverCards(params, new ApiCallback() {
            protected void handleResponse(int status, String msg, String url, BaseResponse<RespOnesCardList> response) {
                if (status == 10000 && response != null && response.getData() != null
                        && response.getData().getEcardInfoList() != null && response.getData().getShareInfo() != null) {
                    List<ECard> temp = response.getData().getEcardInfoList();

                    prepareCards(temp);
                    updateCards(isRefresh, temp);
                    callback.onCardsLoaded(cards, temp.size(),response.getData().getShareInfo().getName());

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

}
