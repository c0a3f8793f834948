/*
 * Shows a paged, multi-select list of account-book entries and hands the chosen ones back to the
 * caller. The presenter owns the data: the list's refresh and load-more callbacks ask it for
 * pages, and it calls showAccounts back with the whole list. The Save view sends the adapter's
 * selected ids to the presenter, which checks them and matches them to entries. Ids from the
 * SELECTED_LIST extra go to the presenter for its requests, and the result returns under the same
 * key.
 */
package com.daltaza.atinvoice.module.account.book.multiselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.account.book.AccountBookAdapter;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

import java.io.Serializable;
import java.util.List;

public class AccountBookMultiSelectActivity extends BaseActivity implements View.OnClickListener, AccountBookMultiSelectView {

    //ui
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rlLeft) View rlLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.ivRight) ImageView ivRight;
    @BindView(R.id.refresh_unamortized) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_unamortized) SwipRefreshListView mLvBooking;
    @BindView(R.id.view_none_info) View view_none_info;
    @BindView(R.id.tvSave) TextView tvSave;

    //local
    private List<String> selectedIds;
    private AccountBookAdapter adapter;

    //event
    SwipRefreshListView.OnRefreshListener refreshListener = new SwipRefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            ((AccountBookMultiSelectPresenter) presenter).refresh();
        }
    };

    /**
     * A page is requested only when the network is up; otherwise the list view is told zero rows
     * were read and no request is made.
     */
    SwipRefreshListView.OnGetMoreListener getMoreListener = new SwipRefreshListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            if (!ImageLoader.isNetworkAvailable(context)) {
                mLvBooking.sendHandle(0);
                return;
            }
            ((AccountBookMultiSelectPresenter) presenter).loadMore();
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    SwipRefreshListView.ScrollListener scrollListener = new SwipRefreshListView.ScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    @Override public int getLayoutId() {
        return R.layout.activity_accout_book_multi_select;
    }

    @Override public void initView(Bundle savedInstance) {
        initData();
        tvTitle.setText(R.string.account_book);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    }

    /**
     * Returns the matched entries as RESULT_OK under SELECTED_LIST, the key the caller used for
     * ids, then finishes; the Serializable cast holds because the presenter builds an ArrayList.
     */
    @Override public void returnSelected(List<QuickAccount> selectedAccounts) {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_LIST", (Serializable) selectedAccounts);
        setResult(RESULT_OK, intent);
        closePage();
    }

    /**
     * Rebinds the adapter to the full list, then gives the list view the row count of the last
     * page only, e.g. 10 for a full page or 0 after a failure.
     */
    @Override public void showAccounts(List<QuickAccount> accounts, int readCount) {
        adapter.setData(accounts);
        adapter.setSelectMode(2);
        adapter.notifyDataSetChanged();
        mLvBooking.sendHandle(readCount);
        updateEmptyView();
    }

    /**
     * The placeholder shows only while the adapter has zero rows.
     */
    private void updateEmptyView() {
        view_none_info.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Page size 10 matches the presenter's request size. The adapter wraps the presenter's own
     * accounts list object, and init starts the first load. The outer SwipeRefreshLayout is
     * disabled, so pull-to-refresh goes through the list view's listener.
     */
    @Override public void initAdapter(Bundle savedInstance) {
        mLvBooking.setPageSize(10);
        mLvBooking.setRefreshable(true);
        adapter = new AccountBookAdapter(mLvBooking, this, ((AccountBookMultiSelectPresenter) presenter).getAccounts());
        mRefreshLayout.setEnabled(false);
        ((AccountBookMultiSelectPresenter) presenter).init();
    }

    @Override public void initListener(Bundle savedInstance) {
        mLvBooking.setOnRefreshListener(refreshListener);
        mLvBooking.setOnGetMoreListener(getMoreListener);
        adapter.setOnItemClickListener(itemClickListener);
        mLvBooking.setScrollListener(scrollListener);
        tvSave.setOnClickListener(this);
    }

    /**
     * Unchecked cast: the extra is read as id strings, and if it is absent, null is stored in the
     * presenter.
     */
    public void initData() {
        if (getIntent() != null) {
            selectedIds = (List<String>) getIntent().getSerializableExtra("SELECTED_LIST");
            ((AccountBookMultiSelectPresenter) presenter).setSelectedIds(selectedIds);
        }
    }

    public AccountBookMultiSelectPresenter createPresenter() {
        return new AccountBookMultiSelectPresenter();
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED; returnSelected sets
     * RESULT_OK first.
     */
    public void closePage() {
        finish();
    }

    @Override public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openQuickAccount uses; cancelled or empty returns are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            handleAgainResult(data);
        }
    }

    /**
     * A true quick_account_again flag opens another blank entry page; false reloads page 1.
     */
    private void handleAgainResult(Intent intent) {
        boolean quickAccountAgain = (Boolean) intent.getSerializableExtra("quick_account_again");
        if (quickAccountAgain) {
            openQuickAccount();
        } else {
            ((AccountBookMultiSelectPresenter) presenter).refresh();
        }
    }

    /**
     * rlLeft leaves with no result, tvNote opens a new entry page, and tvSave hands the selected
     * ids to the presenter, which may call returnSelected.
     */
    @OnClick({R.id.rlLeft, R.id.ivRight, R.id.tvSave, R.id.tvNote}) @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                closePage();
                break;
            case R.id.tvNote:
                openQuickAccount();
                break;
            case R.id.tvSave:
                ((AccountBookMultiSelectPresenter) presenter).confirmSelection(adapter.getSelectedIds());
                break;
        }
    }

    private void openQuickAccount() {
        Intent intent = new Intent(getContext(), QuickAccountActivity.class);
        QuickAccount quickAccount = new QuickAccount();
        quickAccount.setPageStatus(1);
        intent.putExtra("quick_account", quickAccount);
        intent.putExtra("from_select_invoices", true);
        startActivityForResult(intent, 1);
    }
}
