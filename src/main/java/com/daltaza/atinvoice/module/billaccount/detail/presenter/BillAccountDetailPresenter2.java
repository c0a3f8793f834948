/*
 * Drives the bill account detail screen: reads the launch Intent, loads an existing account by its
 * brief id or the fee tag list, loads teams, validates and saves the account, and deletes it.
 * Network work goes through the model or ApiEndpoints directly, and callbacks check that view is
 * still set before using it. The refresh flag selects team mode, where fee tags are requested for
 * the selected team and the team list must be loaded first. teamsLoaded, team and teamId carry
 * that state between the asynchronous calls. Saving either creates a new account or submits an
 * existing one, then shows it or opens a detail screen.
 */
package com.daltaza.atinvoice.module.billaccount.detail.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.BriefIdObject;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqIdsList;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountContract;
import com.daltaza.atinvoice.module.billaccount.detail.ValueUtils;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailModel;
import com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepository;
import com.daltaza.atinvoice.module.me.team.data.TeamListModel;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillAccountDetailPresenter2 extends BasePresenter<QuickAccountContract.View2, QuickAccountContract.Presenter> {

    /**
     * Team id of a loaded account, used to pick the matching team once the team list arrives.
     */
    private String                        teamId;
    private Team                          team;
    /**
     * True for team mode; set by loadSecondLevelMenus and read again by reloadSecondLevelMenus,
     * showSecondLevelMenus and canEdit.
     */
    private boolean                       refresh;
    private String                        briefId;
    private boolean fromSelectInvoices;
    private boolean viewDetail;

    /**
     * Set true by a successful team load and false by a failed one; team-mode tag loads wait on
     * it.
     */
    private boolean                       teamsLoaded;

    public BillAccountDetailPresenter2(QuickAccountContract.View2 view, BillAccountDetailModel model) {
        this.view = view;
        this.model = model;
    }

    private void showSecondLevelMenus(List<SecondLevelMenu> menus) {
        if (view == null) return;
        view.dismissProcess();
        // In team mode an empty tag list only updates the buttons and the list is not shown.
        if (refresh && (menus == null || menus.size() == 0)) {
            view.setButtonsState(true, false);
        } else {
            view.setButtonsState(refresh, true);
            ((QuickAccountContract.View2) view).showSecondLevelMenus(menus);
        }
    }

    /**
     * refreshSelection picks the current team from the loaded list instead of showing the list;
     * refresh is only forwarded to the view.
     */
    private void showTeams(boolean refreshSelection, List<Team> teams, int count, boolean refresh) {
        if (view == null) return;
        view.dismissProcess();
        // A failed team load arrives here with null teams, so only the progress is hidden.
        if (teams == null) {
            return;
        }

        // count is the size of the last page, so a full page of 100 returned entries signals that
        // more may exist.
        final boolean hasMore = count >= 100;
        //第一次加载全部的时候默认选择第一个选项
        if (refreshSelection && teams.size() > 0) {
            // With a known teamId the matching team is chosen; if none matches, team keeps its
            // previous value. The loop variable shadows the field, hence this.team.
            if (ValueUtils.isValidValue(teamId)) {
                for (Team team : teams) {
                    if (TextUtils.equals(team.getId(), teamId)) {
                        this.team = team;
                        break;
                    }
                }
            } else {
                team = teams.get(0);
            }
            view.showTeam(team);
        } else {
            ((QuickAccountContract.View2) view).showTeams(teams, refresh, hasMore);
        }
    }

    /**
     * Used by saveQuickAccount for accounts that already exist.
     */
    private void submitQuickAccount(QuickAccount quickAccount, boolean editable, boolean toDetail) {
        // 已经存在账单的情况下更新账单
        setQuickAccount(quickAccount);
        RequestParams params = new RequestParams();
        params.setBody(quickAccount);
        view.showProcess();
        model.deleteQuickAccount(params, new QuickAccountContract.Presenter.DeleteCallback() {
            @Override
            public void onDeleteSuccess(QuickAccount quickAccount) {
                if(view == null) return;
                view.dismissProcess();
                if (toDetail) {
                    navigateToDetail();
                } else {
                    view.showQuickAccountEditable(
                            getQuickAccount(), editable);
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                if(view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getViewContext(),message);
            }
        });
    }

    private void navigateToDetail() {
        // The detail activity receives a one-element list under SELECTED_LIST; ArrayList is
        // Serializable, so the cast holds.
        List<QuickAccount> accounts = new ArrayList<>();
        accounts.add(getQuickAccount());
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_LIST", (Serializable) accounts);
        final Intent intent = new Intent();
        intent.setClass(view.getViewContext(), BillAccountDetailActivity.class);
        intent.putExtras(bundle);
        view.getViewContext().startActivity(intent);
        view.refreshView();
    }

    public void parseIntent(Intent intent) {
        // The id extra is read as a Serializable and cast, so it must be a String or absent.
        briefId = (String) intent.getSerializableExtra("id");
        fromSelectInvoices = intent.getBooleanExtra("from_select_invoices", false);
        viewDetail = intent.getBooleanExtra("view_detail", false);
        // No id means a fresh account with the user's own tags; otherwise the stored account is
        // fetched, and loading continues from its team.
        if (TextUtils.isEmpty(getBriefId())) {
            loadSecondLevelMenus(false);
        } else {
            loadQuickAccountByBriefId(getBriefId());
        }
    }

    public void saveQuickAccount(final QuickAccount quickAccount, final boolean editable, final boolean toDetail) {
        // validateQuickAccount returns true when a check fails and has already shown a toast, so
        // nothing is sent.
        if (validateQuickAccount(quickAccount)) {
            return;
        }

        // 已经存在账单的情况下更新账单
        if (quickAccount.isExisted()) {
            submitQuickAccount(quickAccount, editable, toDetail);
            return;
        }
        RequestParams params = new RequestParams();
        params.setBody(quickAccount);
        // New accounts go through model.saveQuickAccount, which stores the server's copy; that
        // copy is what the non-detail branch shows.
        model.saveQuickAccount(params, new QuickAccountContract.Presenter.SaveCallback() {
            @Override
            public void onSaveSuccess(QuickAccount quickAccount) {
                if(view == null) return;
                view.dismissProcess();
                if (toDetail) {
                    navigateToDetail();
                } else {
                    view.showQuickAccountEditable(quickAccount, editable);
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                if(view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getViewContext(),message);
            }
        });
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void loadQuickAccountByBriefId(String briefId) {
        // The brief id is wrapped in a one-element list of BriefIdObject for the request body;
        // only the first returned account is used.
        final ReqIdsList idsList = new ReqIdsList();
        BriefIdObject briefIdObject = new BriefIdObject();
        briefIdObject.setBriefId(briefId);
        final List<BriefIdObject> list = new ArrayList<>();
        list.add(briefIdObject);
        idsList.setInvoiceResponses(list);
        final RequestParams params = new RequestParams();
        params.setBody(idsList);
        view.showProcess();
        ApiEndpoints.findInvoicesMongoBrief(params, new ApiCallback<BaseResponse<List<QuickAccount>>>() {
            @Override
            protected void onSuccess(int code, String message, String token, BaseResponse<List<QuickAccount>> response) {
                if (code == 10000 && response != null && response.getData( ) != null && response.getData().size() > 0)  {
                    final QuickAccount account = response.getData().get(0);
                    // view is checked only after reading the account, and a null first entry
                    // leaves the progress hidden with nothing shown.
                    if(view == null) return;
                    view.dismissProcess();
                    if(account == null) return;
                    setQuickAccount(account);
                    // teamId is kept so showTeams can select this account's team. A valid id
                    // starts a team load with refreshSelection; otherwise the personal tags are
                    // loaded.
                    teamId = account.getTeamId();
                    if (ValueUtils.isValidValue(account.getTeamId())) {
                        loadTeams(true, true);
                    } else {
                        loadSecondLevelMenus(false);
                    }
                    ((QuickAccountContract.View2) view).showQuickAccount(account);
                } else {
                    onFailure(message);
                }
            }
            @Override
            public void onFailure(String message) {
                if(view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getViewContext(), message);
            }
        });

    }

    public void loadSecondLevelMenus(boolean refresh) {
        if (view == null) return;
        this.refresh = refresh;
        final RequestParams params = new RequestParams();
        // Tags are requested as page 1 of 50 with the logged-in user's token.
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.PagingKeys.PAGE_NUMBER, 1);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 50);
        if (refresh) {
            // Team mode needs the team list first; this call only starts that load and returns
            // without requesting tags.
            if (!teamsLoaded) {
                loadTeams(true, true);
                return;
            }
            // Teams are loaded but none is selected: the buttons are set and no request is sent.
            if (team == null) {
                view.setButtonsState(true, false);
                return;
            }
            params.put(ApiConstants.RequestKeys.TEAM_ID, team.getId());
        }

        model.loadFeeTags(params, new FeeTagRepository.SecondLevelCallback() {
            @Override
            public void onSecondLevelLoaded(List<SecondLevelMenu> secondLevelMenuList, int count) {
                showSecondLevelMenus(secondLevelMenuList);
            }

            @Override
            public void onDataNotAvailable(String message) {
                // A failed tag load only hides the progress; no message is shown.
                if(view == null) return;
                view.dismissProcess();
            }
        });
    }

    public void loadTeams(final boolean refreshSelection, final boolean refresh) {
        if (view == null) return;
        final RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        // One page of 100; showTeams reads a count of 100 or more as a sign of further pages.
        params.put(ApiConstants.PagingKeys.CURRENT_PAGE, 1);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 100);

        model.loadTeams(refresh, params, new TeamListModel.TeamListCallback() {
            @Override
            public void onTeamsLoaded(List<Team> teams, int count) {
                teamsLoaded = true;
                showTeams(refreshSelection, teams, count, refresh);
            }

            @Override
            public void onDataNotAvailable(String message) {
                // Clearing the flag makes the next team-mode tag load request the team list again.
                teamsLoaded = false;
                showTeams(refreshSelection, null, 0, refresh);
            }
        });
    }

    /**
     * Returns true when the account is invalid, after a toast for the first failed check. The
     * amount must be above 0 and not above 1E08 (100,000,000), and the cost tag must be non-empty.
     * E.g. 0 fails the first check, 100000000 passes, and 100000000.01 fails the second.
     */
    public boolean validateQuickAccount(QuickAccount quickAccount) {
        if (quickAccount.getApplyMoney() <= 0) {
            ToastUtils.showToastRes(view.getViewContext(), R.string.apply_money_more_than_zero);
            return true;
        }
        if (quickAccount.getApplyMoney() > 1E08) {
            ToastUtils.showToast(view.getViewContext(), view.getViewContext().getString(R.string.invoice_limit_one_hundred_million));
            return true;
        }

        if (TextUtils.isEmpty(quickAccount.getCostTag())){
            ToastUtils.showToastRes(view.getViewContext(), R.string.tag_type_empty);
            return true;
        }

        return false;
    }

    public void setQuickAccount(QuickAccount quickAccount) {
        model.updateQuickAccount(quickAccount);
    }

    public void reloadSecondLevelMenus() {
        loadSecondLevelMenus(refresh);
    }

    /**
     * Sends only the token and the current account's uuid in a fresh QuickAccount; the success
     * toast shows the server's message.
     */
    public void deleteQuickAccount() {
        QuickAccount account = new QuickAccount();
        account.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());
        account.setUuid(getQuickAccount().getUuid());
        RequestParams params = new RequestParams();
        params.setBody(account);
        ApiEndpoints.deleteExpressRecord(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String token, Object response) {
                if (code == 10000) {
                    if(view == null) return;
                    view.dismissProcess();
                    ToastUtils.showToast(view.getViewContext(),message);
                    view.refreshView();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                if(view == null) return;
                view.dismissProcess();
                ToastUtils.showToast(view.getViewContext(),message);
            }
        });
    }

    public QuickAccount getQuickAccount(){
        return model.getQuickAccount();
    }

    public List<SecondLevelMenu> getSecondLevelMenus() {
        return model.getSecondLevelMenus();
    }

    public Team getTeam() {
        // Lazily creates an empty Team so callers get a non-null value; after this runs, team is
        // no longer null for later checks in this presenter.
        if (team == null) {
            team = new Team();
        }
        return team;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean canEdit() {
        // Outside team mode editing is always allowed; in team mode only the team's creator may
        // edit. E.g. refresh false returns true without reading team.
        return !isRefresh() || (isRefresh() && isTeamCreator());
    }

    public boolean isTeamCreator() {
        // team must be non-null here; canEdit reaches this only in team mode.
        if (TextUtils.equals(SpUtils.getUserInfoOrEmpty().getId(), team.getCreater())) {
            return true;
        }
        return false;
    }

    public String getBriefId() {
        return briefId;
    }

    public boolean isViewDetail() {
        return viewDetail;
    }

    public boolean isFromSelectInvoices() {
        return fromSelectInvoices;
    }
}
