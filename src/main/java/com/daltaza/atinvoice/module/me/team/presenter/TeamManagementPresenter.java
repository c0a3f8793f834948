/*
 * Holds the team identity and the loaded TeamManagement for the team management screen and runs
 * its server calls. initIntent or refreshTeamInfo fills the team ID from the extras.
 * refreshTeamInfo then fetches the team, stores it, and replaces the name and avatar with the
 * server's values before showing it. Later calls read that state: checkExitTeam and
 * getQrcodeSwitch use the loaded team, and the quota and leave requests use the team ID.
 */
package com.daltaza.atinvoice.module.me.team.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.TeamManagement;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqObject;
import com.daltaza.atinvoice.module.me.team.contract.TeamManagementView;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberContract;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberModel;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ToastUtils;

/**
 * The team overview of the team in the "team_id", "team_name" and "team_avatar_url" extras: its
 * package, quota and members, and leaving the team.
 */
public class TeamManagementPresenter extends BasePresenter<TeamManagementView, Object> {

    /**
     * Supplies the quota request and the leave request.
     */
    private final TeamMemberModel memberModel = new TeamMemberModel();
    private String teamId;
    private String teamName;
    private String teamAvatarUrl;
    /**
     * Null until refreshTeamInfo succeeds while a view is attached.
     */
    private TeamManagement teamManagement;
    private int changeTeamType;

    public void initIntent(Intent intent) {
        teamId = intent.getStringExtra("team_id");
        teamName = intent.getStringExtra("team_name");
        teamAvatarUrl = intent.getStringExtra("team_avatar_url");
    }

    /**
     * Reloads the team of the intent.
     */
    public void refreshTeamInfo(Intent intent) {
        // The extras are read only when no team ID is held yet. Once one is set, later calls
        // reload that same team whatever intent is passed.
        if (TextUtils.isEmpty(teamId)) {
            initIntent(intent);
        }
        ApiRequest request = new ApiRequest();
        request.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        ApiClient.getTeamManagement(request, new ApiCallback<BaseResponse<TeamManagement>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<TeamManagement> response) {
                // Codes other than 10000 become a toast through onFailure.
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                // Nothing is stored when the view has detached.
                if (view == null) {
                    return;
                }
                teamManagement = response.getData();
                // The server's name and avatar replace the ones from the extras, so the getters
                // return the latest values.
                teamName = teamManagement.getTeamName();
                teamAvatarUrl = teamManagement.getTeamImg();
                view.showTeamInfo(teamManagement);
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
     * Loads the team's invoice-check quota; open then opens the check setting page with it.
     */
    public void openInvoiceCheck(final boolean open) {
        RequestParams params = new RequestParams();
        // Requests quota type 1 for the team held in teamId.
        params.put(ApiConstants.RequestKeys.QUOTA_TYPE, 1);
        params.put(ApiConstants.RequestKeys.QUOTA_TEAM_ID, teamId);
        memberModel.loadQuota(params, new TeamMemberContract.QuotaCallback() {
            @Override
            public void onQuotaLoaded(UserQuota quota) {
                // With open false the quota is fetched but nothing is shown. onDataNotAvailable is
                // empty, so a failed load shows nothing.
                if (view != null && open) {
                    IntentNavigator.openInvoiceCheckSetting(view.getContext(), teamId, quota);
                }
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    /**
     * An administrator is asked to hand over the team before leaving it.
     */
    public void checkExitTeam() {
        // Before the team has loaded this passes false, so the non-administrator confirmation
        // shows.
        view.showExitConfirm(teamManagement != null && teamManagement.isAdministrator());
    }

    /**
     * Leaves the team: the request names only the team, so the server removes the caller.
     */
    public void exitTeam(String id) {
        ReqObject reqObject = new ReqObject();
        reqObject.setTeamId(id);
        RequestParams params = new RequestParams();
        params.setBody(reqObject);
        // The leave request goes through the model's add-members call. Success closes the screen
        // and failure toasts the message, each only while a view is attached.
        memberModel.addMembers(params, new TeamMemberContract.AddMembersCallback() {
            @Override
            public void onMembersAdded() {
                if (view != null) {
                    view.closeActivity();
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view != null) {
                    ToastUtils.show(view.getContext(), message);
                }
            }
        });
    }

    /**
     * 1: the user is picking another team.
     */
    public void setChangeTeamType(int type) {
        changeTeamType = type;
    }

    public TeamManagement getTeamManagement() {
        return teamManagement;
    }

    /**
     * The team QR code switch (1 on); 0 until the team has loaded.
     */
    public int getQrcodeSwitch() {
        return teamManagement == null ? 0 : teamManagement.getButIsOk();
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
