/*
 * Drives the fee tag configuration screen in team mode, when the launching intent carries a team
 * id, or in personal mode otherwise. It builds RequestParams for each action, calls the
 * repository, and turns callbacks into view updates, checking on each asynchronous result that the
 * view is still attached. The first load fetches the first-level menus and the root-level
 * second-level tags; later loads only refresh the second-level list for the current parentId,
 * which loadFeeTags sets. Paging uses firstPage and secondPage with a page size of 15, which also
 * decides whether more pages remain. Successful tag changes reload the second-level list from page
 * 1; errors are shown as toasts.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepository;
import com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepositoryImpl;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagConfigView;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberContract;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FeeTagPresenter extends BasePresenter<FeeTagConfigView, Object> {
    private String teamId;
    private int tabType;
    /**
     * The repository keeps the loaded lists, so the getters below hand out its live lists.
     */
    private FeeTagRepository repository = new FeeTagRepositoryImpl();
    private int firstPage;
    /**
     * Second-level page number: reset to 1 on each reload or parent change and incremented by
     * loadNextPage.
     */
    private int secondPage;
    private int teamFeeTagSwitch;
    /**
     * Parent of the second-level list on screen; null means root level, which also selects the
     * commonly-used endpoint in the repository.
     */
    private Integer parentId;
    private boolean firstLoad = true;

    /**
     * Must run before any load: teamId decides team mode for every later request and for the
     * title. The switch defaults to 2 when the extra is absent.
     */
    public void initFromIntent(Intent intent) {
        teamId = intent.getStringExtra("team_id");
        teamFeeTagSwitch = intent.getIntExtra("team_fee_tag_switch", 2);
        view.setRightPanelVisible(isTeamMode(), teamFeeTagSwitch);
    }

    public int getTitleResId() {
        return isTeamMode() ? R.string.team_fee_tag : R.string.person_fee_tag;
    }

    public List<FirstLevelMenu> getFirstLevelMenus() {
        return repository.getFirstLevelMenus();
    }

    public List<SecondLevelMenu> getSecondLevelMenus() {
        return repository.getSecondLevelMenus();
    }

    public List<FeeTagIcon> getFeeTagIcons() {
        return repository.getFeeTagIcons();
    }

    public boolean isRootLevel() {
        return parentId == null;
    }

    /**
     * The first call loads both levels, with the second level at root; every later call only
     * reloads the second-level list for the current parentId.
     */
    public void load() {
        if (firstLoad) {
            reloadFirstLevel();
            loadFeeTags(null);
        } else {
            reloadSecondLevel();
        }
        firstLoad = false;
    }

    public void reloadFirstLevel() {
        firstPage = 1;
        loadFirstLevel(true);
    }

    /**
     * 加载 - 第一级菜单
     *
     * @param replace 是否覆盖数据源
     */
    private void loadFirstLevel(final boolean replace) {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.PagingKeys.PAGE_NUM, firstPage);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 15);
        // 1 for team tags, 2 for personal tags
        final int tabType = isTeamMode() ? 1 : 2;
        repository.loadFirstLevelMenus(replace, tabType, params, new FeeTagRepository.FirstLevelCallback() {
            @Override
            public void onFirstLevelLoaded(List<FirstLevelMenu> menus, int size) {
                showFirstLevelMenus(menus, size, replace);
            }

            @Override
            public void onDataNotAvailable(String error) {
                // Failures are told apart by comparing the message with the network error string;
                // any other failure shows an empty first-level list, which still gets the
                // commonly-used entry when replace is true.
                boolean isNetworkError = TextUtils.equals(FeiKongBaoApplication.application.getString(R.string.network_error), error);
                if (isNetworkError) {
                    if (view == null) {
                        return;
                    }
                    view.setSwitchChecked(true);
                } else {
                    showFirstLevelMenus(null, 0, replace);
                }
            }
        });
    }

    public void reloadSecondLevel() {
        secondPage = 1;
        loadSecondLevel(parentId, true);
    }

    /**
     * Loads the following page for the same parent and appends it; e.g. after pages 1 and 2 are
     * shown, secondPage becomes 3.
     */
    public void loadNextPage() {
        secondPage++;
        loadSecondLevel(parentId, false);
    }

    private void loadSecondLevel(Integer parentId, final boolean replace) {
        if (view != null) {
            view.showProcess();
        }
        RequestParams params = new RequestParams();
        // A null parent requests the root list, which the repository serves from a different
        // endpoint.
        final boolean rootMenu = parentId == null;
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.PagingKeys.PAGE_NUM, secondPage);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 15);
        params.put(ApiConstants.PagingKeys.PARENT_ID, parentId);
        if (isTeamMode()) {
            params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        }
        repository.loadSecondLevelMenus(rootMenu, replace, params, new FeeTagRepository.SecondLevelCallback() {
            @Override
            public void onSecondLevelLoaded(List<SecondLevelMenu> menus, int size) {
                showSecondLevelMenus(menus, size, replace);
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) {
                    return;
                }
                // Hide the progress shown at the start before reporting the failure.
                view.dismissProcess();
                boolean isNetworkError = TextUtils.equals(FeiKongBaoApplication.application.getString(R.string.network_error), error);
                if (isNetworkError) {
                    view.setSwitchChecked(false);
                } else {
                    showSecondLevelMenus(null, 0, replace);
                }
            }
        });
    }

    /**
     * Switches to another parent (null for root) and starts again at page 1 with replace, so the
     * previous parent's tags are cleared.
     */
    public void loadFeeTags(Integer parentId) {
        this.secondPage = 1;
        this.parentId = parentId;
        loadSecondLevel(parentId, true);
    }

    public void loadIcons() {
        RequestParams params = new RequestParams();
        repository.loadFeeTagIcons(params, new FeeTagRepository.FeeTagIconsCallback() {

            @Override
            public void onIconsLoaded(List<FeeTagIcon> icons) {
                showFeeTagIcons(icons);
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getHostContext(), error);
            }
        });
    }

    public void saveFeeTag(int id, int level, String tagName, int iconId) {
        // Validation shows its own toast, so on failure this returns without sending a request.
        boolean hasError = validateFeeTag(level, tagName, iconId);
        if (hasError) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.EDIT_TAG_ID, id);
        // The level argument is sent under the parent id key.
        params.put(ApiConstants.PagingKeys.PARENT_ID, level);
        params.put(ApiConstants.RequestKeys.TAG_NAME, tagName);
        params.put(ApiConstants.RequestKeys.ICON_ID, iconId);
        if (isTeamMode()) {
            params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        }
        repository.saveFeeTag(params, new FeeTagRepository.FeeTagSaveCallback() {
            @Override
            public void onSuccess(String message) {
                if (view == null) {
                    return;
                }
                // Refreshing is left to the view; the server message is not shown.
                view.refreshView();
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getHostContext(), error);
            }
        });
    }

    public void updateFeeTag(int id, int status) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TAG_STATUS, status);
        params.put(ApiConstants.RequestKeys.TAG_ID, id);
        if (isTeamMode()) {
            params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        }
        repository.updateFeeTag(params, new FeeTagRepository.FeeTagUpdateCallback() {
            @Override
            public void onUpdated() {
                // Reload from page 1 with replace so the changed status appears; pages appended
                // beyond the first are dropped.
                reloadSecondLevel();
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getHostContext(), error);
            }
        });
    }

    public void deleteFeeTag(int id) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TAG_ID, id);
        if (isTeamMode()) {
            params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        }
        repository.deleteFeeTag(params, new FeeTagRepository.FeeTagDeleteCallback() {
            @Override
            public void onDeleted() {
                reloadSecondLevel();
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getHostContext(), error);
            }
        });
    }

    /**
     * Sends a reorder: the moved tag's id and its two position fields, plus the ids of the tags
     * that will sit before and after it.
     */
    public void moveFeeTag(int fromPosition, int toPosition) {
        // Dropping an item where it started sends nothing.
        if (fromPosition == toPosition) {
            return;
        }

        SecondLevelMenu menu = getSecondLevelMenus().get(fromPosition);
        // The index maths matches the list order before the move: for A,B,C,D,E, moving index 1 to
        // 3 gives D as previous and E as next; moving 3 to 1 gives A and B.
        Integer previousMenuId = adjacentMenuId(fromPosition < toPosition, toPosition);
        Integer nextMenuId = nextMenuId(fromPosition < toPosition, toPosition);
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.TAG_ID, menu.getId());
        params.put(ApiConstants.RequestKeys.UP_POSITION, menu.getUpPosition());
        params.put(ApiConstants.RequestKeys.DN_POSITION, menu.getDnPosition());
        if (previousMenuId != null) {
            params.put(ApiConstants.RequestKeys.PREVIOUS_TAG_ID, previousMenuId);
        }
        if (nextMenuId != null) {
            params.put(ApiConstants.RequestKeys.NEXT_TAG_ID, nextMenuId);
        }
        if (isTeamMode()) {
            params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        }
        repository.moveFeeTag(params, new FeeTagRepository.FeeTagMoveCallback() {
            @Override
            public void onMoved() {
                reloadSecondLevel();
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getHostContext(), error);
            }
        });
    }

    private Integer nextMenuId(boolean smallerToBigger, int toPosition) {
        // Downward moves take the item after the target, upward moves the item at the target; an
        // index past the end yields null, so no next id is sent when the tag lands last.
        int nextPosition = smallerToBigger ? toPosition + 1 : toPosition;
        if (nextPosition < getSecondLevelMenus().size()) {
            return getSecondLevelMenus().get(nextPosition).getId();
        }
        return null;
    }

    private Integer adjacentMenuId(boolean smallerToBigger, int toPosition) {
        // Downward moves take the item at the target, upward moves the one before it; index -1
        // yields null when the tag lands first.
        int previousPosition = smallerToBigger ? toPosition : toPosition - 1;
        if (previousPosition >= 0) {
            return getSecondLevelMenus().get(previousPosition).getId();
        }
        return null;
    }

    /**
     * Requests the opposite of the current switch value (1 becomes 0, any other value becomes 1,
     * so the default 2 becomes 1) and flips the local value only after the server accepts it.
     */
    public void toggleTeamFeeTagSwitch() {
        RequestParams requestParams = new RequestParams();
        requestParams.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        requestParams.put(ApiConstants.RequestKeys.FEE_TAG_SWITCH, teamFeeTagSwitch == 1 ? 0 : 1);
        view.showProcess();
        repository.toggleAdmin(requestParams, new TeamMemberContract.AdminToggleCallback() {
            @Override
            public void onAdminToggled() {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                teamFeeTagSwitch = teamFeeTagSwitch == 1 ? 0 : 1;
                view.setRightPanelVisible(isTeamMode(), teamFeeTagSwitch);
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.show(view.getHostContext(), error);
            }
        });
    }

    private void showSecondLevelMenus(List<SecondLevelMenu> menus, int size, boolean replace) {
        if (view == null) {
            return;
        }
        // A full page means another page may exist: 15 items sets hasMore, 7 does not; an exact
        // multiple of 15 leads to one more request that returns nothing.
        boolean hasMore = size >= 15;
        view.showSecondLevelMenus(isRootLevel(), replace, hasMore, menus);
        view.dismissProcess();
    }

    private void showFeeTagIcons(List<FeeTagIcon> icons) {
        if (view == null) {
            return;
        }
        view.showFeeTagIcons(icons);
        view.dismissProcess();
    }

    private void showFirstLevelMenus(List<FirstLevelMenu> menus, int size, boolean replace) {
        if (view == null) {
            return;
        }
        // On replace, an entry with id 0 named for the commonly used tags is put first; on the
        // success path menus is the repository's kept list, so the entry is inserted there too.
        if (replace) {
            if (menus == null) {
                menus = new ArrayList<>();
            }
            FirstLevelMenu menu = new FirstLevelMenu();
            menu.setName(isTeamMode() ? view.getHostContext().getString(R.string.team_commonly_used) : view.getHostContext().getString(R.string.person_commonly_used));
            menu.setId(0);
            menus.add(0, menu);
        }
        view.showFirstLevelMenus(menus);
        view.dismissProcess();
    }

    /**
     * Stores the value returned by getTabType; the first-level request computes its own tab type
     * from team mode.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Returns true when input is rejected, after a toast for the first failing check in order:
     * empty name, name longer than 6 characters, icon id 0.
     */
    public boolean validateFeeTag(int level, String tagName, int iconId) {
        if (TextUtils.isEmpty(tagName)) {
            ToastUtils.show(view.getHostContext(), R.string.fee_tag_name_empty);
        } else if (tagName.length() > 6) {
            ToastUtils.show(view.getHostContext(), R.string.fee_tag_name_not_more_than_six);
        } else if (iconId == 0) {
            ToastUtils.show(view.getHostContext(), R.string.fee_tag_icon_not_select);
        } else {
            return false;
        }
        return true;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Team mode is a non-empty team id from the intent; a null or empty id means personal mode.
     */
    public boolean isTeamMode() {
        return !TextUtils.isEmpty(teamId);
    }

    public int getTabType() {
        return tabType;
    }

}
