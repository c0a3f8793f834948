/*
 * Fetches and shows the package of a team and applies for its free trial. init stores the team
 * identity from the extras for the screen to read back. loadPackage and applyTrial take the team
 * ID as an argument and do not use the stored one. A successful trial application toasts the
 * server message and calls loadPackage again, so the screen shows the updated package.
 */
package com.daltaza.atinvoice.module.me.team.presenter;

import android.content.Intent;

import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.TeamPackage;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.me.team.view.TeamPackageView;
import com.daltaza.atinvoice.utils.common.ToastUtils;

/**
 * The package of the team in the "team_id", "team_name" and "team_avatar_url" extras, and its
 * free trial.
 */
public class TeamPackagePresenter extends BasePresenter<TeamPackageView, Object> {

    private String teamId;
    private String teamName;
    private String teamAvatarUrl;

    public void init(Intent intent) {
        teamId = intent.getStringExtra("team_id");
        teamName = intent.getStringExtra("team_name");
        teamAvatarUrl = intent.getStringExtra("team_avatar_url");
    }

    /**
     * Codes other than 10000 are toasted through onFailure, and a detached view gets nothing.
     */
    public void loadPackage(String id) {
        ApiRequest request = new ApiRequest();
        request.put(ApiConstants.RequestKeys.TEAM_ID, id);
        ApiClient.getTeamPackage(request, new ApiCallback<BaseResponse<TeamPackage>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<TeamPackage> response) {
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                if (view != null) {
                    view.showPackageInfo(response.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view != null) {
                    // Toasts use the view's provideContext, so a view must still be attached.
                    ToastUtils.show(view.provideContext(), errorMsg);
                }
            }
        });
    }

    /**
     * Opens the free trial package for the team, then shows the package again.
     */
    public void applyTrial(final String id) {
        ApiRequest request = new ApiRequest();
        request.put(ApiConstants.RequestKeys.TEAM_ID, id);
        ApiClient.applyTrialPackage(request, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<Object> response) {
                // Any code other than 10000 is treated as a failed application.
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                // The toast and the reload run only while a view is attached.
                if (view != null) {
                    ToastUtils.show(view.provideContext(), message);
                    loadPackage(id);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view != null) {
                    ToastUtils.show(view.provideContext(), errorMsg);
                }
            }
        });
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamAvatarUrl() {
        return teamAvatarUrl;
    }
}
