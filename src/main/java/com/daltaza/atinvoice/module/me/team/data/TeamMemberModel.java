/*
 * Wraps the team member endpoints of ApiEndpoints and turns each response into a call on one
 * TeamMemberContract callback. A top-level code of 10000 counts as success. For any other code the
 * request's own onFailure runs, and it mostly forwards the message to onDataNotAvailable.
 * loadMembers also keeps the last loaded members in a list that getMembers hands out. The
 * presenter reads that same list to find the current user and the administrator, so those lookups
 * see data only after a load has finished. loadQuota and loadTeamDetail report failure
 * differently, as noted at each.
 */
package com.daltaza.atinvoice.module.me.team.data;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespTeam;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberModel implements TeamMemberContract {
    /**
     * Filled only by loadMembers; callers get this very instance, not a copy, so it changes in
     * place on the next load.
     */
    private List<TeamMember> members = new ArrayList<>();

    public List<TeamMember> getMembers() {
        return members;
    }

    public void checkStatus(RequestParams param, final ExitCheckCallback callback) {
        ApiEndpoints.lastAdministrator(param, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                if (code == 10000) {
                    try {
                        // The outcome is read in two steps: first the DATA value of the raw json
                        // string, then the CODE field inside it.
                        String innerData = JsonUtils.getString(data, ApiConstants.ResponseKeys.DATA);
                        int responseCode = JsonUtils.getInt(innerData, ApiConstants.ResponseKeys.CODE);
                        if (responseCode == 10105
                                || responseCode == 10106
                                || responseCode == 10107) {
                            // 这三种状态码交给调用方处理
                            callback.onCheckResult(responseCode);
                        } else if (responseCode == 10108) {
                            // 10108 becomes a failure carrying the outer message; an inner code
                            // other than 10105 to 10108 produces no callback at all.
                            onFailure(message);
                        }
                    } catch (Exception e) {
                        // A parse error in either read also ends in onFailure with the outer
                        // message.
                        e.printStackTrace();
                        onFailure(message);
                    }
                } else {
                    onFailure(message);
                }
            }
        });
    }

    /**
     * Sends through ApiEndpoints.deliverTeam; onDisbanded fires only on code 10000.
     */
    public void disbandTeam(RequestParams param, final DisbandCallback callback) {
        ApiEndpoints.deliverTeam(param, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                if (code == 10000) {
                    callback.onDisbanded();
                } else {
                    onFailure(message);
                }
            }
        });
    }

    /**
     * Sends through ApiEndpoints.exitTeam; TeamManagePresenter.removeMembers is the caller, and
     * onMembersAdded fires on code 10000.
     */
    public void addMembers(RequestParams param, final AddMembersCallback callback) {
        ApiEndpoints.exitTeam(param, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                if (code == 10000) {
                    callback.onMembersAdded();
                } else {
                    onFailure(message);
                }
            }
        });
    }

    public void loadMembers(RequestParams param, final MemberListCallback callback) {
        ApiEndpoints.getTeamUsers(param, new ApiCallback() {
            protected void handleResponse(int code, String message, String data, BaseResponse<RespTeam<TeamMember>> response) {
                // The list is emptied before the code is checked, so a rejected response leaves no
                // stale members.
                members.clear();
                if (code == 10000 && response.getData() != null) {
                    List<TeamMember> newMembers = response.getData().getTeamUsers();
                    if (newMembers != null) {
                        members.addAll(newMembers);
                    }
                    // Both status values come from the same payload that supplied the members.
                    callback.onMembersLoaded(members,response.getData().getButIsOk(),response.getData().getButIsCostOk());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                // The presenter's onMembersLoaded first gets the empty list with both statuses 0,
                // so it shows no rows and resets its statuses. Only then does onDataNotAvailable
                // show the message.
                members.clear();
                callback.onMembersLoaded(members,0,0);
                callback.onDataNotAvailable(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                handleResponse(code, message, data, (BaseResponse) response);
            }
        });
    }

    public void loadQuota(RequestParams param, final QuotaCallback callback) {
        ApiEndpoints.getUserQuota(param, new ApiCallback() {
            protected void handleResponse(int code, String message, String data, BaseResponse<UserQuota> response) {
                // Only a non-null response with non-null data reaches onQuotaLoaded.
                if (code == 10000 && response != null && response.getData() != null) {
                    callback.onQuotaLoaded(response.getData());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures are shown as a toast here and never reach the callback's
                // onDataNotAvailable, so callers get no failure notice.
                ToastUtils.showToast(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                handleResponse(code, message, data, (BaseResponse) response);
            }
        });
    }

    /**
     * Sends through ApiEndpoints.transferAdministrator; onTransferred fires on code 10000.
     */
    public void transferAdmin(RequestParams param, final TransferCallback callback) {
        ApiEndpoints.transferAdministrator(param, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                if (code == 10000) {
                    callback.onTransferred();
                } else {
                    onFailure(message);
                }
            }
        });
    }


    /**
     * Sends through ApiEndpoints.updateQrcodeCostBut; onAdminToggled carries no new value, so the
     * caller must track the state itself.
     */
    public void toggleAdmin(RequestParams param, final AdminToggleCallback callback) {
        ApiEndpoints.updateQrcodeCostBut(param, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                if (code == 10000) {
                    callback.onAdminToggled();
                } else {
                    onFailure(message);
                }
            }
        });
    }

    public void loadTeamDetail(String teamId, final TeamDetailCallback callback) {
        RequestParams params = new RequestParams();
        // Team id and current user id are joined with a plus sign; for example, team 7 and user 9
        // give 7+9.
        params.put(ApiConstants.RequestKeys.TEAM_AND_USER, teamId + "+" + SpUtils.getUserInfoOrEmpty().getId());
        params.put(ApiConstants.RequestKeys.PATH, "my/team/teamDetail/teamDetail");
        ApiEndpoints.getWbzQrcode(params, new ApiCallback() {
            protected void handleResponse(int code, String message, String data, BaseResponse<String> response) {
                // Only code 10000 produces a callback. Other codes, and transport failures whose
                // onFailure is empty, report nothing, so the caller keeps its previous url.
                if (code == 10000) {
                    callback.onDetailLoaded(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            protected void onSuccess(int code, String message, String data, Object response) {
                handleResponse(code, message, data, (BaseResponse) response);
            }
        });
    }
}
