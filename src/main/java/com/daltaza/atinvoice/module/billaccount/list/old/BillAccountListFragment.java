/*
 * Shows a pull-to-refresh, paged list of bill accounts for the status value passed in the fragment
 * arguments, and lets the user delete a row through a swipe menu and a confirmation dialog. The
 * fragment only forwards user actions (refresh, load more, delete, item lookup) to the bound
 * presenter. The presenter sends results back through showData, which fills the adapter, tells the
 * list which request finished and switches between the list and an empty state. initView must run
 * before setupListView and bindListeners, because both use the status and adapter it sets up.
 */
package com.daltaza.atinvoice.module.billaccount.list.old;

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
import com.daltaza.atinvoice.utils.apply.ApplyStatusUtil;
import com.daltaza.atinvoice.utils.ui.EmptyViewManager;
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
    @BindView(R.id.lv_unamortized)
    SwipRefreshListView mLvBooking;
    @BindView(R.id.refresh_unamortized)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private BillAccountListAdapter adapter;

    private EmptyViewManager emptyViewManager;

    /**
     * Row index chosen for deletion; the swipe menu and long-click handlers write it before
     * showing the dialog, and dialogClickListener reads it when the user confirms.
     */
    private int selectedPosition;

    /**
     * Read from the "status" argument in initView; it selects the data the presenter loads and
     * also switches features: 0 enables the swipe delete menu and 3 shows the toolbar and uses the
     * to-do presenter.
     */
    private int status;

    private BillAccountListContract.BillAccountListPresenter presenter;

    public BillAccountListFragment() {
    }

    /**
     * Stores status under "status", the key initView reads, so the value lives in the arguments
     * bundle that the platform keeps when it recreates the fragment.
     */
    public static BillAccountListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        BillAccountListFragment fragment = new BillAccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built in setupListView; the row handlers only show it, so setupListView must have run before
     * any row action.
     */
    private IOSDialog dialog;

    /**
     * Gives the swipe menu one item whose view is the inflated delete_item layout; bindListeners
     * installs it only when status is 0.
     */
    private void addDeleteMenuItem(SwipeMenu menu, int position) {

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());

        deleteItem.setSwipeView(LayoutInflater.from(getActivity()).inflate(R.layout.delete_item,
                null));
        // add to menu
        menu.addMenuItem(deleteItem);

    }

    /**
     * Does nothing while the fragment is not visible, so a load that finishes while it is hidden
     * leaves the empty state as it was.
     */
    private void refreshEmptyView() {
        if (!isVisible()) {
            return;
        }
            // With no rows, state 3 of the empty-view manager is shown and its views are filled;
            // otherwise state 1 is shown.
            if (adapter.getCount() == 0) {
                emptyViewManager.showState(3);
                TextView tvNoData = (TextView)emptyViewManager.getStateView().findViewById(R.id.tvNoData);
                TextView invoiceEntry = (TextView)emptyViewManager.getStateView().findViewById(R.id.invoiceEntry);
                // isDefaultQuery picks the wording and image: the default query gets the no-data
                // text and image plus a visible reimburse link, and any other query gets the
                // no-search-result text and image with the link hidden.
                tvNoData.setText(presenter.isDefaultQuery() ? R.string.no_data : R.string.noSearchResult);
                ImageView imageView = (ImageView)emptyViewManager.getStateView().findViewById(R.id.ivNoData);
                imageView.setImageResource(presenter.isDefaultQuery() ? R.drawable.bill_account_list_empty_bg : R.drawable.img_search_none);
                invoiceEntry.setText(R.string.i_want_to_reimburse);
                invoiceEntry.setVisibility(presenter.isDefaultQuery() ? View.VISIBLE : View.GONE);
            } else {
                emptyViewManager.showState(1);
            }

    }

    SwipeMenuCreator menuCreator = this::addDeleteMenuItem;

    SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

            // Remembers the swiped row and asks for confirmation; the deletion itself happens in
            // dialogClickListener.
            selectedPosition = position;
            dialog.show();
            return false;
        }
    };

    SwipRefreshListView.OnRefreshListener refreshListener = new SwipRefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refreshData(status);
        }

    };

    SwipRefreshListView.OnGetMoreListener getMoreListener = new SwipRefreshListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            presenter.loadMoreData(status);
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            int realPosition;
            // List positions count header views, so the header count is subtracted to get the
            // presenter's index; with one header, tapping position 3 reads item 2.
            realPosition = position - mLvBooking.getHeaderViewsCount();
            Bundle bundle = new Bundle();
            RespBillAccountList item = presenter.getItem(status, realPosition);
            bundle.putString("uuid", item.getUuid());
            bundle.putString("applyCode", item.getApplyCode());
            // Statuses 1, 2 and 3 skip the apply-status check; any other status passes the item's
            // apply status to ApplyStatusUtil.
            if (status != 1 && status != 2 && status != 3) {
                ApplyStatusUtil.checkApplyStatus(item.getApplyStatus());
            }
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            dialog.show();
            // Offsets the list position by one, so a long press at position 5 stores index 4.
            // Returning true consumes the long click.
            selectedPosition = position - 1;
            return true;
        }
    };

    /**
     * 删除处理
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Deletes the row stored before the dialog opened. The parameter named dialog shadows
            // the field, so the outer class is named to dismiss the IOSDialog.
            presenter.deleteItem(status, selectedPosition);
            BillAccountListFragment.this.dialog.dismiss();
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // getArguments() must not be null, so the fragment should be created through newInstance;
        // a missing "status" key reads as 0.
        status = getArguments().getInt("status");

        // The adapter starts empty; rows arrive later through showData.
        adapter = new BillAccountListAdapter(getActivity(), new ArrayList<>(), status);

        emptyViewManager = new EmptyViewManager.Builder(getContext(), parentView, mRefreshLayout, this)
                .setNoDataLayout(R.layout.view_invoice_folder_none_info, R.id.invoiceEntry, R.id.ivNoData).build();
    }

    public void bindPresenter(BillAccountListContract.BillAccountListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(List<RespBillAccountList> item, int requestFlag) {
        // The adapter gets the rows before refreshEmptyView runs, so the empty check sees the new
        // count.
        adapter.setData(item);
        mLvBooking.sendHandle(requestFlag);
        refreshEmptyView();
        onLoadComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_account_list;
    }

    @Override
    public void setupListView(Bundle savedInstanceState) {
        // Pages hold 10 rows. The outer SwipeRefreshLayout is disabled, so pulls are handled only
        // by the list's own refresh.
        mLvBooking.setPageSize(10);
        mLvBooking.setRefreshable(true);
        mLvBooking.setAdapter(adapter);
        mRefreshLayout.setEnabled(false);
        dialog = new IOSDialog(getActivity());
        dialog.setMessage(R.string.toast_you_sure_delete_expense);
        dialog.setPositiveButton(R.string.btn_sure, dialogClickListener);
        dialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        dialog.setNegativeButton(R.string.btn_cancel, null);

        if (status == 3) {
            toolbar.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.todo_items);
            presenter = new TodoBillAccountPresenter(this, Repositories.getInstance());
        }
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        mLvBooking.setOnMenuItemClickListener(menuItemClickListener);
        mLvBooking.setOnRefreshListener(refreshListener);
        mLvBooking.setOnGetMoreListener(getMoreListener);
        mLvBooking.setOnItemClickListener(itemClickListener);
        // Only status 0 gets the delete menu; the menu click listener is set for every status, but
        // no menu is created for the others.
        if (status == 0) {
            mLvBooking.setMenuCreator(menuCreator);
        }
    }

    @Override
    public void finishView() {
        closePage();
    }

    @OnClick(R.id.rlLeft)
    @Override
    public void onClick(View v) {
        // Handles the back area rlLeft and the ivNoData view; other ids fall through with no
        // action.
        switch (v.getId()) {
            case R.id.ivNoData:
                presenter.onEmptyViewClick();
                break;
            case R.id.rlLeft:
                finishView();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed when the user comes back from another
        // screen.
        presenter.refreshData(status);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast is unchecked, so any object that is not a BillAccountListPresenter throws
        // ClassCastException here.
        bindPresenter((BillAccountListContract.BillAccountListPresenter) presenter);
    }

}
