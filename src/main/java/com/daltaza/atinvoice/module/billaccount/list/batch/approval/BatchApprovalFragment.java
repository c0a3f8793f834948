/*
 * Screen for approving or rejecting several bill accounts at once. A BatchApprovalPresenter loads
 * pages of bill accounts into a selectable BatchApprovalAdapter, and the user's selection drives
 * the select-all icon, the count text and whether the agree and reject buttons are enabled.
 * initView builds the adapter and the empty-state helper, initData asks the presenter for the
 * first load, and initListener hooks up refresh, load-more and the selection callback. Because of
 * that order, the adapter must exist before initListener runs. Results come back through showData,
 * and the agree and reject buttons hand the adapter's selected items to submitApproval.
 */
package com.daltaza.atinvoice.module.billaccount.list.batch.approval;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.SelectableAdapter.SelectionListener;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.utils.common.EmptyViewManager;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BatchApprovalFragment extends BaseFragment
        implements
        View.OnClickListener, OcrResultListener.BatchApprovalView {
    public static final String TAG = "BatchApprovalFragment";

    /**
     * Created in initView with the list view and an empty list; showData replaces its data on each
     * response.
     */
    private BatchApprovalAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvSelectedTip)
    TextView tvSelectedTip;
    @BindView(R.id.lv_unamortized)
    SwipRefreshListView mLvBooking;
    @BindView(R.id.refresh_unamortized)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvReject)
    TextView tvReject;
    private EmptyViewManager stateViewHelper;

    SwipRefreshListView.OnRefreshListener refreshListener = this::onRefresh;

    /**
     * When ImageLoader.isAvailable reports false, the list is handed flag 0 and the presenter is
     * not asked for the next page.
     */
    SwipRefreshListView.OnGetMoreListener getMoreListener = new SwipRefreshListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            if (!ImageLoader.isAvailable(getActivity())) {
                mLvBooking.sendHandle(0);
                return;
            }
            ((BatchApprovalPresenter) presenter).loadMore();
        }
    };

    public BatchApprovalFragment() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.batch_approval);
        // Ten rows per page. mRefreshLayout is disabled, so refresh gestures go through the list's
        // own listener.
        mLvBooking.setPageSize(10);//默认分页
        mLvBooking.setRefreshable(true);
        mRefreshLayout.setEnabled(false);

        adapter = new BatchApprovalAdapter(mLvBooking, getActivity(), new ArrayList<>());
        adapter.setType(2);

        stateViewHelper = new EmptyViewManager.Builder(getContext(), parentView, mRefreshLayout, this)
                .setEmptyLayout(R.layout.view_invoice_folder_none_info,
                        R.id.invoiceEntry,
                        R.id.ivNoData)
                .build();
    }

    public static BatchApprovalFragment newInstance() {
        return new BatchApprovalFragment();
    }

    @Override
    public void showData(List<RespBillAccountList> data, int flag) {
        // notifyDataSetChanged is called right after setData, so the rows are redrawn before the
        // empty check reads adapter.getCount.
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        mLvBooking.sendHandle(flag);
        updateEmptyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_approval;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((BatchApprovalPresenter) presenter).loadData();
    }

    /**
     * The adapter calls this with the selected count and with whether every row is selected.
     */
    private SelectionListener selectionListener = this::updateSelectState;

    private void updateSelectState(int tutalCount, boolean isSelectedAll) {
        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(isSelectedAll ? R.drawable.selected : R.drawable.unselected,0,0,0);
        tvSelectedTip.setText(getString(R.string.x_files_selected, tutalCount));
        // Agree and reject are disabled whenever nothing is selected. A count of 0 disables both;
        // a count of 3 enables both, and the tip shows 3.
        tvAgree.setEnabled(tutalCount != 0);
        tvReject.setEnabled(tutalCount != 0);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLvBooking.setOnRefreshListener(refreshListener);
        mLvBooking.setOnGetMoreListener(getMoreListener);
        adapter.setSelectionListener(selectionListener);
    }

    private void updateEmptyView() {
        // Returns early when the fragment has no activity or is not visible, leaving the state
        // view unchanged.
        if (getActivity() == null || !isVisible()) {
            return;
        }

        if (adapter.getCount() == 0) {
            // show the empty-state view
            stateViewHelper.showState(3);
            ((TextView) stateViewHelper.getStateView().findViewById(R.id.invoiceEntry)).setVisibility(View.GONE);
        } else {
            // show the list content
            stateViewHelper.showState(1);
        }
    }

    /**
     * createPresenter delegates here, so overriding newPresenter changes which presenter the base
     * class keeps. The presenter is built with this fragment as its view.
     */
    public BatchApprovalPresenter newPresenter() {
        return new BatchApprovalPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public void onBack() {
        finishPage();
    }

    /**
     * Pull-to-refresh passes true to the presenter's refresh, unlike the plain loadData used for
     * the first load.
     */
    private void onRefresh() {
        ((BatchApprovalPresenter) presenter).refresh(true);
    }

    @OnClick({R.id.rlLeft, R.id.tvSelectAll, R.id.tvAgree, R.id.tvReject})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                onBack();
                break;
            case R.id.tvSelectAll:
                // Toggles the selection: when every row is selected this clears them, and
                // otherwise it selects all.
                adapter.setSelectAll(!adapter.isSelectAll());
                break;
            // Agree sends code 1 and reject sends code 2, each with the currently selected items
            // and the localized label for that action.
            case R.id.tvAgree:
                ((BatchApprovalPresenter) presenter).submitApproval(1, adapter.getSelectedItems(), getString(R.string.agree));
                break;
            case R.id.tvReject:
                ((BatchApprovalPresenter) presenter).submitApproval(2, adapter.getSelectedItems(), getString(R.string.reject));
                break;
            default:
                break;
        }
    }
}
