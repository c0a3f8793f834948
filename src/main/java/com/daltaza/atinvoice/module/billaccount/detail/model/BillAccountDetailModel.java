/*
 * Keeps the bill account detail screen's data in memory and runs its network calls: saving a new
 * quick account, submitting one through updateExpressRecord, loading fee tags and loading teams.
 * Each call posts RequestParams through ApiEndpoints. Only response code 10000 counts as success;
 * then the fields are updated and the result goes to the caller's callback. Any other code is
 * routed into the same onFailure path as a transport failure, so callers see a single
 * onDataNotAvailable branch. The presenter reads the stored account and menu list back through the
 * getters.
 */
package com.daltaza.atinvoice.module.billaccount.detail.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespContentListWrapper;
import com.daltaza.atinvoice.model.resp.RespTeam;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountContract;
import com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepository;
import com.daltaza.atinvoice.module.me.team.data.TeamListModel;

import java.util.ArrayList;
import java.util.List;

public class BillAccountDetailModel extends BaseModel2 implements QuickAccountContract.Presenter {

    /**
     * Current account, replaced on a successful save or by updateQuickAccount; getQuickAccount
     * never hands out null.
     */
    private QuickAccount quickAccount;
    /**
     * The same list object is passed to callbacks and returned by getSecondLevelMenus, so anyone
     * holding it sees later reloads.
     */
    private List<SecondLevelMenu> secondLevelMenus;
    private List<Team> teams;

    public BillAccountDetailModel() {
        secondLevelMenus = new ArrayList<>();
        quickAccount = new QuickAccount();
        teams = new ArrayList<>();
    }

    //刷新二级菜单列表
    private void updateSecondLevelMenus(boolean refresh, List<SecondLevelMenu> menus) {
        if (refresh) {
            secondLevelMenus.clear();
        }
        secondLevelMenus.addAll(menus);
    }

    //刷新团队列表
    private void updateTeams(boolean refresh, List<Team> teamList) {
        if (refresh) {
            teams.clear();
        }
        teams.addAll(teamList);
    }

    @Override
    public void saveQuickAccount(RequestParams params, final SaveCallback callback) {
        ApiEndpoints.addExpressRecord(params, new ApiCallback<BaseResponse<QuickAccount>>() {
            @Override
            protected void onSuccess(int code, String message, String token, BaseResponse<QuickAccount> response) {
                if (code == 10000) {
                    // Only a save keeps the server's copy of the account; the other calls leave
                    // quickAccount untouched.
                    quickAccount = response.getData();
                    callback.onSaveSuccess(response.getData());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void deleteQuickAccount(RequestParams params, final DeleteCallback callback) {
        // The response is passed to the callback but not stored, so a caller that later reads
        // getQuickAccount must have set the account before this call.
        ApiEndpoints.updateExpressRecord(params, new ApiCallback<BaseResponse<QuickAccount>>() {
            @Override
            protected void onSuccess(int code, String message, String token, BaseResponse<QuickAccount> response) {
                if (code == 10000) {
                    callback.onDeleteSuccess(response.getData());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void loadFeeTags(RequestParams params, final FeeTagRepository.SecondLevelCallback callback) {
        ApiEndpoints.getCommonlyCostTags(params, new ApiCallback<BaseResponse<RespContentListWrapper<SecondLevelMenu>>>() {
            @Override
            protected void onSuccess(int code, String message, String token, BaseResponse<RespContentListWrapper<SecondLevelMenu>> response) {
                if (code == 10000) {
                    List<SecondLevelMenu> menus = response.getData().getContent();
                    // A missing content list becomes empty, so the list below is still cleared and
                    // the callback reports a count of 0.
                    if (menus == null) {
                        menus = new ArrayList<>();
                    }
                    // Always refresh: each tag load replaces the whole list rather than paging.
                    updateSecondLevelMenus(true, menus);
                    // The callback gets the shared list plus the size of this response, e.g. 12
                    // returned tags gives count 12.
                    callback.onSecondLevelLoaded(secondLevelMenus, menus.size());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void updateQuickAccount(QuickAccount quickAccount) {
        this.quickAccount = quickAccount;
    }

    @Override
    public void loadTeams(boolean refresh, RequestParams params, final TeamListModel.TeamListCallback callback) {
        ApiEndpoints.getTeamNames(params, new ApiCallback<BaseResponse<RespTeam<Team>>>() {
            @Override
            protected void onSuccess(int code, String message, String token, BaseResponse<RespTeam<Team>> response) {
                // All four checks must hold; a success code with no teamUsers is treated as a
                // failure and reported with the server message.
                if (code == 10000
                        && response != null
                        && response.getData() != null
                        && response.getData().getTeamUsers() != null) {
                    final List<Team> newTeams = response.getData().getTeamUsers();
                    // refresh comes from the caller: true replaces the list, false appends, e.g.
                    // 100 held teams plus 30 new gives a list of 130 with count 30.
                    updateTeams(refresh, newTeams);
                    callback.onTeamsLoaded(teams, newTeams == null ? 0 : newTeams.size());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public QuickAccount getQuickAccount() {
        // A null set through updateQuickAccount is replaced here by an empty account.
        if (quickAccount == null) {
            quickAccount = new QuickAccount();
        }
        return quickAccount;
    }

    @Override
    public List<SecondLevelMenu> getSecondLevelMenus() {
        return secondLevelMenus;
    }
}
