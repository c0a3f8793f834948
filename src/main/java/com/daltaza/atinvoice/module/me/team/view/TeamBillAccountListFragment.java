/*
 * Lists a team's bill accounts as the view side of BillAccountListPresenterImpl. initView builds
 * the presenter with the team id from the fragment arguments and creates an empty adapter.
 * initData attaches that adapter to the paging list and prepares a delete confirmation dialog, and
 * initListener routes refresh, load-more and item clicks to the presenter. Results come back
 * through showBillAccounts, which refreshes the adapter and the empty-state view, and onResume
 * starts a reload each time the fragment returns.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListContract;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListModel;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListPresenterImpl;
import com.daltaza.atinvoice.module.me.team.adapter.BillAccountListAdapter;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TeamBillAccountListFragment extends BaseFragment implements BillAccountListContract.BillAccountListView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refresh_unamortized)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_unamortized)
    SwipRefreshListView mLvBooking;
    @BindView(R.id.view_none_info)
    View view_none_info;
    @BindView(R.id.invoiceEntry)
    TextView invoiceEntry;
    /**
     * List type passed to every presenter call; fixed at 2 in initView.
     */
    private int listType;
    /**
     * Index of the row picked for deletion, already shifted down by one from the list position.
     */
    private int selectedPosition;
    private BillAccountListAdapter adapter;
    //删除功能弹框
    private IOSDialog confirmDialog;
    private BillAccountListContract.BillAccountListPresenter presenter;
    private String teamId;

    /**
     * The arguments start empty, but initView reads "team_id" from them, so callers must add that
     * key before the view is created.
     */
    public static TeamBillAccountListFragment newInstance() {
        Bundle args = new Bundle();
        TeamBillAccountListFragment fragment = new TeamBillAccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_bill_account_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_yellow));
        // getArguments is dereferenced directly, so the fragment must have arguments set, as
        // newInstance does.
        teamId = getArguments().getString("team_id");
        listType = 2;
        tvTitle.setText(R.string.teamBillAccount);
        this.invoiceEntry.setVisibility(View.GONE);
        // The fragment passes itself as the contract view that the presenter reports to.
        presenter = new BillAccountListPresenterImpl(BillAccountListModel.getInstance(), null, null, this);
        presenter.setTeamId(teamId);
        // The adapter starts empty and is filled by the refresh started in onResume.
        adapter = new BillAccountListAdapter(getActivity(), new ArrayList<>());
    }

    public void bindPresenter(BillAccountListContract.BillAccountListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBillAccounts(List<RespBillAccountList> datas, int resultCount) {
        adapter.refreshAccounts(datas);
        mLvBooking.sendHandle(resultCount);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty-state view is updated only while the fragment is visible; a result that
        // arrives while it is hidden leaves the view unchanged.
        if (isVisible()) {
            if (adapter.getCount() == 0) {
                view_none_info.setVisibility(View.VISIBLE);
            } else {
                view_none_info.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more works in pages of 10 items.
        mLvBooking.setPageSize(10);
        mLvBooking.setRefreshable(true);
        mLvBooking.setAdapter(adapter);
        // The surrounding SwipeRefreshLayout is disabled, so only the list's own refresh listener
        // triggers reloads.
        mRefreshLayout.setEnabled(false);
        //Notify: 这里处理删除的时候的弹框
        confirmDialog = new IOSDialog(getActivity());
        confirmDialog.setMessage(R.string.toast_you_sure_delete_expense);
        // Confirming deletes the row stored in selectedPosition through deleteClickListener;
        // cancelling just closes the dialog.
        confirmDialog.setPositiveButton(R.string.btn_sure, deleteClickListener);
        confirmDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        confirmDialog.setNegativeButton(R.string.btn_cancel, null);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLvBooking.setOnRefreshListener(refreshListener);
        mLvBooking.setOnGetMoreListener(loadMoreListener);
        mLvBooking.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void finishView() {
        finish();
    }

    @OnClick({R.id.rlLeft})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rlLeft) {
            finishView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, including after returning from the detail screen.
        presenter.refresh(listType);
    }


    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((BillAccountListContract.BillAccountListPresenter) presenter);
    }

    SwipRefreshListView.OnRefreshListener refreshListener = new SwipRefreshListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            presenter.refresh(listType);
        }
    };

    SwipRefreshListView.OnGetMoreListener loadMoreListener = new SwipRefreshListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            presenter.loadMore(listType);
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // Positions are shifted down by one before lookup, so list position 1 maps to
            // presenter item 0. The same item is fetched twice, once for each field.
            bundle.putString("uuid", presenter.getBillAccount(listType, position - 1).getUuid());
            bundle.putString("applyCode", presenter.getBillAccount(listType, position - 1).getApplyCode());
            IntentNavigator.openBillAccountDetail(getContext(), bundle);
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            confirmDialog.show();
            // Saves the shifted index for deleteClickListener to read when the dialog's confirm
            // button is pressed.
            selectedPosition = position - 1;
            return true;
        }
    };

    DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Deletes using the index saved by itemLongClickListener, then closes the dialog.
            presenter.deleteBillAccount(listType, selectedPosition);
            confirmDialog.dismiss();
        }
    };
}
