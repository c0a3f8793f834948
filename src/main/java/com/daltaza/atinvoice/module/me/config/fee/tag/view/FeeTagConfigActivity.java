/*
 * Two-pane settings screen for fee tags. The left list shows first-level menus, and the right list
 * shows second-level entries with swipe-to-delete, drag reordering, pull-to-refresh and load-more;
 * a team switch sits above them. All data goes through FeeTagPresenter, which onResume asks to
 * load and which calls back into the FeeTagConfigView methods here to fill both lists, set the
 * team panel and show the empty or network-error stubs. initView builds the adapters from the
 * presenter's lists, loadData prepares the delete dialog, and bindEvents attaches refresh and
 * load-more. Deletions and moves are reported by position in the presenter's second-level list.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ImageConstants;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.me.config.fee.tag.adapter.LeftMenuAdapter;
import com.daltaza.atinvoice.module.me.config.fee.tag.adapter.RightMenuAdapter;
import com.daltaza.atinvoice.module.me.config.fee.tag.presenter.FeeTagPresenter;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import java.util.List;

/**
 * 费用类型设置Activity
 */
public class FeeTagConfigActivity extends BaseActivity
        implements View.OnClickListener, FeeTagConfigView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.flContent) View flContent;
    @BindView(R.id.tvTeamFeeTagPageTip) View tvTeamFeeTagPageTip;
    @BindView(R.id.teamFeeTag) View teamFeeTag;
    @BindView(R.id.switchButtonTeamFeeTag) SwitchCompat switchButtonTeamFeeTag;
    @BindView(R.id.ivRight) ImageView ivRight;
    @BindView(R.id.recycleLeftMenu) RecyclerView recycleLeftMenu;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 右侧列表（带侧滑删除、拖动）
     */
    @BindView(R.id.recycleRightList) SwipeMenuRecyclerView recycleRightList;
    /**
     * 右侧面板无数据、无网络的布局，整页无数据的布局
     */
    @BindView(R.id.feeTagRightNoData) ViewStub feeTagRightNoData;
    /**
     * A ViewStub can be inflated only once; later calls throw, and the catch blocks below fall
     * back to setVisibility.
     */
    @BindView(R.id.feeTagRightNetworkError) ViewStub feeTagRightNetworkError;
    @BindView(R.id.feeTagWholePageNoData) ViewStub feeTagWholePageNoData;

    @BindView(R.id.rlLeft) View rlLeft;

    /**
     * 无数据、网络错误、整页无数据时可点击的View
     */
    private View noDataView, networkErrorView, wholePageNoDataView;
    /**
     * "加载更多"监听器、下拉刷新监听器
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        // Called as the list nears its end, once bindEvents has enabled the default load-more.
        @Override
        public void onLoadMore() {
            ((FeeTagPresenter) presenter).loadNextPage();
        }
    };
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // Pull-to-refresh reloads only the right list; showSecondLevelMenus stops the spinner.
        @Override
        public void onRefresh() {
            ((FeeTagPresenter) presenter).reloadSecondLevel();
        }
    };
    /**
     * 右侧列表Adapter、左侧菜单Adapter
     */
    private RightMenuAdapter rightMenuAdapter;
    private LeftMenuAdapter leftMenuAdapter;
    /**
     * 删除对话框
     */
    private IOSDialog deleteDialog;
    /**
     * 右侧列表拖动起始位置、结束位置
     */
    private int dragFromPosition, dragToPosition;
    /**
     * 右侧列表item侧滑删除响应事件
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();

            int menuPosition = menuBridge.getDirection();// 左侧还是右侧菜单
            int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
            int menuIndex = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            // Direction -1 together with index 0 selects the single Delete item that
            // swipeMenuCreator puts in the right menu; other menu positions are ignored.
            if (menuPosition == -1 && menuIndex == 0) {
                //非根级时最后一项不可删除
                if (!((FeeTagPresenter) presenter).isRootLevel() && adapterPosition == ((FeeTagPresenter) presenter).getSecondLevelMenus().size()) {
                    return;
                }
                // The row position travels through the dialog as its businessId and comes back to
                // dialogClickListener, which looks the menu up by that index.
                deleteDialog.setBusinessId(adapterPosition);
                deleteDialog.show();
            }
        }
    };
    /**
     * 右侧列表item侧滑删除菜单的创建
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The Delete button is 70 dp wide, converted to pixels for the screen density.
            int width = DensityUtils.dp2px(context, 70);
            rightMenu.addMenuItem(new  SwipeMenuItem(context)
                    .setBackground(ImageConstants.placeholderDrawable)
                    .setText(R.string.btn_delete)
                    .setTextColor(-1)
                    .setWidth(width)
                    .setHeight(-1)

            );
        }
    };

    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // A row can only swap with rows of its own view type; returning false refuses the
            // move.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                return false;
            }
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();

            // Only the display is moved here; the new order is sent to the presenter once the drag
            // ends, in itemStateListener.
            rightMenuAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            int pos = srcHolder.getAdapterPosition();
        }
    };

    /**
     * 右侧列表拖动状态变化监听，拖动时的视觉效果设置
     */
    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int dragState) {
            // Worked case: dragging a row from position 2 to position 5 records 2 on DRAG, reads 5
            // on IDLE and calls moveFeeTag(2, 5).
            switch (dragState) {
                case ItemTouchHelper.ACTION_STATE_IDLE:
                    // Refresh is turned off during a drag so the vertical gesture isn't taken by
                    // pull-to-refresh, and it is turned back on here.
                    swipeRefreshLayout.setEnabled(true);

                    // setElevation exists only from Lollipop on, so older versions skip both the
                    // lift and the margin change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        View v = viewHolder.itemView.findViewById(R.id.flContent);
                        v.setElevation(DensityUtils.dp2px(context, 0));

                        // Margins go back to 0, undoing the 4 dp inset applied when the drag
                        // began.
                        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) v.getLayoutParams();
                        param.leftMargin = DensityUtils.dp2px(context, 0);
                        param.topMargin = DensityUtils.dp2px(context, 0);
                        param.rightMargin = DensityUtils.dp2px(context, 0);
                        param.bottomMargin = DensityUtils.dp2px(context, 0);

                        v.setLayoutParams(param);
                    }
                    // The end position is read when the row settles, after the notifyItemMoved
                    // calls in itemMoveListener have moved it.
                    dragToPosition = viewHolder.getAdapterPosition();
                    ((FeeTagPresenter) presenter).moveFeeTag(dragFromPosition, dragToPosition);
                    break;
                case ItemTouchHelper.ACTION_STATE_DRAG:
                    swipeRefreshLayout.setEnabled(false);
                    //拖动开始的位置
                    dragFromPosition = viewHolder.getAdapterPosition();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        View v = viewHolder.itemView.findViewById(R.id.flContent);
                        // 拖动时，增加Z轴的高度，产生立体感
                        v.setElevation(DensityUtils.dp2px(context, 4));

                        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // While the row is raised, its content is inset 4 dp on every side.
                        param.leftMargin = DensityUtils.dp2px(context, 4);
                        param.topMargin = DensityUtils.dp2px(context, 4);
                        param.rightMargin = DensityUtils.dp2px(context, 4);
                        param.bottomMargin = DensityUtils.dp2px(context, 4);

                        v.setLayoutParams(param);
                    }
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_tag_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));

        ((FeeTagPresenter) presenter).initFromIntent(getIntent());

        // The title, the team row and both lists come from the presenter, so initFromIntent must
        // run before them.
        tvTitle.setText(((FeeTagPresenter) presenter).getTitleResId());

        teamFeeTag.setVisibility(((FeeTagPresenter) presenter).isTeamMode() ? View.VISIBLE : View.GONE);

        //左侧菜单
        leftMenuAdapter = new LeftMenuAdapter(this, ((FeeTagPresenter) presenter).getFirstLevelMenus(), (FeeTagPresenter) presenter);
        // Starts with the second left item highlighted; loadData later selects the entry with id
        // "0".
        leftMenuAdapter.setSelectedPosition(1);
        recycleLeftMenu.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use 300 ms change and move animations.
        recycleLeftMenu.getItemAnimator().setChangeDuration(300);
        recycleLeftMenu.getItemAnimator().setMoveDuration(300);
        recycleLeftMenu.setAdapter(leftMenuAdapter);

        //右侧标签类型列表
        rightMenuAdapter = new RightMenuAdapter(this,
                ((FeeTagPresenter) presenter).getSecondLevelMenus(),recycleRightList,
                ((FeeTagPresenter) presenter).isRootLevel(),((FeeTagPresenter) presenter));
        recycleRightList.setLayoutManager(new FeeTagRightLinearLayoutManager(this));
        recycleRightList.getItemAnimator().setChangeDuration(300);
        recycleRightList.getItemAnimator().setMoveDuration(300);
        recycleRightList.setSwipeMenuItemClickListener(menuItemClickListener);//侧滑删除响应事件
        recycleRightList.setSwipeMenuCreator(swipeMenuCreator);//侧滑删除具体参数设置
        recycleRightList.setOnItemMoveListener(itemMoveListener);//拖动数据交换的函数回调接口
        recycleRightList.setOnItemStateChangedListener(itemStateListener);//拖动列表改变的监听器，包括：拖动、侧滑、正常状态
        // The adapter is set after the swipe and drag listeners are attached.
        recycleRightList.setAdapter(rightMenuAdapter);
    }

    @Override
    public void showFirstLevelMenus(List<FirstLevelMenu> menus) {
        //数据为空显示整体无数据布局
        if (menus == null || menus.size() == 0) {
            try {
                View wholePageNoDataView = feeTagWholePageNoData.inflate();
                wholePageNoDataView.findViewById(R.id.view_none_info).setOnClickListener(this);
            } catch (Exception e) {
                feeTagWholePageNoData.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Non-empty data hides the whole-page stub and shows the left list before the adapter is
        // updated.
        feeTagWholePageNoData.setVisibility(View.GONE);
        recycleLeftMenu.setVisibility(View.VISIBLE);

        leftMenuAdapter.setMenus(menus);
        leftMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSwitchChecked(boolean networkError) {
        try {
            if (networkError) {
                // Each branch can inflate only once. On a repeated call the catch shows
                // feeTagRightNetworkError for a network error, otherwise feeTagRightNoData.
                networkErrorView = feeTagRightNetworkError.inflate().findViewById(R.id.viewRightNetworkError);
                networkErrorView.setOnClickListener(this);
            } else {
                wholePageNoDataView = feeTagWholePageNoData.inflate().findViewById(R.id.viewWholePageNoData);
                wholePageNoDataView.setOnClickListener(this);
            }
        } catch (Exception e) {
            if (networkError) {
                feeTagRightNetworkError.setVisibility(View.VISIBLE);
            } else {
                feeTagRightNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 团队费用类型开关及右侧内容的显示
     */
    @Override
    public void setRightPanelVisible(boolean visible, int invoiceType) {
        // Example: visible with invoiceType 1 checks the switch, shows the content and hides the
        // tip; any other type unchecks it and shows the tip instead. When not visible, only the
        // switch is hidden, and flContent and the tip stay as they were.
        switchButtonTeamFeeTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            if (invoiceType == 1) {
                switchButtonTeamFeeTag.setChecked(true);

                flContent.setVisibility(View.VISIBLE);
                tvTeamFeeTagPageTip.setVisibility(View.GONE);
            } else {
                switchButtonTeamFeeTag.setChecked(false);

                flContent.setVisibility(View.GONE);
                tvTeamFeeTagPageTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSecondLevelMenus(boolean newLoad, boolean other, boolean pageRefresh, List<SecondLevelMenu> menus) {
        // The network-error stub is hidden and the refresh spinner stopped whether or not data
        // arrived.
        feeTagRightNetworkError.setVisibility(View.GONE);

        swipeRefreshLayout.setRefreshing(false);
        //数据为空显示无数据布局
        if (menus == null || menus.size() == 0) {
            try {
                // The first empty result inflates the stub and hooks viewNoData to onClick; later
                // ones hit the catch and only show it.
                noDataView = feeTagRightNoData.inflate().findViewById(R.id.viewNoData);
                noDataView.setOnClickListener(this);
            } catch (Exception e) {
                feeTagRightNoData.setVisibility(View.VISIBLE);
            }
            // The adapter receives the empty result too. Load-more finishes with no more data on
            // this path.
            rightMenuAdapter.updateData(menus, newLoad);
            rightMenuAdapter.notifyDataSetChanged();
            recycleRightList.loadMoreFinish(true, false);
            return;
        }
        feeTagRightNoData.setVisibility(View.GONE);

        // newLoad goes to the adapter with the data.
        rightMenuAdapter.updateData(menus, newLoad);
        rightMenuAdapter.notifyDataSetChanged();
        // The arguments are data-empty and has-more: false here, with pageRefresh telling the list
        // whether another page can be requested.
        recycleRightList.loadMoreFinish(false, pageRefresh);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FeeTagPresenter newPresenter() {
        return new FeeTagPresenter();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Selects the first-level entry with id "0" in the left adapter.
        leftMenuAdapter.setSelectedId("0");

        // Built once and reused for every delete; menuItemClickListener calls show on it, so it
        // must exist before any swipe delete.
        deleteDialog = new IOSDialog(this);
        deleteDialog.setTitle(R.string.toast_you_sure_delete_fee_tag);
        deleteDialog.setMessage(R.string.toast_you_sure_delete_fee_tag_tip);
        deleteDialog.setPositiveButton(getString(R.string.btn_delete), dialogClickListener);
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);
    }

    @Override
    public void showFeeTagIcons(List<FeeTagIcon> data) {
        //暂未使用
    }

    @Override
    public void bindEvents(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Turns on the library's default load-more footer; loadMoreListener then asks the
        // presenter for the next page.
        recycleRightList.useDefaultLoadMore();//加载更多
        recycleRightList.setLoadMoreListener(loadMoreListener);
        rightMenuAdapter.setOnMenuTouchListener(new RightMenuAdapter.OnMenuTouchListener() {
            @Override
            public void onMenuTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
            }
        });
    }

    IOSDialog.ClickListener dialogClickListener = new IOSDialog.ClickListener() {
        // businessId is the row position set by menuItemClickListener; the tag id is looked up in
        // the presenter's current list when the user confirms.
        @Override
        public void onClick(int businessId) {
            ((FeeTagPresenter) presenter).deleteFeeTag(((FeeTagPresenter) presenter).getSecondLevelMenus().get(businessId).getId());
            deleteDialog.dismiss();
        }
    };

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void refreshView() {
        // Closing the screen is this view's refresh; rlLeft uses it as back.
        finish();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // All three empty or error views retry by reloading the right list.
        switch (v.getId()) {
            case R.id.rlLeft:
                refreshView();
                break;
            case R.id.switchButtonTeamFeeTag:
                ((FeeTagPresenter) presenter).toggleTeamFeeTagSwitch();
                break;
            case R.id.viewNoData:// 无数据
            case R.id.viewRightNetworkError:// 网络错误
            case R.id.viewWholePageNoData:// 整页无数据
                ((FeeTagPresenter) presenter).reloadSecondLevel();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((FeeTagPresenter) presenter).load();
    }

}
