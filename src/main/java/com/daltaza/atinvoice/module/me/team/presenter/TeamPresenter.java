/*
 * Serves two screens with one presenter. Its view is typed as Object and cast to
 * TeamMemberManagementView or TeamView inside each method, so each public method must be called
 * only from the screen it casts to. Both screens load through loadPackage, which stores the
 * TeamPackage and refreshes the name and avatar before running a screen-specific Runnable. Leaving
 * the team works the same way through leave. The loaded package also drives currentMember, isAdmin
 * and the switch getters, which fall back to defaults before the first load.
 */
package com.daltaza.atinvoice.module.me.team.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.TeamPackage;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqObject;
import com.daltaza.atinvoice.module.me.team.adapter.TeamMemberAdapter;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberContract;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberModel;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberManagementView;
import com.daltaza.atinvoice.module.me.team.view.TeamView;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;

import java.util.List;

/**
 * The team of the "team_id", "team_name" and "team_avatar_url" extras, for the team member
 * screen (TeamMemberManagementView) and the team setting screen (TeamView): its package and
 * members, leaving, disbanding, and the administrator's exit check.
 */
public class TeamPresenter extends BasePresenter<Object, Object> implements TeamMemberAdapter.MemberListener {

    /**
     * Backs the leave, disband and exit-check requests.
     */
    private final TeamMemberModel memberModel = new TeamMemberModel();
    private String teamId;
    private String teamName;
    private String teamAvatarUrl;
    /**
     * Null until a load succeeds while a view is attached. The member lookup, the admin check and
     * the switch getters read it.
     */
    private TeamPackage teamPackage;
    /**
     * Set only from outside through setOwner; nothing in this class derives it.
     */
    private boolean owner;

    public void parseIntent(Intent intent) {
        // getExtras must not be null, because initParams reads from it directly.
        initParams(intent.getExtras());
    }

    public void initParams(Bundle extras) {
        teamId = extras.getString("team_id");
        teamName = extras.getString("team_name");
        teamAvatarUrl = extras.getString("team_avatar_url");
    }

    /**
     * Loads the package with the members and shows both on the team member screen.
     */
    public void refreshTeamPackage(String id) {
        loadPackage(id, new Runnable() {
            @Override
            public void run() {
                // This cast works only when the attached view is the team member screen.
                TeamMemberManagementView screen = (TeamMemberManagementView) view;
                screen.showTeamPackage(teamPackage);
                screen.showMembers(teamPackage.getTeamUsers());
            }
        });
    }

    /**
     * Loads the team and shows its switches and members on the team setting screen.
     */
    public void loadTeamDetail(String id) {
        loadPackage(id, new Runnable() {
            @Override
            public void run() {
                // This cast works only when the attached view is the team setting screen.
                TeamView screen = (TeamView) view;
                screen.updateFeeTagSwitch(teamPackage.getButIsOk(), teamPackage.getButIsCostOk());
                screen.showTeamMembers(teamPackage.getTeamUsers());
            }
        });
    }

    /**
     * Shared load for both screens. Code 10000 with a view attached stores the package, copies its
     * name and avatar over the values from the extras, and then runs show. show is skipped when
     * the view has gone.
     */
    private void loadPackage(String id, final Runnable show) {
        ApiRequest request = new ApiRequest();
        request.put(ApiConstants.RequestKeys.TEAM_ID, id);
        ApiClient.getTeamPackage(request, new ApiCallback<BaseResponse<TeamPackage>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<TeamPackage> response) {
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                if (view == null) {
                    return;
                }
                teamPackage = response.getData();
                teamName = teamPackage.getTeamName();
                teamAvatarUrl = teamPackage.getTeamImg();
                show.run();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failures toast without the view, so they appear even after the screen has
                // detached.
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * Leaves the team from the team member screen, which then closes.
     */
    public void quitTeam(String id) {
        leave(id, new Runnable() {
            @Override
            public void run() {
                ((TeamMemberManagementView) view).exitPage();
            }
        });
    }

    /**
     * Leaves the team from the team setting screen, which then closes.
     */
    public void exitTeam(String id) {
        leave(id, new Runnable() {
            @Override
            public void run() {
                ((TeamView) view).closeActivity();
            }
        });
    }

    /**
     * The request names only the team, so the server removes the caller.
     */
    private void leave(String id, final Runnable close) {
        // Success runs close only while a view is attached, and failure toasts regardless of the
        // view.
        ReqObject reqObject = new ReqObject();
        reqObject.setTeamId(id);
        RequestParams params = new RequestParams();
        params.setBody(reqObject);
        memberModel.addMembers(params, new TeamMemberContract.AddMembersCallback() {
            @Override
            public void onMembersAdded() {
                if (view != null) {
                    close.run();
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    public void dissolveTeam(String id) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TEAM_ID, id);
        // Success closes the team member screen while it is still attached.
        memberModel.disbandTeam(params, new TeamMemberContract.DisbandCallback() {
            @Override
            public void onDisbanded() {
                if (view != null) {
                    ((TeamMemberManagementView) view).exitPage();
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Asks the server whether the administrator may leave (inner code 10105); otherwise the
     * setting screen asks to hand over the team first.
     */
    public void checkAdminExit(String id) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TEAM_ID, id);
        // currentMember needs a loaded package to find the user. Before the first load, a blank
        // member's user ID is sent.
        params.put(ApiConstants.RequestKeys.USER_ID, currentMember().getUserId());
        memberModel.checkStatus(params, new TeamMemberContract.ExitCheckCallback() {
            @Override
            public void onCheckResult(int status) {
                // Any status other than 10105 passes true to showExitDialog, and 10105 passes
                // false.
                if (view != null) {
                    ((TeamView) view).showExitDialog(status != 10105);
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Hands the click back to the setting screen, which decides what happens next.
     */
    public void onExitTeamClick() {
        ((TeamView) view).handleExitClick();
    }

    /**
     * The add tile of the member grid: shares the team's invitation to WeChat.
     */
    @Override
    public void shareInvitation(String id, String token, String teamUId) {
        TeamMemberManagementView screen = (TeamMemberManagementView) view;
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(1);
        shareModel.setTitle(screen.getContext().getString(R.string.team_invitation));
        // The positional placeholders take id, token and teamUId in that order. Team 7, token abc
        // and user 9 give /my/team/addTeam/addTeam?teamId=7&token=abc&uId=9.
        shareModel.setMiniProgramPath(String.format("/my/team/addTeam/addTeam?teamId=%1$s&token=%2$s&uId=%3$s", id, token, teamUId));
        // The share model is sent to WeChat as JSON, with no listener.
        WeChatShareHelper.shareWithListener(screen.getContext(), new Gson().toJson(shareModel), null);
    }

    /**
     * The delete tile of the member grid when the user is the only member: asks to leave.
     */
    @Override
    public void quitTeam() {
        ((TeamMemberManagementView) view).showConfirmDialog(false);
    }

    /**
     * The current user among the loaded members; a blank member when absent.
     */
    private TeamMember currentMember() {
        // Scans the members in order and returns the first whose uId equals the stored user's ID.
        // TextUtils.equals also counts two nulls as equal.
        if (teamPackage != null && teamPackage.getTeamUsers() != null) {
            for (TeamMember member : teamPackage.getTeamUsers()) {
                if (TextUtils.equals(member.getuId(), SpUtils.getUserInfoOrEmpty().getId())) {
                    return member;
                }
            }
        }
        // A fresh member is returned so callers can read fields without a null check.
        return new TeamMember();
    }

    public boolean isAdmin() {
        // False until a package has loaded.
        return teamPackage != null && teamPackage.isAdministrator();
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isOwner() {
        return owner;
    }

    public TeamPackage getTeamPackage() {
        return teamPackage;
    }

    /**
     * The team fee tag switch (1 open).
     */
    public int getFeeTagSwitch() {
        // Gives 0 before the first load.
        return teamPackage == null ? 0 : teamPackage.getButIsCostOk();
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

    /**
     * Returns the same value as getTeamAvatarUrl.
     */
    public String getTeamLogoUrl() {
        return teamAvatarUrl;
    }
}
