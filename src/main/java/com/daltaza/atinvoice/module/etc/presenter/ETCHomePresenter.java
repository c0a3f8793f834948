/*
 * Fetches four kinds of ETC data through ApiClient and passes each result to the EtcHomeView. Home
 * info and the reward record are cached in fields when the server answers with code 10000, so the
 * getters return the last good values; other codes take the failure path and show a toast. Loading
 * the reward record chains a request for cash-out messages, while processed messages are requested
 * on their own. Both message types share one request method that sends the type number.
 */
package com.daltaza.atinvoice.module.etc.presenter;

import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ETCProcessedMessage;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespETCHomeInfo;
import com.daltaza.atinvoice.model.resp.RespETCRewardRecord;
import com.daltaza.atinvoice.module.etc.contract.ETCHomeContract.EtcHomeView;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

/**
 * Loads the ETC home info, the user's reward record and the processed and cash-out messages, and
 * keeps the last home info and reward record for the screens' buttons.
 */
public class ETCHomePresenter extends BasePresenter<EtcHomeView, Object> {

    /**
     * Sent as the request's "type" value and used to pick the view method for the answer.
     */
    private static final int MESSAGES_PROCESSED = 1;
    private static final int MESSAGES_CASH_OUT = 2;

    private RespETCHomeInfo homeInfo;
    private RespETCRewardRecord rewardRecord;

    /**
     * Null until a load succeeds; a later failure keeps the previous value.
     */
    public RespETCHomeInfo getHomeInfo() {
        return homeInfo;
    }

    public RespETCRewardRecord getRewardRecord() {
        return rewardRecord;
    }

    public void loadHomeInfo() {
        ApiClient.getEtcHomeInfo(new ApiRequest(), new ApiCallback<BaseResponse<RespETCHomeInfo>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespETCHomeInfo> response) {
                if (code != 10000) {
                    // Codes other than 10000 reuse the failure path, so the server's message is
                    // shown as a toast and the cached value is left unchanged.
                    onFailure(message);
                    return;
                }
                // Stored before the view check, so the getter has the value even if the view went
                // away in the meantime.
                homeInfo = response.getData();
                if (view != null) {
                    view.showHomeInfo(homeInfo);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view != null) {
                    ToastUtils.show(view.getContext(), errorMsg);
                }
            }
        });
    }

    /**
     * Loads the reward record, then the cash-out messages shown with it.
     */
    public void loadRewardRecord() {
        ApiClient.getEtcRewardRecord(new ApiRequest(), new ApiCallback<BaseResponse<RespETCRewardRecord>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespETCRewardRecord> response) {
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                rewardRecord = response.getData();
                if (view != null) {
                    view.showRewardRecord(rewardRecord);
                    // Requested only after the record was shown, so no cash-out messages load when
                    // the record fails or the view is gone.
                    loadMessages(MESSAGES_CASH_OUT);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view != null) {
                    ToastUtils.show(view.getContext(), errorMsg);
                }
            }
        });
    }

    public void loadProcessedMessages() {
        loadMessages(MESSAGES_PROCESSED);
    }

    private void loadMessages(final int type) {
        ApiRequest request = new ApiRequest();
        request.put("type", type);
        ApiClient.getEtcMessages(request, new ApiCallback<BaseResponse<List<ETCProcessedMessage>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<List<ETCProcessedMessage>> response) {
                // Without messages the screens hide their message area.
                if (view == null || code != 10000) {
                    return;
                }
                // Any type other than 1 is treated as cash-out.
                if (type == MESSAGES_PROCESSED) {
                    view.showProcessedMessages(response.getData());
                } else {
                    view.showCashOutMessages(response.getData());
                }
            }

            // Failed message requests are ignored, with no toast.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }
}
