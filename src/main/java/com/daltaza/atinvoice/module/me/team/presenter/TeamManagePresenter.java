/*
 * Drives the team management screen. It reads the team from the launching intent, loads members,
 * quota and a detail url through TeamMemberModel, and pushes the results to TeamMemberOperateView.
 * Replies arrive later, so nearly every callback first checks that the view is still attached.
 * State from earlier calls feeds later ones: loadMembers sets the two button statuses and the
 * member list used by quitTeam, transferAdministrator and the admin lookups. refreshQuota caches
 * the quota, and loadTeamDetail supplies the url that downloadPdf needs. readIntent must run
 * first, because refreshQuota, toggleStatus, quitTeam and loadTeamDetail send the teamId it
 * stores.
 */
package com.daltaza.atinvoice.module.me.team.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.DownloadCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.TransferAdministratorItem;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.req.ReqIdsList;
import com.daltaza.atinvoice.model.req.ReqObject;
import com.daltaza.atinvoice.module.me.team.adapter.TeamMemberAdapter;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberContract;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberModel;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberOperateView;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TeamManagePresenter extends BasePresenter<TeamMemberOperateView, Object> implements TeamMemberAdapter.MemberListener {
    private String teamId;
    private String teamName;
    private String teamAvatarUrl;
    /**
     * Set by loadTeamDetail; stays null until that request succeeds.
     */
    private String downloadUrl;
    /**
     * Cached by refreshQuota and reused to open the setting page without another request.
     */
    private UserQuota quota;
    /**
     * Both statuses hold the last values from loadMembers; toggleStatus flips only buttonStatus,
     * and only after the server confirms.
     */
    private int buttonStatus;
    private int costButtonStatus;
    private TeamMemberModel memberModel = new TeamMemberModel();

    public void readIntent(Intent intent) {
        teamId = intent.getStringExtra("team_id");
        teamName = intent.getStringExtra("team_name");
        teamAvatarUrl = intent.getStringExtra("team_avatar_url");
        // Runs after the extras are read, because the detail request sends teamId.
        loadTeamDetail();
    }


    public void loadMembers(String id) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TEAM_ID, id);
        memberModel.loadMembers(params, new TeamMemberContract.MemberListCallback() {
            @Override
            public void onMembersLoaded(List<TeamMember> member, int status, int costStatus) {
                if (view == null) return;
                view.dismissProcess();
                // The team name is replaced by the first member's team name, overriding the intent
                // value; an empty list keeps the old name.
                if (member.size() > 0) {
                    if (member.get(0) != null) {
                        TeamMember firstMember = member.get(0);
                        teamName = firstMember.getTeamName();
                    }
                }
                buttonStatus = status;
                costButtonStatus = costStatus;
                // Statuses are pushed before the list is shown; after a failed load both arrive as
                // 0 with an empty list.
                view.onItemRangeChanged(buttonStatus,costButtonStatus);
                view.showMembers(member);
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), message);
            }
        });
    }

    /**
     * Builds a share of type 1 whose mini-program path carries the three values, inserted as given
     * without encoding. For example, team 7, token abc and user 9 give
     * /my/team/addTeam/addTeam?teamId=7&token=abc&uId=9. The model is serialised with Gson and
     * handed to WeChatShareHelper. The view is used without a null check, so it must be attached.
     */
    public void shareInvitation(String teamId, String token, String teamUId) {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(1);
        shareModel.setTitle(view.getContext().getString(R.string.team_invitation));
        String miniProgramPath = String.format("/my/team/addTeam/addTeam?teamId=%1$s&token=%2$s&uId=%3$s", teamId, token, teamUId);
        shareModel.setMiniProgramPath(miniProgramPath);
        String shareContent = new Gson().toJson(shareModel);
        WeChatShareHelper.shareWithListener(view.getContext(), shareContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void removeMembers(String id, List<String> uIds) {
        ReqObject reqObject = new ReqObject();
        reqObject.setTeamId(id);
        // A null or empty list leaves userIds unset, so the body carries only the team id;
        // removeMember, reached from quitTeam, relies on this.
        if (uIds != null && uIds.size() != 0) {
            reqObject.setUserIds(uIds);
        }
        RequestParams params = new RequestParams();
        params.setBody(reqObject);
        memberModel.addMembers(params, new TeamMemberContract.AddMembersCallback() {
            @Override
            public void onMembersAdded() {
                if (view == null) return;
                // Success leaves the screen through goBack.
                view.goBack();
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                ToastUtils.showToast(view.getContext(), message);
            }
        });
    }


    /**
     * ids must hold at least one entry, and only the first is used.
     */
    public void transferAdministrator(List<String> ids) {
        List<TransferAdministratorItem> transferAdministratorItems = new ArrayList<>();
        String oldId = ids.get(0);
        TransferAdministratorItem transferAdministratorItem1 = new TransferAdministratorItem();
        transferAdministratorItem1.setUserId(oldId);
        // The chosen member is sent with isAdministrator 1 and the current administrator with 0,
        // both in one body.
        transferAdministratorItem1.setIsAdministrator(1);
        transferAdministratorItems.add(transferAdministratorItem1);
        final TransferAdministratorItem transferAdministratorItem2 = new TransferAdministratorItem();
        // If the loaded list has no administrator, getAdminMember returns a freshly constructed
        // TeamMember, and its user id is sent as is.
        transferAdministratorItem2.setUserId(getAdminMember().getUserId());
        transferAdministratorItem2.setIsAdministrator(0);
        transferAdministratorItems.add(transferAdministratorItem2);
        ReqIdsList reqIdsList = new ReqIdsList();
        reqIdsList.setTransferData(transferAdministratorItems);
        RequestParams params = new RequestParams();
        params.setBody(reqIdsList);
        memberModel.transferAdmin(params, new TeamMemberContract.TransferCallback() {
            @Override
            public void onTransferred() {
                if (view == null) return;
                view.closeView();
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                ToastUtils.showToast(view.getContext(), message);
            }
        });
    }

    /**
     * When refresh is true and a quota is already loaded, opens the invoice check setting page directly;
     * otherwise loads the quota first and opens that page afterwards if refresh is true.
     *
     * @param refresh true to open the invoice check setting page
     */

    public void refreshQuota(final boolean refresh) {
        // This branch reads the view without a null check, so it needs an attached view.
        if (refresh && !isQuotaEmpty(quota)) {
            IntentNavigator.openInvoiceCheckSetting(view.getContext(), teamId, quota);
            return;
        }
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.QUOTA_TYPE, 1);
        params.put(ApiConstants.RequestKeys.QUOTA_TEAM_ID, teamId);
        memberModel.loadQuota(params, new TeamMemberContract.QuotaCallback() {
            @Override
            public void onQuotaLoaded(UserQuota result) {
                if (view == null) return;
                if(null == result){
                    ToastUtils.showToast(view.getContext(),R.string.data_exception_);
                    return;
                }
                quota = result;
                // The remaining quota is shown on every successful load, whether or not the
                // setting page is opened.
                view.onItemSelected(quota.getSurplusQuota());
                if (refresh) {
                    IntentNavigator.openInvoiceCheckSetting(view.getContext(), teamId, quota);
                }
            }

            // loadQuota reports failures with its own toast and never calls this, so nothing is
            // done here.
            @Override
            public void onDataNotAvailable(String message) {}
        });
    }

    /**
     * Only null counts as empty; a loaded quota with nothing remaining is not empty.
     */
    public boolean isQuotaEmpty(UserQuota quota) {
        return quota == null;
    }

    /**
     * Passes an empty list, so the request body names only the team.
     */
    public void removeMember(String teamId) {
        removeMembers(teamId, new ArrayList<String>());
    }

    public void quitTeam() {
        // Needs loadMembers to have finished; with no members loaded, nothing happens.
        if (memberModel.getMembers().size() == 0) return;
        String uid = "";
        List<TeamMember> teamUsers = memberModel.getMembers();
        for (TeamMember teamUser : teamUsers) {
            // The current user is matched on uId, but the request sends that member's userId.
            if (TextUtils.equals(teamUser.getuId(), SpUtils.getUserInfoOrEmpty().getId())) {
                uid = teamUser.getUserId();
                break;
            }
        }
        // With no matching member, the status_exception_reenter toast is shown and no request is
        // made.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(view.getContext(), R.string.status_exception_reenter);
            return;
        }
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.USER_ID, uid);
        memberModel.checkStatus(params, new TeamMemberContract.ExitCheckCallback() {
            @Override
            public void onCheckResult(int status) {
                if (view == null) return;
                // 10105 goes straight to removeMember with this presenter's teamId, while 10106
                // and 10107 turn the view's loading flag on and off. A 10108 arrives as
                // onDataNotAvailable instead.
                if (status == 10105) {
                    removeMember(teamId);
                } else if (status == 10106) {
                    view.setLoading(true);
                } else if (status == 10107) {
                    view.setLoading(false);
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                ToastUtils.showToast(view.getContext(), message);
            }
        });
    }
    /**
     * Success closes the view; a failure only shows the message.
     */
    public void disbandTeam(String id) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TEAM_ID, id);
        memberModel.disbandTeam(params, new TeamMemberContract.DisbandCallback() {
            @Override
            public void onDisbanded() {
                if (view == null) return;
                view.closeView();
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                ToastUtils.showToast(view.getContext(), message);
            }
        });
    }

    /**
     * Failures are ignored, and the model sends no callback for them anyway, so downloadUrl stays
     * as it was.
     */
    public void loadTeamDetail(){
        memberModel.loadTeamDetail(teamId, new TeamMemberContract.TeamDetailCallback() {
            @Override
            public void onDetailLoaded(String url) {
                downloadUrl = url;
            }

            @Override
            public void onDataNotAvailable(String message) {

            }
        });
    }

    public void downloadPdf(){
        if(TextUtils.isEmpty(downloadUrl)) return;
        // The name runs from the last slash onward, keeping the slash, and is cut at any query:
        // .../files/report.pdf?sig=1 gives /report.pdf. The url must contain a slash, since
        // lastIndexOf returning -1 makes substring throw.
        String lastSegment = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        int endIndex = lastSegment.indexOf("?");
        String fileName = lastSegment.substring(0, endIndex == -1 ? lastSegment.length() : endIndex);
        FileDownloader.getInstance().download(downloadUrl, ImageOptions.getCacheDirectory().getAbsolutePath(), fileName, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(File file) {
                if(view == null) return;
                // Because the kept slash begins fileName, appending it to the cache directory path
                // forms the full file path shown.
                ToastUtils.showToast(view.getContext(),view.getContext().getString(R.string.pdf_download_success,ImageOptions.getCacheDirectory().getAbsolutePath()+fileName));
            }

            @Override
            public void onDownloadFailed() {
                if(view == null) return;
                ToastUtils.showToast(view.getContext(),R.string.download_fail);
            }
        });
    }

    public void toggleStatus() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        // The opposite of the current status is sent: 1 sends 0, and any other value sends 1.
        params.put(ApiConstants.RequestKeys.ADMIN_STATUS, buttonStatus == 1 ? 0 : 1);
        // Needs an attached view; both outcomes dismiss the progress again.
        view.showProcess();
        memberModel.toggleAdmin(params, new TeamMemberContract.AdminToggleCallback() {
            @Override
            public void onAdminToggled() {
                if (view == null) return;
                view.dismissProcess();
                // The local value flips by the same rule only after success, so the view gets the
                // value just sent together with the unchanged cost status.
                buttonStatus = (buttonStatus == 1 ? 0 : 1);
                view.onItemRangeChanged(buttonStatus,costButtonStatus);
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(),message);
            }
        });
    }

    public boolean isCurrentUserAdmin() {
        List<TeamMember> list = memberModel.getMembers();
        for (TeamMember member : list) {
            // The member's uId is turned into a string before comparing it with the stored user
            // id. The first match decides; with no match, or no loaded members, the result is
            // false.
            if (TextUtils.equals(SpUtils.getUserInfoOrEmpty().getId(), member.getuId() + "")) {
                return member.isAdministrator();
            }
        }
        return false;
    }

    public TeamMember getAdminMember() {
        List<TeamMember> list = memberModel.getMembers();
        for (TeamMember member : list) {
            if (member.isAdministrator()) {
                return member;
            }
        }
        // Never returns null: with no administrator in the loaded list, a freshly constructed
        // TeamMember is returned.
        return new TeamMember();
    }

    public String getTeamId(){
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamAvatarUrl() {
        return teamAvatarUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getCostButtonStatus() {
        return costButtonStatus;
    }
}
