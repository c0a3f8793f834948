/*
 * Screen that lists invoices for multi-selection, driven by a MultiSelectPresenter it builds over
 * a MultiSelectModel. initView hands the launching intent to the presenter, then sets the title,
 * an adapter in mode 1, the list and the empty-state view. initListener wires pull-to-refresh and
 * load-more to the presenter's refresh and loadMore. Results come back through showInvoices, which
 * either switches to the empty layout or gives the list to the adapter and reports whether more
 * pages exist.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoice;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.utils.common.EmptyViewManager;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.List;

public class MultiSelectActivity extends BaseActivity implements View.OnClickListener, OcrResultListener.OcrResultView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    SearchViewCancel etSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleInvoiceTop)
    SwipeMenuRecyclerView recycleInvoice;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    @BindView(R.id.tvSave)
    TextView tvSave;

    private EmptyViewManager emptyViewHelper;//无内容视图
    private InvoiceMultiSelectAdapter adapter;

    @Override
    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:

                break;
        }
    }


    /**
     * Both listeners forward to private methods that cast the inherited presenter to
     * MultiSelectPresenter; the cast holds because initPresenter returns one.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refresh();

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = () -> loadMore();

    private void loadMore() {
        ((MultiSelectPresenter) presenter).loadMore();
    }


    private void refresh() {
        ((MultiSelectPresenter) presenter).refresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_select_invoice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((MultiSelectPresenter) presenter).handleIntent(getIntent());
        tvTitle.setText(R.string.lable_choose_invoice);
        adapter = new InvoiceMultiSelectAdapter(getContext(), null);
        adapter.setMode(1);
        recycleInvoice.setLayoutManager(new LinearLayoutManager(getContext()));
        // Change and move animations are stretched to 900 milliseconds each.
        recycleInvoice.getItemAnimator().setChangeDuration(900);
        recycleInvoice.getItemAnimator().setMoveDuration(900);
        recycleInvoice.setAdapter(adapter);
        // The manager swaps between the list inside parentView and the given empty layout, whose
        // image has the id ivNoData.
        emptyViewHelper = new EmptyViewManager.Builder(getContext(), parentView, recycleInvoice, this)
                .setEmptyLayout(R.layout.view_invoice_top_none_info, R.id.ivNoData)
                .build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {}

    @Override
    public void initListener(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recycleInvoice.useDefaultLoadMore();
        recycleInvoice.setLoadMoreListener(loadMoreListener);
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public Context getContext() {
        // The activity serves as its own Context for the adapter, layout manager and empty view.
        return this;
    }

    @Override
    public void showInvoices(List<InvoiceDto> list, boolean refresh, boolean hasMore) {
        // Stops the pull-to-refresh spinner in both branches.
        swipeRefreshLayout.setRefreshing(false);
        if (null == list || list.size() == 0) {
            // A null or empty list switches the manager to state 3; a non-empty one switches it to
            // state 1 before the rows are shown.
            emptyViewHelper.setState(3);
            TextView notice = emptyViewHelper.getEmptyView().findViewById(R.id.tvNoData);
            ImageView ivNoData = emptyViewHelper.getEmptyView().findViewById(R.id.ivNoData);
        } else {
            emptyViewHelper.setState(1);
            // setData keeps the list reference without notifying, so the following
            // notifyDataSetChanged is what redraws the rows.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            // The first argument says the data is not empty, and hasMore tells the list whether
            // load-more may trigger again.
            recycleInvoice.loadMoreFinish(false, hasMore);
        }
        hideLoading();
    }

    /**
     * 创建Presenter
     */
    public MultiSelectPresenter createPresenter() {
        // Passes this activity as the presenter's view so results return through showInvoices.
        return new MultiSelectPresenter(this, new MultiSelectModel());
    }
}
