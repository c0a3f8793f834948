/*
 * Screen for picking several invoices from a paged, searchable list and sending the choice back to
 * the caller. onCreate sets the layout and the search box margin. initData reads the SELECTED_LIST
 * extra and creates the presenter and an empty adapter. initListeners switches the adapter to mode
 * 2, attaches it and starts the presenter. initEvents wires refresh, load-more, item click, save
 * and search listeners. The presenter pushes pages through showInvoices and returns the final
 * choice through showQuickAccounts, which puts it in the result Intent and finishes.
 */
package com.daltaza.atinvoice.module.invoice.multiselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.NetUtils;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多选发票 页面+逻辑操作
 */
public class MultiSelectActivity extends BaseActivity implements View.OnClickListener,
        InvoiceMultiSelectContract.MultiSelectView {

    /**
     * Created with the activity, so it posts to that thread's looper and lets showInvoices be
     * called from a network callback while views still change on the UI thread.
     */
    private Handler handler = new Handler();

    @FieldValue(value = R.id.lv_unamortized)
    public SwipRefreshListView invoiceListView;
    @FieldValue(value = R.id.refresh_unamortized)
    private SwipeRefreshLayout refreshLayout;
    @FieldValue(value = R.id.view_none_info)
    public View emptyView;
    @FieldValue(value = R.id.tvSave)
    public TextView saveButton;
    /**
     * Created in initData with this activity as its view; every load, search and save goes through
     * it.
     */
    private MultiSelectPresenterImpl presenter;
    /**
     * Taken from the SELECTED_LIST extra; stays null if the extra is missing and is passed to the
     * presenter as it is.
     */
    private List<QuickAccount> selectedList;
    private InvoiceSelectAdapter adapter;

    SwipRefreshListView.OnRefreshListener refreshListener = new SwipRefreshListView
            .OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.reloadInvoices();
        }
    };

    SwipRefreshListView.OnGetMoreListener loadMoreListener = new SwipRefreshListView
            .OnGetMoreListener() {
        @Override
        public void onGetMore() {
            // With no network, the list is told zero rows via sendHandle(0) and no request is
            // made.
            if (!NetUtils.isNetworkAvailable(activity)) {
                invoiceListView.sendHandle(0);
                return;
            }
            presenter.loadNextPage();
        }
    };

    AdapterView.OnItemClickListener itemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicked positions are shifted down by one before reaching the adapter, so list
            // position 1 toggles adapter row 0.
            int p = position - 1;
            // Mode 2 is the one set in initListeners, so clicks only toggle rows there.
            if (adapter.getMode() == 2) {
                //获取到所选的发票,配置单选或多选
                adapter.setItemChecked(false, false, p);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void readIntentExtras() {
        if (getIntent() != null) {
            selectedList = (List<QuickAccount>) getIntent()
                    .getSerializableExtra("SELECTED_LIST");
        }
    }

    //设置缺省页
    private void updateEmptyView() {
        // The empty view shows only when the adapter has zero rows.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void bindPresenter(InvoiceMultiSelectContract.MultiSelectPresenter presenter) {
    }

    @Override
    public void showQuickAccounts(List<QuickAccount> selected) {
        //返回的数据放到 intent 中,用于回调返回
        Intent data = new Intent();
        // The cast is needed because putExtra takes a Serializable and List alone is not one.
        data.putExtra("SELECTED_LIST", (Serializable) selected);
        setResult(Activity.RESULT_OK, data);
        finishView();
    }

    @Override
    public void showInvoices(final List<InvoiceDto> invoices, final int rowCount) {
        //向用户界面添加发票数据
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setInvoices(invoices);
                adapter.notifyDataSetChanged();
                // Passes this page's row count to the list view after the adapter has the new
                // rows.
                invoiceListView.sendHandle(rowCount);
                //设置缺省页
                updateEmptyView();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        readIntentExtras();
        presenter = new MultiSelectPresenterImpl(this);
        presenter.setAccountIds(selectedList);
        // The adapter starts with an empty list; real rows arrive later through showInvoices.
        List<InvoiceDto> invoices = new ArrayList<InvoiceDto>();
        adapter = new InvoiceSelectAdapter(this, invoices, 0);
    }

    @Override
    public void initListeners(Bundle bundle) {
        // Page size 10 is given to the list view.
        invoiceListView.setPageSize(10);
        invoiceListView.setRefreshable(true);
        //设置为多选模式
        adapter.setMode(2);
        invoiceListView.setAdapter(adapter);
        // The outer SwipeRefreshLayout is disabled, leaving refresh to the list view's own
        // listener.
        refreshLayout.setEnabled(false);
        // Called last, once the adapter is attached and in mode 2.
        presenter.start();
    }

    @Override
    public void initEvents(Bundle bundle) {
        invoiceListView.setOnRefreshListener(refreshListener);
        invoiceListView.setOnGetMoreListener(loadMoreListener);
        invoiceListView.setOnItemClickListener(itemClickListener);
        saveButton.setOnClickListener(this);
        //配置开始设置的搜索框
        getSearchView().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        getSearchView().setSingleLine(true);
        getSearchView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; any other action returns
                // false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.setKeyword(getSearchView().getText());
                    //搜索关键字，刷新界面
                    presenter.reloadInvoices();
                    return true;
                } else {
                    return false;
                }
            }
        });
        //取消查询
        getSearchView().setCancelListener(new SearchViewCancel.CancelListener() {
            @Override
            public void cancel() {
                // Cancel rereads the box text as the keyword and reloads from scratch, like a
                // search.
                presenter.setKeyword(getSearchView().getText());
                presenter.reloadInvoices();
            }
        });
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSave) {
            //返回所选的发票
            presenter.submitSelection(adapter.getCheckedPositions());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_multi_select_invoice);
        getTitleTextView().setVisibility(View.GONE);
        getSearchView().setVisibility(View.VISIBLE);
        // The margin is changed only when the layout params support margins: the left margin
        // becomes 40dp converted to pixels, and the other three keep their values.
        if (getSearchView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getSearchView().getLayoutParams();
            //设置搜索框的左边距
            p.setMargins(DensityUtils.dpToPx(this, 40.0F), p.topMargin, p.rightMargin, p.bottomMargin);
            //更改视图边界，触发重新布局
            getSearchView().requestLayout();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((InvoiceMultiSelectContract.MultiSelectPresenter) presenter);
    }
}
