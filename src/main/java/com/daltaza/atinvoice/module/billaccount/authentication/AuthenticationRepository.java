/*
 * Keeps one cached Authentication and wraps the approval network endpoints. Each fetch posts the
 * given params, treats specific response codes as success and routes everything else to onFailure,
 * which forwards the raw response body to the listener. Code 10000 means success for most calls,
 * while checkApproval accepts 10200, 10300 or 10400. fetchAuthentication and fetchTeamMembers
 * merge response data into the cache before notifying, so callers read the updated fields.
 * fetchUuid writes the uuid into the stored user info and reports nothing back.
 */
package com.daltaza.atinvoice.module.billaccount.authentication;

import android.text.TextUtils;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants.RequestKeys;
import com.daltaza.atinvoice.constant.ApiConstants.ResponseKeys;
import com.daltaza.atinvoice.model.Authentication;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.List;

public class AuthenticationRepository implements AuthenticationContract {

    /**
     * Stays null until setAuthentication is called or a merge method creates it.
     */
    private Authentication authentication;//需要保存认证信息对象

    /**
     * Copies contact details from the member whose uId equals the cached beapprove id, and expects
     * a non-null list. If no member matches, the cache is left unchanged. The member's phone fills
     * both the approve and beapprove phone fields.
     */
    private void updateTeamMember(List<TeamMember> teamMembers) {
        if (authentication == null) authentication = new Authentication();
        int teamMemberIndex = -1;
        // The first match wins, so later members with the same uId are ignored.
        for (int i = 0; i < teamMembers.size(); i++) {
            if (TextUtils.equals(teamMembers.get(i).getuId(), getAuthentication().getBeapproveId())) {
                teamMemberIndex = i;
                break;
            }
        }

        if (teamMemberIndex == -1) return;
        TeamMember teamMember = teamMembers.get(teamMemberIndex);
        authentication.setApproveTel(teamMember.getTel());
        authentication.setBeapproveNickName(teamMember.getNickName());
        authentication.setBeapproveName(teamMember.getName());
        authentication.setBeapproveCompany(teamMember.getCompany());
        authentication.setBeapprovePosition(teamMember.getTitle());
        authentication.setBeapproveImage(teamMember.getAvatarUrl());
        authentication.setBeapproveTel(teamMember.getTel());
    }

    /**
     * The cache is created even when src is null, so the field is non-null after any call. Only
     * id, status and company are copied; every other field, including fromApproveFlow, keeps its
     * cached value.
     */
    private void updateAuthentication(Authentication src) {
        if (authentication == null) authentication = new Authentication();

        if(src == null)return;
        authentication.setId(src.getId());
        authentication.setStatus(src.getStatus());
        authentication.setBeapproveCompany(src.getBeapproveCompany());
    }

    @Override
    public Authentication getAuthentication() {
        // The fresh object is not assigned to the field, so changes made to it are not kept.
        return authentication == null ? new Authentication() : authentication;
    }

    @Override
    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    @Override
    public void fetchAuthentication(RequestParams params, final OnAuthStatusListener listener) {
        ApiEndpoints.checkApproval(params, new ApiCallback<BaseResponse<Authentication>>() {

            @Override
            protected void onSuccess(int responseCode, String responseBody, String responseJson, BaseResponse<Authentication> response) {
                if (responseCode == 10400 || responseCode == 10300 || responseCode == 10200) {

                    updateAuthentication(response.getData());
                    // The listener receives the merged cache object, not the response data itself.
                    listener.onAuthStatus(responseCode, authentication);
                } else {
                    // Any other code sends the raw body to onFailure, which the listener shows as
                    // the error message.
                    onFailure(responseBody);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void fetchUuid(RequestParams params, OnWechatAuthListener listener) {
        ApiEndpoints.checkToken(params, new ApiCallback<Object>() {

            @Override
            protected void onSuccess(int responseCode, String responseBody, String responseJson, Object responseData) {
                // Both keys are checked as plain substrings of the raw JSON before the nested data
                // string is parsed for the uuid.
                if (responseCode == 10000
                        && responseJson.contains(ResponseKeys.DATA)
                        && responseJson.contains(RequestKeys.UUID)) {
                    String data = JsonUtils.getString(responseJson, ResponseKeys.DATA);
                    String uuid = JsonUtils.getString(data, RequestKeys.UUID);
                    SpUtils.getUserInfoOrEmpty().setUuid(uuid);
                } else {
                    onFailure(responseBody);
                }
            }

            // Failures are dropped, and the listener parameter is never used.
            @Override
            public void onFailure(String msg) {
                // nothing
            }
        });
    }

    @Override
    public void submitAction(RequestParams params, final OnOneKeyAuthListener listener) {
        ApiEndpoints.confirmApproval(params, new ApiCallback<Object>() {

            @Override
            protected void onSuccess(int responseCode, String responseBody, String responseJson, Object responseData) {
                if (responseCode == 10000) {
                    listener.onSuccess();
                } else {
                    onFailure(responseBody);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onDataNotAvailable(msg);

            }
        });
    }

    @Override
    public void fetchApproveId(RequestParams params, final OnEmailAuthListener listener) {
        ApiEndpoints.dealApproval(params, new ApiCallback<Object>() {

            @Override
            protected void onSuccess(int responseCode, String responseBody, String responseJson, Object responseData) {
                if (responseCode == 10000) {
                    // Stays empty only if the parsed field is empty. If parsing throws, the method
                    // reports failure and returns before onSuccess.
                    String approveId = "";
                    try {
                        String data = JsonUtils.getString(responseJson, ResponseKeys.DATA);
                        approveId = JsonUtils.getString(data, RequestKeys.APPROVE_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(responseBody);
                        return;
                    }
                    listener.onSuccess(approveId);
                } else {
                    onFailure(responseBody);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void fetchTeamMembers(RequestParams params, final OnTelAuthListener listener) {
        ApiEndpoints.getTeamPersonalUsers(params, new ApiCallback<BaseResponse<List<TeamMember>>>() {

            @Override
            protected void onSuccess(int responseCode, String responseBody, String responseJson, BaseResponse<List<TeamMember>> response) {
                if (responseCode == 10000) {
                    // The cache is merged before the listener fires, so the presenter's read in
                    // onSuccess sees the new details.
                    updateTeamMember(response.getData());
                    listener.onSuccess();
                } else {
                    onFailure(responseBody);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void sendInviteRequest(RequestParams params, final OnCancelAuthListener listener) {
        ApiEndpoints.sendEmailOrSmsOfApproval(params, new ApiCallback<Object>() {

            @Override
            protected void onSuccess(int responseCode, String responseBody, String responseJson, Object responseData) {
                if (responseCode == 10000) {
                    listener.onSuccess();
                } else {
                    onFailure(responseBody);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onDataNotAvailable(msg);
            }
        });
    }
}
