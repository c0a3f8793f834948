/*
 * Drives a fee-tag picker dialog by choosing which team applies, fetching the team list and the
 * common fee tags from the API, and telling the view what to show. start reads the team and
 * cost-tag ids from the arguments, then uses the saved bill-account history either to adopt a team
 * or to load common tags. In team mode the team list must be loaded before tags can be requested,
 * and that load is what sets mSelectedTeam. The team list, tag list, selected team and loaded flag
 * are shared state that the asynchronous callbacks read and change.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.constant.ApiParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.db.BillAccountHistoryLoader;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespContentListWrapper;
import com.daltaza.atinvoice.model.resp.RespTeam;
import com.daltaza.atinvoice.module.billaccount.detail.CostTagTypeChecker;
import com.daltaza.atinvoice.module.billaccount.detail.helper.TeamSelector;
import com.daltaza.atinvoice.module.billaccount.detail.contract.BillAccountHistoryContract;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ListUtils;
import com.daltaza.atinvoice.utils.common.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SelectFeeTagPresenter extends BasePresenter<SelectFeeTagContract.View, Object> {
    /**
     * Teams gathered across pages; loadTeamList works out the next page number from its size.
     */
    private List<Team> mTeamList = new ArrayList<>();
    /**
     * Common tags; every successful tag response is passed into this list through
     * ListUtils.mergeList with a true first argument.
     */
    private List<SecondLevelMenu> mSecondMenuList = new ArrayList<>();
    private String mTeamId;
    /**
     * Keeps the last isTeam flag so the no-argument getCommonTags repeats the same kind of
     * request.
     */
    private boolean mIsTeamFeeTag;
    /**
     * Null until a first team or a team matching mTeamId is picked in showTeamList, or one is set
     * through setSelectedTeam.
     */
    private Team mSelectedTeam;
    private String mCostTagId;
    /**
     * 团队列表数据是否已加载
     */
    private boolean teamListLoaded;

    public SelectFeeTagPresenter(SelectFeeTagContract.View view) {
        mView = view;
    }

    public void start(Bundle extra) {
        if (extra != null) {
            mTeamId = extra.getString("team_id");
            mCostTagId = extra.getString("cost_tag_id");
        }

        //如果之前保存过团队数据，设置团队为已选择的
        BillAccountHistoryLoader.load(new BillAccountHistoryContract.BillAccountHistoryListener() {

            @Override
            public void getHistorySuccess(BillAccountHistory billAccountHistory) {
                //没有传入团队时，优先使用历史纪录中的团队费用类型，否则获取常用标签列表
                if (CostTagTypeChecker.isEmpty(mTeamId)) {
                    // The history team is used only when no cost tag id was passed and the history
                    // holds a team; in that branch no common tags are requested here.
                    if (DateUtils.isEmpty(mCostTagId) && !CostTagTypeChecker.isEmpty(billAccountHistory.getTeamId())) {
                        mTeamId = billAccountHistory.getTeamId();
                    } else {
                        getCommonTags();
                    }
                }
                // Runs whether or not a team id was passed in or found, using whatever mTeamId
                // holds now.
                mView.selectTab(mTeamId);
            }

            // When no history is available, no tab is selected and no tags are requested.
            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    public List<SecondLevelMenu> getCommonTagList() {
        return mSecondMenuList;
    }

    /**
     * 获取常用标签
     */
    public void getCommonTags() {
        getCommonTags(mIsTeamFeeTag);
    }

    public void getCommonTags(boolean isTeam) {
        // Once the view is gone, nothing is sent.
        if (mView == null) {
            return;
        }
        // Stored before any early return, so a later no-argument call keeps the team mode.
        mIsTeamFeeTag = isTeam;
        ApiRequest params = new ApiRequest();
        params.put("token", UserManager.getInstance().getLoginToken());
        params.put(ApiParams.PageParams.PAGE, 1);
        params.put(ApiParams.PageParams.PAGE_SIZE, 50);
        if (isTeam) {
            // On first use in team mode, only the team list is requested, and this call ends
            // without fetching tags.
            if (!teamListLoaded) {
                loadTeamList(true, true);
                return;
            }
            // In team mode with no team chosen, this shows the same empty state that is used when
            // a team has no tags.
            if (mSelectedTeam == null) {
                mView.showFeeTagVisible(true, false);
                return;
            }
            params.put(ApiParams.TeamParams.TEAM_ID, mSelectedTeam.getId());
        }
        mView.showProcess();
        ApiClient.requestCommonTags(params, new ApiCallback<BaseResponse<RespContentListWrapper<SecondLevelMenu>>>() {
            @Override
            protected void onSuccess(int code, String msg, String descrip, BaseResponse<RespContentListWrapper<SecondLevelMenu>> r) {
                // Any code other than 10000 goes to onFailure, which only hides the progress.
                if (code == 10000) {
                    List<SecondLevelMenu> list = r.getData().getContent();
                    // A null content list becomes an empty list so that both the merge and the
                    // view receive a list.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    ListUtils.mergeList(true, mSecondMenuList, list);
                    showFeeTagIconList(mSecondMenuList);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.dismissProcess();
            }

        });
    }

    /**
     * Creates an empty Team on demand so callers never get null; after this call mSelectedTeam is
     * no longer null for the other checks.
     */
    public Team getSelectedTeam() {
        if (mSelectedTeam == null) {
            mSelectedTeam = new Team();
        }
        return mSelectedTeam;
    }

    /**
     * True only when a team is selected and its creator id equals the logged-in user's id.
     */
    public boolean isTeamAdministrator() {
        if (mSelectedTeam != null && TextUtils.equals(UserManager.getInstance().getId(), mSelectedTeam.getCreater())) {
            return true;
        }
        return false;
    }

    public boolean isTeamFeeTag() {
        return mIsTeamFeeTag;
    }

    /**
     * 返回结果是否应用。只要不是团队费用类型，就可以使用。如果团队费用类型，判断是否团队管理员
     */
    public boolean isUseSetting() {
        // For example, a personal tag list gives true, while a team tag list gives true only for
        // the team's creator.
        return !isTeamFeeTag() || isTeamFeeTag() && isTeamAdministrator();
    }

    private void showFeeTagIconList(List<SecondLevelMenu> secondLevelMenuList) {
        if (mView == null) {
            return;
        }
        // In team mode an empty or null tag list shows the empty state; otherwise the list is
        // shown, with visibility following mIsTeamFeeTag.
        if (mIsTeamFeeTag && (secondLevelMenuList == null || secondLevelMenuList.size() == 0)) {
            mView.showFeeTagVisible(true, false);
        } else {
            mView.showFeeTagVisible(mIsTeamFeeTag, true);
            mView.showFeeTagIconList(secondLevelMenuList);
        }
        mView.dismissProcess();
    }

    /**
     * 加载团队列表
     *
     * @param onlyGetFirstTeam 是否只获取第一个团队信息
     * @param isRefresh        是否是拉取第一页的团队列表
     */
    public void loadTeamList(boolean onlyGetFirstTeam, boolean isRefresh) {
        ApiRequest params = new ApiRequest();
        params.put("token", UserManager.getInstance().getLoginToken());
        // For example, with 200 teams already held, the next page requested is 200 / 100 + 1 = 3.
        params.put(ApiParams.PageParams.PAGE_INDEX, isRefresh ? 1 : mTeamList.size() / 100 + 1);
        // Page 1 on refresh, otherwise the page after the teams already held; up to 100 teams each.
        params.put(ApiParams.PageParams.PAGE_SIZE, 100);
        ApiClient.requestTeams(params, new ApiCallback<BaseResponse<RespTeam<Team>>>() {
            @Override
            protected void onSuccess(int code, String msg, String descrip, BaseResponse<RespTeam<Team>> r) {
                if (code == 10000) {
                    RespTeam<Team> resp = r.getData();
                    List<Team> list = resp.getTeamUsers();
                    // The refresh flag controls the merge; the size passed on is that of this page
                    // only, with 0 for a null page.
                    ListUtils.mergeList(isRefresh, mTeamList, list);
                    showTeamList(onlyGetFirstTeam, mTeamList, list == null ? 0 : list.size(), isRefresh);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Passes a null list, which marks the team list as not loaded.
                showTeamList(onlyGetFirstTeam, null, 0, isRefresh);
            }
        });
    }

    /**
     * 设置或更新团队界面的列表数据
     *
     * @param onlyGetFirstTeam 是否只获取第一个团队信息
     * @param isFirstLoad      是否是拉取第一页的团队列表
     */
    private void showTeamList(boolean onlyGetFirstTeam, List<Team> list, int size, boolean isFirstLoad) {
        if (mView == null) {
            return;
        }
        mView.dismissProcess();
        if (list == null) {
            teamListLoaded = false;
            return;
        } else {
            // Both a failed load and an empty list leave the flag false, so the next team-mode
            // getCommonTags loads the teams again.
            teamListLoaded = list.size() != 0;
        }
        // More pages are assumed when this page held a full page of 100 teams.
        boolean isLoadMore = size >= 100;
        if (onlyGetFirstTeam) {
            if (list.size() <= 0) {
                mView.showFeeTagVisible(true, false);
                return;
            }
            // Defaults to the first team, then TeamSelector.findTeam overrides it when an id was
            // passed in.
            mSelectedTeam = list.get(0);
            if (!CostTagTypeChecker.isEmpty(mTeamId)) {
                mSelectedTeam = TeamSelector.findTeam(mTeamId, list);
            }
            mView.showSelectedTeam(mSelectedTeam);
        } else {
            // Without first-team mode, the merged list goes to the view together with the refresh
            // and more-pages flags.
            mView.showTeamList(list, isFirstLoad, isLoadMore);
        }
    }

    /**
     * Lets the view record the user's team choice; isTeamAdministrator and team tag requests then
     * use it.
     */
    public void setSelectedTeam(Team selectedTeam) {
        mSelectedTeam = selectedTeam;
    }
}
