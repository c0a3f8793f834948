/*
 * Shared base for bill-account list screens: it connects a paged list, a search box, an optional
 * swipe-to-delete menu and an empty-state view to a BillAccountListPresenter. Subclasses supply
 * the adapter and the item-click handling. Data comes back through showData, which refreshes the
 * adapter, passes the paging flag to the list and then chooses between the empty view and the
 * list. User actions go the other way: refresh, load-more, search and delete requests are all
 * forwarded to the presenter. initView must run before initData, because initData attaches the
 * adapter that initView creates and builds the dialog that the swipe-menu listener later shows.
 */
package com.daltaza.atinvoice.module.billaccount.list.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.mvp.BaseMvpFragment;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.common.EmptyViewManager;
import com.daltaza.atinvoice.utils.helper.InvoiceNavigator;
import com.daltaza.atinvoice.utils.helper.SimpleTextWatcher;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenu;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuCreator;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuItem;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuListView;

import java.util.List;

public abstract class BaseBillAccountListFragment<V extends OcrResultListener.View, P extends BillAccountListPresenter> extends BaseMvpFragment<V, P>
        implements
        View.OnClickListener, OcrResultListener.View {
    public static final String TAG = "BaseBillAccountListFragment";
    /**
     * Set by the subclass through createAdapter in initView. showData and updateEmptyView both
     * read it, so it is null until initView has run.
     */
    protected BaseBillAccountListAdapter adapter;

    @BindView(R.id.lv_unamortized)
    SwipRefreshListView mLvBooking;
    @BindView(R.id.refresh_unamortized)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.toolbar)
    public View toolbar;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rlLeft)
    public View rlLeft;
    @BindView(R.id.searchView)
    public SearchViewCancel searchView;

    /**
     * Built in initView with this fragment as its listener. The invoiceEntry and ivNoData ids
     * registered on its empty layout are the extra cases that onClick handles.
     */
    protected EmptyViewManager stateViewHelper;
    private IOSDialog dialog;
    /**
     * Holds the row saved when a swipe-menu item is tapped, and is read later when the delete is
     * confirmed. The menu listener must run first, since the dialog is only shown from there.
     */
    private int selectedPosition;

    /**
     * Pull-to-refresh and load-more on the list both reach the presenter through these method
     * references.
     */
    SwipRefreshListView.OnRefreshListener refreshListener = this::onRefresh;

    SwipRefreshListView.OnGetMoreListener getMoreListener = this::loadMore;

    public BaseBillAccountListFragment() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getArguments();
        adapter = createAdapter();
        stateViewHelper = new EmptyViewManager.Builder(getContext(), parentView, mRefreshLayout, this)
                .setEmptyLayout(R.layout.view_invoice_folder_none_info,
                        R.id.invoiceEntry,
                        R.id.ivNoData)
                .build();
    }

    @Override
    public void showData(List<RespBillAccountList> resp, int flag) {
        // flag comes from the presenter and is passed on to the list unchanged. The empty check
        // runs after the adapter holds the new rows, so adapter.getCount reflects this response.
        adapter.updateData(resp);
        mLvBooking.sendHandle(flag);
        updateEmptyView();

        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_account_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Ten rows per page. mRefreshLayout is disabled, which leaves refresh gestures to the
        // list's own refresh listener.
        mLvBooking.setPageSize(10);//默认分页
        mLvBooking.setRefreshable(true);
        mLvBooking.setAdapter(adapter);
        mRefreshLayout.setEnabled(false);

        // One dialog is built here and reused for every delete. Its positive button runs
        // confirmDeleteListener, and its negative button has no listener.
        dialog = new IOSDialog(getActivity());
        dialog.setMessage(R.string.toast_you_sure_delete_expense);
        dialog.setPositiveButton(R.string.btn_sure,
                confirmDeleteListener);
        dialog.setPositiveBtnColor(
                ContextCompat.getColor(getContext(), R.color.base_red));
        dialog.setNegativeButton(R.string.btn_cancel, null);
    }

    protected abstract BaseBillAccountListAdapter createAdapter();

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list can carry header views, so the raw position is shifted by their count to
            // index the presenter's data. With one header, a tap on row 3 becomes item 2.
            position -= mLvBooking.getHeaderViewsCount();
            RespBillAccountList item = ((BillAccountListPresenter) presenter).getItem(position);
            onBillAccountClick(position, item);
        }
    };

    protected abstract void onBillAccountClick(int position, RespBillAccountList item);

    /**
     * Hooks for subclasses. The long-click listener and the swipe menu are attached in
     * initListener only when these return true, and both default to off.
     */
    protected void onItemLongClick() {

    }

    protected boolean isItemLongClickEnabled() {
        return false;
    }

    protected boolean isMenuEnabled() {
        return false;
    }

    AdapterView.OnItemLongClickListener itemLongClickListener =
            (parent, view, position, id) -> onListItemLongClick(parent, view, position, id);

    /**
     * Deletes the row saved in selectedPosition through the presenter, then closes the dialog
     * through the outer field, because the parameter named dialog shadows it.
     */
    DialogInterface.OnClickListener confirmDeleteListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //删除item
                    ((BillAccountListPresenter) presenter).deleteItem(selectedPosition);
                    BaseBillAccountListFragment.this.dialog.dismiss();
                }
            };

    @Override
    public void initListener(Bundle savedInstanceState) {
        mLvBooking.setOnMenuItemClickListener(menuItemClickListener);
        mLvBooking.setOnRefreshListener(refreshListener);
        mLvBooking.setOnGetMoreListener(getMoreListener);
        mLvBooking.setOnItemClickListener(itemClickListener);
        // The enable checks are read once here, so a subclass that starts returning true later has
        // no effect.
        if (isItemLongClickEnabled()) {
            mLvBooking.setOnItemLongClickListener(itemLongClickListener);
        }
        if (isMenuEnabled()) {
            mLvBooking.setMenuCreator(menuCreator);
        }
        initSearchView();
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    public void onDataReset() {

    }

    public void onBack() {
        finishPage();
    }

    private void loadMore() {
        ((BillAccountListPresenter) presenter).loadMore();
    }

    private void onRefresh() {
        ((BillAccountListPresenter) presenter).refresh();
    }

    /**
     * Skipped while the fragment is not visible, so a response that arrives while it is hidden
     * leaves the state view as it was. An empty keyword shows the no-data text and the empty
     * background; a non-empty keyword shows the no-search-result text and image. This keeps a
     * search that matches nothing apart from an account with no bills.
     */
    protected void updateEmptyView() {
        if (!isVisible()) {
            return;
        }

        if (adapter.getCount() == 0) {
            // show the empty-state view
            stateViewHelper.showState(3);
            TextView tvNoData = (TextView) stateViewHelper.getStateView().findViewById(R.id.tvNoData);
            TextView invoiceEntry = (TextView) stateViewHelper.getStateView().findViewById(R.id.invoiceEntry);
            tvNoData.setText(
                    ((BillAccountListPresenter) presenter).isKeywordEmpty() ? R.string.no_data : R.string.noSearchResult);
            final int resId =
                    ((BillAccountListPresenter) presenter).isKeywordEmpty() ? R.drawable.bill_account_list_empty_bg
                            : R.drawable.img_search_none;
            ((ImageView) stateViewHelper.getStateView().findViewById(R.id.ivNoData)).setImageResource(resId);
            invoiceEntry.setText(R.string.i_want_to_reimburse);
            // invoiceEntry is given its text but then hidden, so the empty layout shows only the
            // message and the image.
            invoiceEntry.setVisibility(View.GONE);
        } else {
            // show the list content
            stateViewHelper.showState(1);
        }
    }

    @OnClick({R.id.rlLeft, R.id.tvBatchApproval})
    @Override
    public void onClick(View v) {
        // Besides the two bound views, ids from the empty layout are handled here too.
        // invoiceEntry opens invoice entry with an empty bundle, and ivNoData retries through
        // refresh.
        switch (v.getId()) {
            case R.id.rlLeft:
                onBack();
                break;
            case R.id.invoiceEntry:
                InvoiceNavigator.toInvoiceEntry(getActivity(), new Bundle());
                break;
            case R.id.ivNoData:
                ((BillAccountListPresenter) presenter).refresh();
                break;
            case R.id.tvBatchApproval:
                ContainerActivity.start(getActivity(), 21);
                break;
            default:
                break;
        }
    }

    /**
     * Always returns true, so the long press is consumed and no item click follows it.
     */
    private boolean onListItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        onItemLongClick();
        return true;
    }

    SwipeMenuCreator menuCreator = (menu, position) -> createDeleteMenu(menu, position);

    /**
     * Each row's swipe menu gets exactly one item, whose view is the delete_item layout inflated
     * without a parent.
     */
    private void createDeleteMenu(SwipeMenu menu, int position) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.delete_item, null);
        deleteItem.setSwipeView(view);
        menu.addMenuItem(deleteItem);
    }

    SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // Only records the row and opens the confirm dialog; the delete itself waits for the
            // positive button.
            selectedPosition = position;
            dialog.show();
            return false;
        }
    };

    /**
     * Each text change only updates the presenter's keyword. A new query runs only when the
     * keyboard search action or cancel calls refresh.
     */
    private void initSearchView() {
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setSingleLine(true);
        searchView.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        searchView.setCancelListener(this::onSearchCancel);
        searchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((BillAccountListPresenter) presenter).setKeyword(searchView.getText());
            }
        });
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((BillAccountListPresenter) presenter).refresh();
            return true;
        }
        return false;
    }

    /**
     * Reads the box text again before refreshing, so the presenter's keyword matches whatever
     * cancel left in the view.
     */
    private void onSearchCancel() {
        ((BillAccountListPresenter) presenter).setKeyword(searchView.getText());
        ((BillAccountListPresenter) presenter).refresh();
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, including the first, so the list reloads each time the screen
        // comes back to the foreground.
        super.onResume();
        ((BillAccountListPresenter) presenter).refresh();
    }
}
