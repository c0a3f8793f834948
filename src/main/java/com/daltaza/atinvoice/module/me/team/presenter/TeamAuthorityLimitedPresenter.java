/*
 * Sends the trial package request for the given team. On success it toasts the server message and
 * closes the page; on failure it only toasts, so the page stays open.
 */
package com.daltaza.atinvoice.module.me.team.presenter;

import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.me.team.view.TeamAuthorityLimitedView;
import com.daltaza.atinvoice.utils.common.ToastUtils;

/**
 * Opens the free trial package for a team whose bill accounts are limited; the page then closes.
 */
public class TeamAuthorityLimitedPresenter extends BasePresenter<TeamAuthorityLimitedView, Object> {

    public void applyTrial(String teamId) {
        ApiRequest request = new ApiRequest();
        request.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        ApiClient.applyTrialPackage(request, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<Object> response) {
                // Only code 10000 counts as success, and any other code is toasted as a failure.
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                // The view may have been detached while the request ran, so nothing is shown then.
                if (view != null) {
                    ToastUtils.show(view.getContext(), message);
                    view.closePage();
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
}
