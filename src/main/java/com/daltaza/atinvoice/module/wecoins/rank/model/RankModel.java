/*
 * Fetches a page of the microcoin rank list and keeps every rank received since the last refresh,
 * so paging appends and refreshing starts over; each success passes that whole accumulated list to
 * the caller's LoadCallback.
 */
package com.daltaza.atinvoice.module.wecoins.rank.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.model.Rank;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.module.wecoins.rank.contract.RankContract;

import java.util.ArrayList;
import java.util.List;

public class RankModel extends BaseModel2 implements RankContract.Model {
    /**
     * Kept across calls; the callback receives this same list instance each time.
     */
    private List<Rank> ranks = new ArrayList<>();

    private void addRanks(boolean isRefresh, List<Rank> content) {
        // A refresh drops earlier pages so that page 1 replaces them rather than being appended.
        if(isRefresh) ranks.clear();
        ranks.addAll(content);
    }

    @Override
    public void loadRanks(final boolean isRefresh, RequestParams params, final LoadCallback callback) {
        ApiEndpoints.getMicrocoinRankList(params, new ApiCallback<BaseResponse<RespListWrapper<Rank>>>() {
            @Override
            protected void onSuccess(int code, String msg, String subCode, BaseResponse<RespListWrapper<Rank>> data) {
                // Only a response with code 10000 and non-null content counts as loaded; anything
                // else goes down the failure path with the server message.
                if (code == 10000
                        && data.getData() != null
                        && data.getData().getContent() != null) {
                    List<Rank> recoveryWechatList = data.getData().getContent();
                    addRanks(isRefresh, recoveryWechatList);
                    callback.onRanksLoaded(ranks, data.getData().getTotalPages());
                } else {
                    onFailure(msg);
                }
            }


            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }


}
