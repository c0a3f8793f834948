/*
 * Shows one bill account list page, status 0 or 1 as read from its arguments, and forwards every
 * user action to a Presenter set through setPresenter or attachPresenter. Each onResume,
 * pull-to-refresh and load-more asks the presenter for data with this page's status. The presenter
 * answers through showBillAccounts, which swaps the adapter's list, updates paging and switches
 * between the list and an empty state. Deleting takes two steps: the swipe menu, offered only on
 * status 0, stores the row in selectedPosition and opens a dialog, and the dialog's confirm button
 * deletes that stored row.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenu;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuCreator;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuItem;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class BillAccountListFragment extends BaseFragment implements View.OnClickListener, BillAccountListContract.BillAccountListView {
    public static final String TAG = "BillAccountListFragment";
    @BindView(R.id.parentView)
    ViewGroup parentView;

    @BindView(R.id.refresh_unamortized)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_unamortized)
    SwipRefreshListView mLvBooking;


    /**
     * 0 or 1, as given to newInstance; it picks the presenter's list, the adapter's row variant
     * and whether rows can be swiped.
     */
    private int status;

    /**
     * Nothing in this class creates it, yet onResume calls it, so it must be attached before the
     * fragment resumes.
     */
    private BillAccountListContract.Presenter presenter;

    private BillAccountListAdapter adapter;
    private StateLayout emptyViewHelper;
    private IOSDialog deleteDialog;
    /**
     * The row chosen for deletion; written when the dialog opens and read when it is confirmed.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_account_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getArguments() is non-null only when the fragment was created with arguments, as
        // newInstance always does; a missing key reads as 0.
        status = getArguments().getInt("status");
        // Starts from an empty list so the adapter can be used before the first result arrives.
        adapter = new BillAccountListAdapter(getActivity(), new ArrayList<>(), status);
        // The builder is given this fragment together with the ids invoiceEntry and ivNoData, the
        // two ids that onClick handles.
        emptyViewHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, mRefreshLayout, this)
                .setLoadingLayout(R.layout.view_invoice_folder_none_info, R.id.invoiceEntry, R.id.ivNoData)
                .build();
    }

    public void attachPresenter(BillAccountListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBillAccounts(List<RespBillAccountList> billAccounts, int page) {
        // Order matters: the adapter must hold the new rows before updateEmptyView reads its
        // count.
        adapter.updateItems(billAccounts);
        mLvBooking.sendHandle(page);
        updateEmptyView();
        stopLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLvBooking.setPageSize(10);
        mLvBooking.setRefreshable(true);
        mLvBooking.setAdapter(adapter);
        // Turns off the outer SwipeRefreshLayout's gesture; refreshing goes through the list's own
        // refresh listener.
        mRefreshLayout.setEnabled(false);
        // Built once and reused for every delete; its confirm button runs deleteConfirmListener.
        deleteDialog = new IOSDialog(getActivity());
        deleteDialog.setMessage(R.string.toast_you_sure_delete_expense);
        deleteDialog.setPositiveButton(R.string.btn_sure, deleteConfirmListener);
        deleteDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLvBooking.setOnMenuItemClickListener(menuItemClickListener);
        mLvBooking.setOnRefreshListener(refreshListener);
        mLvBooking.setOnGetMoreListener(loadMoreListener);
        mLvBooking.setOnItemClickListener(itemClickListener);
        // Only the status 0 page gets the swipe delete menu.
        if (status == 0) {
            mLvBooking.setMenuCreator(menuCreator);
        }
    }

    @Override
    public void finishView() {
        closePage();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNoData:
                presenter.onEmptyClick();
                break;
            case R.id.invoiceEntry:
                IntentNavigator.openBillAccountDetail(getContext(), new Bundle());
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again whenever the page comes back into
        // view.
        presenter.refresh(status);
    }

    /**
     * Each row's menu holds a single item whose view is the delete layout.
     */
    private void buildSwipeMenu(SwipeMenu menu, int position) {
        SwipeMenuItem item = new SwipeMenuItem(getActivity());
        item.setSwipeView(LayoutInflater.from(getActivity()).inflate(R.layout.delete_item, null));
        menu.addMenuItem(item);
    }

    SwipeMenuCreator menuCreator = this::buildSwipeMenu;

    SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int i) {
            // Stores the row the menu belongs to before showing the dialog, so the confirm handler
            // knows which row to delete.
            selectedPosition = position;
            deleteDialog.show();
            return false;
        }
    };

    SwipRefreshListView.OnRefreshListener refreshListener = new SwipRefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh(status);
        }
    };

    SwipRefreshListView.OnGetMoreListener loadMoreListener = new SwipRefreshListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            presenter.loadMore(status);
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracts the header rows so the index lines up with the presenter's list; with one
            // header, a tap at list position 3 reads item 2.
            position = position - mLvBooking.getHeaderViewsCount();
            Bundle bundle = new Bundle();
            bundle.putString("uuid", presenter.getBillAccount(status, position).getUuid());
            bundle.putString("applyCode", presenter.getBillAccount(status, position).getApplyCode());
            IntentNavigator.openBillAccountDetail(getContext(), bundle);
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            deleteDialog.show();
            selectedPosition = position - 1;
            return true;
        }
    };

    DialogInterface.OnClickListener deleteConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Deletes by this page's status and the position stored when the dialog was opened.
            presenter.deleteBillAccount(status, selectedPosition);
            deleteDialog.dismiss();
        }
    };

    public static BillAccountListFragment newInstance(int status) {
        Bundle args = new Bundle();
        // Stored under "status", the key initView reads back.
        args.putInt("status", status);
        BillAccountListFragment fragment = new BillAccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs only while the fragment is visible. With no rows it shows state 3: when isEmptySearch
     * is true it shows no_data, the empty background and the entry button; otherwise it shows
     * noSearchResult and the search-none image, and hides the button. With rows it shows state 1.
     */
    private void updateEmptyView() {
        if (isVisible()) {
            if (adapter.getCount() == 0) {
                emptyViewHelper.showState(3);
                TextView tv = (TextView) emptyViewHelper.getLoadingView().findViewById(R.id.tvNoData);
                TextView ivEntry = (TextView) emptyViewHelper.getLoadingView().findViewById(R.id.invoiceEntry);
                tv.setText(presenter.isEmptySearch() ? R.string.no_data : R.string.noSearchResult);
                ImageView iv = (ImageView) emptyViewHelper.getLoadingView().findViewById(R.id.ivNoData);
                iv.setImageResource(presenter.isEmptySearch() ? R.drawable.bill_account_list_empty_bg : R.drawable.img_search_none);
                ivEntry.setText(R.string.i_want_to_reimburse);
                ivEntry.setVisibility(presenter.isEmptySearch() ? View.VISIBLE : View.GONE);
            } else {
                emptyViewHelper.showState(1);
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws a ClassCastException if the object is not a
        // BillAccountListContract.Presenter.
        attachPresenter((BillAccountListContract.Presenter) presenter);
    }

}
