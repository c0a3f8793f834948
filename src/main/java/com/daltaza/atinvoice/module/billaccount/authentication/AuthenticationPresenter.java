/*
 * Drives an approval screen by building Authentication request bodies from the stored user info
 * and the repository's cached Authentication. It sends them through the repository and reports
 * results to the attached view. The repository holds the shared record: submitApproval, sendInvite
 * and refreshAuthentication read it, and the refresh and team-member callbacks update it before
 * the view shows it. Every callback returns early when view is null, so responses that arrive
 * after the view is gone are dropped. A successful submit branches on approvalType: it opens the
 * share dialog, shows a submit result, or sends an immediate action that then triggers a refresh.
 */
package com.daltaza.atinvoice.module.billaccount.authentication;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants.RequestKeys;
import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.model.Authentication;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.req.ReqIdsList;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationPresenter extends BasePresenter<AuthenticationView, Object> {

    public static final String TAG = "b";

    private int approvalType;//审批类型，0时调起微信分享
    private int approvalSource;//审批源
    /**
     * Holds the cached Authentication that every method here reads. It is assigned in the
     * constructor, so it is never null.
     */
    private AuthenticationContract repository;

    public AuthenticationPresenter() {
        repository = new AuthenticationRepository();
    }

    /**
     * Status 0 maps to not authenticated and 1 to authenticated. Any other value, such as 2 or -1,
     * falls through to the in-authentication string.
     */
    public static String getAuthStatusText(Context context, int status) {
        return context.getString(status == 0 ? R.string.not_authentication : (status == 1 ? R.string.has_authentication : R.string.in_authentication));
    }

    /**
     * Builds an approval-flow record with the current user as the approving side. Every beapprove
     * field comes from approve.getApprover(), so the approver must be non-null. The approver's
     * name fills both the nick name and the name, and the approve company is also taken from the
     * approver. The total amount becomes text by concatenation, so an amount of 12.5 becomes
     * "12.5".
     */
    public static Authentication fromApprove(Approve approve) {
        Authentication authentication = new Authentication();

        authentication.setFromApproveFlow(true);
        authentication.setStatus(approve.getStatus());
        authentication.setApproveId(SpUtils.getUserInfoOrEmpty().getId());
        authentication.setApproveTel(SpUtils.getUserInfoOrEmpty().getTel());
        authentication.setApproveCompany(approve.getApprover().getCompany());
        authentication.setBeapproveNickName(approve.getApprover().getName());
        authentication.setBeapproveName(approve.getApprover().getName());
        authentication.setBeapproveCompany(approve.getApprover().getCompany());
        authentication.setBeapprovePosition(approve.getApprover().getTitle());
        authentication.setBeapproveTel(approve.getApprover().getTelephone());
        authentication.setBeapproveId(approve.getApprover().getAtpId());
        authentication.setBillAmount(approve.getTotalAmount() + "");
        authentication.setBiller(approve.getApplicant());
        authentication.setBillDate(approve.getCreateTime());
        authentication.setBillReason(approve.getReason());
        authentication.setApprovalOpinion(approve.getRemark());
        authentication.setBeapproveImage(approve.getApprover().getHeadUrl());
        authentication.setApplyCode(approve.getApplyCode());
        authentication.setSheetNumber(approve.getSheetNumber());
        authentication.setApplyStatus(approve.getApplyStatus());

        return authentication;
    }

    /**
     * Builds a team record that sets only the two ids and the source type. loadTeamMembers fills
     * in the contact details later through the repository's member merge. The uId is turned into
     * text by concatenation.
     */
    public static Authentication fromTeamMember(TeamMember teamMember) {
        Authentication authentication = new Authentication();

        authentication.setFromApproveFlow(false);
        authentication.setApproveId(SpUtils.getUserInfoOrEmpty().getId());
        authentication.setBeapproveId(teamMember.getuId() + "");
        authentication.setSourceType("team");

        return authentication;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null userId matches when the stored id is
     * also null.
     */
    public static boolean isCurrentUser(String userId) {
        return TextUtils.equals(SpUtils.getUserInfoOrEmpty().getId(), userId);
    }

    @Override
    public void start() {
        // A uuid is requested only when none is stored yet. On success fetchUuid writes it into
        // the stored user info.
        if (TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getUuid())) {
            requestToken();
        }
    }

    // 提交审批流程
    public void submitApproval(int approvalType, int approvalSource) {
        // Both values are kept in fields because the success callback reads them later through
        // AuthenticationPresenter.this. A second call made before the response arrives changes
        // which branch runs.
        this.approvalType = approvalType;
        this.approvalSource = approvalSource;
        // This mutates the cached record. If nothing was cached, the repository returns a fresh
        // object that is not kept, so these settings apply only to this request.
        Authentication authentication = repository.getAuthentication();
        authentication.setApprovalType(approvalType);
        authentication.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());

        RequestParams requestParams = new RequestParams();
        requestParams.setBody(authentication);
        // Each callback path below calls dismissProcess to close this indicator.
        view.showProcess();
        repository.fetchApproveId(requestParams, new AuthenticationContract.OnEmailAuthListener() {

            @Override
            public void onSuccess(String approveId) {
                if (view == null) return;
                view.dismissProcess();
                // The new id is stored on the cached record so showShareDialog can put it in the
                // share path.
                getAuthentication().setId(approveId);

                // A type outside 0 to 3 only dismisses the progress indicator and does nothing
                // else.
                if (AuthenticationPresenter.this.approvalType == 0) { //调起微信分享
                    showShareDialog();
                } else if (AuthenticationPresenter.this.approvalType == 1) {
                    view.showSubmitResult(false);
                } else if (AuthenticationPresenter.this.approvalType == 2) {
                    view.showSubmitResult(true);
                } else if (AuthenticationPresenter.this.approvalType == 3) {
                    // Type 3 sends the action straight away, using approvalSource as the action
                    // code, and refreshAuthentication follows on success.
                    requestWithId(approveId, AuthenticationPresenter.this.approvalSource);
                }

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
     * Replaces the cached record that submitApproval, sendInvite and refreshAuthentication read,
     * so call it before those methods.
     */
    public void saveAuthentication(Authentication authentication) {
        repository.setAuthentication(authentication);
    }

    /**
     * Posts the approve id and action code, then refreshes the record on success. This method does
     * not open a progress indicator itself; the dismiss here closes the one opened by
     * submitApproval when it is reached through type 3.
     */
    public void requestWithId(String approveId, int action) {
        RequestParams params = new RequestParams();
        params.put(RequestKeys.APPROVE_ID, approveId);
        params.put(RequestKeys.ACTION, action);
        repository.submitAction(params, new AuthenticationContract.OnOneKeyAuthListener() {

            @Override
            public void onSuccess() {
                if (view == null) return;
                view.dismissProcess();
                refreshAuthentication();
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), message);
            }
        });
    }

    // 发送邀请
    public void sendInvite(String email, String phone) {

        // The cached record supplies only the beapprove id and phone for the invite body.
        Authentication src = getAuthentication();

        Authentication authentication = new Authentication();
        authentication.setApproveId(SpUtils.getUserInfoOrEmpty().getId());
        authentication.setApproveTel(SpUtils.getUserInfoOrEmpty().getTel());
        authentication.setBeapproveId(src.getBeapproveId());
        authentication.setBeapproveTel(src.getBeapproveTel());

        // Email wins over phone. Only when email is null or empty is the phone used as the
        // receiver, otherwise the phone is ignored.
        if (TextUtils.isEmpty(email)) {
            authentication.setReceiveTel(phone);
        } else {
            authentication.setEmail(email);
        }

        RequestParams requestParams = new RequestParams();
        requestParams.setBody(authentication);
        repository.sendInviteRequest(requestParams, new AuthenticationContract.OnCancelAuthListener() {

            @Override
            public void onSuccess() {
                if (view == null) return;
                view.dismissProcess();
                view.closeView();
                // The refresh still runs after closeView, and its callback checks view again
                // before touching it.
                refreshAuthentication();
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
     * The body carries the current user's id, the cached beapprove id and the login token. The
     * repository merges the response's id, status and company into the cache before calling back.
     */
    public void refreshAuthentication() {
        Authentication authentication = new Authentication();
        authentication.setApproveId(SpUtils.getUserInfoOrEmpty().getId());
        authentication.setBeapproveId(getAuthentication().getBeapproveId());
        authentication.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());

        RequestParams requestParams = new RequestParams();
        requestParams.setBody(authentication);
        repository.fetchAuthentication(requestParams, new AuthenticationContract.OnAuthStatusListener() {

            @Override
            public void onAuthStatus(int responseCode, Authentication authentication) {
                if (view == null) return;
                view.dismissProcess();
                // update view
                if (authentication.isFromApproveFlow()) {
                    view.showAuthentication(authentication);
                    // Others from team member
                } else {
                    // get mobile from team member
                    loadTeamMembers();
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), message);
            }

        });
    }

    // 获取uuid
    public void requestToken() {
        // Passing a null listener is accepted because fetchUuid never calls its listener.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());

        repository.fetchUuid(requestParams, null);
    }

    // 通过用户id获取team_member
    public void loadTeamMembers() {
        // The list holds the current user's id and the cached beapprove id. The repository merge
        // keeps only the member whose uId equals the beapprove id.
        List<String> tel_numbers = new ArrayList<>();
        tel_numbers.add(SpUtils.getUserInfoOrEmpty().getId());
        tel_numbers.add(repository.getAuthentication().getBeapproveId());

        ReqIdsList idsList = new ReqIdsList();
        idsList.setuIds(tel_numbers);
        idsList.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());

        RequestParams params = new RequestParams();
        params.setBody(idsList);
        repository.fetchTeamMembers(params, new AuthenticationContract.OnTelAuthListener() {

            @Override
            public void onSuccess() {
                if (view == null) return;
                // This shows the repository's cached record after updateTeamMember has filled it.
                view.showAuthentication(repository.getAuthentication());
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), msg);
            }
        });
    }

    /**
     * Never returns null. Without a cached record it returns a fresh object that is not kept, so
     * writes to it are lost.
     */
    public Authentication getAuthentication() {
        return repository.getAuthentication();
    }


    //显示微信分享dialog
    public void showShareDialog() {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(1);
        // The title formats the share string with the beapprove name.
        shareModel.setTitle(String.format(view.getContext().getString(R.string.ones_authentication), getAuthentication().getBeapproveName()));
        // Only approval-flow records add applyCode. For example, id "42" and applyCode "A7" give
        // "...?id=42&applyCode=A7".
        shareModel.setMiniProgramPath(getAuthentication().isFromApproveFlow() ?
                String.format("/wbz/auditorDetails_h5/auditorDetails_h5?id=%1$s&applyCode=%2$s", getAuthentication().getId(), getAuthentication().getApplyCode()) :
                String.format("/wbz/auditorDetails_h5/auditorDetails_h5?id=%1$s", getAuthentication().getId()));

        String content = new Gson().toJson(shareModel);

        // The model is serialized to JSON for the share helper. Inside onClick the parameter named
        // view shadows the presenter's view field.
        WeChatShareHelper.shareWithListener(view.getContext(), content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends action code 2 for the current record id, and on success the record is
                // refreshed.
                requestWithId(getAuthentication().getId(), 2);
            }
        });
    }

}
