/*
 * Shows a pull-to-refresh, paged list of giving records, and an empty-state view when a load
 * returns nothing. newPresenter builds the presenter with this fragment as its view and a fresh
 * model. initView creates the list, the adapter (which shares that presenter) and the empty-state
 * manager, then passes the fragment arguments to the presenter. initListener sends swipe-refresh
 * gestures to presenter.refresh and end-of-list scrolling to presenter.loadMore. Results come back
 * through showRecords, which stops the spinner, chooses the empty or list state, swaps the
 * adapter's list and redraws it.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceGivingRecord;
import com.daltaza.atinvoice.module.invoice.askfor.adapter.InvoiceGivingRecordAdapter;
import com.daltaza.atinvoice.module.invoice.askfor.contract.InvoiceGivingRecordContract;
import com.daltaza.atinvoice.module.invoice.askfor.model.InvoiceGivingRecordModel;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.InvoiceGivingRecordPresenter;
import com.daltaza.atinvoice.utils.common.EmptyViewManager;

import java.util.List;

/**
 *@描述：赠送记录子页面
 */

public class InvoiceGivingRecordFragment extends BaseFragment implements View.OnClickListener, InvoiceGivingRecordContract.OcrResultListener {

    /**
     * Root container handed to the empty-state manager in initView, which swaps the list and the
     * empty layout inside it.
     */
    @BindView(R.id.parentView)
    ViewGroup parentView;
    /**
     * Its spinner keeps running after a pull until showRecords calls setRefreshing(false).
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Record list; it also supplies the default load-more footer that initListener turns on.
     */
    @BindView(R.id.recycleRecord)
    SwipeMenuRecyclerView recycleRecord;

    /**
     * Built in initView, so showRecords can only run after initView has run.
     */
    private EmptyViewManager stateLayout;
    /**
     * Starts with a null list, so it shows zero rows until showRecords hands it records.
     */
    private InvoiceGivingRecordAdapter adapter;
    /**
     * Read from the int argument "type"; showRecords asks the presenter for the type instead of
     * using this field.
     */
    private int invoiceType;

    /**
     * The bundle becomes the fragment arguments, which initView reads for the int "type" and
     * passes whole to the presenter.
     */
    public static InvoiceGivingRecordFragment newInstance(Bundle args) {
        InvoiceGivingRecordFragment fragment = new InvoiceGivingRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onInitData(Bundle bundle) {

    }

    /**
     * Delegates to newPresenter so that the presenter is always an InvoiceGivingRecordPresenter,
     * which every cast of presenter in this class relies on.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The layout must hold the ids parentView, swipeRefreshLayout and recycleRecord, because the
     * view binding requires each of them.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_giving_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recycleRecord.setLayoutManager(manager);

        // Change and move animations on the list both last 300 ms.
        recycleRecord.getItemAnimator().setChangeDuration(300);
        recycleRecord.getItemAnimator().setMoveDuration(300);
        // The adapter gets the same presenter so rows can call getInvoiceType and cancelGive on
        // it.
        adapter = new InvoiceGivingRecordAdapter(getContext(), null, (InvoiceGivingRecordPresenter) presenter);
        recycleRecord.setAdapter(adapter);
        // The empty layout must contain ivNoData and tvNoData, because showRecords looks both up
        // there. This fragment is also registered as the click listener.
        stateLayout = new EmptyViewManager.Builder(getContext(), parentView, recycleRecord, this)
                .setEmptyLayout(R.layout.view_none_info_pull_normal, R.id.ivNoData)
                .build();
        // Bundle.getInt returns 0 when the "type" key is absent.
        invoiceType = getArguments().getInt("type");

        ((InvoiceGivingRecordPresenter) presenter).initArguments(getArguments());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        // A pull-down calls presenter.refresh.
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setEnabled(true);

        // Adds the library's default footer, and reaching the end of the list fires
        // loadMoreListener.
        recycleRecord.useDefaultLoadMore();
        recycleRecord.setLoadMoreListener(loadMoreListener);
    }

    @OnClick()
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * When the list is empty, the state is set to 3, the empty image is set, and the text is
     * chosen from the presenter type. Type 1 gives no_giving_invoice, 2 gives no_gived_invoice and
     * 4 gives no_received_invoice, and any other type keeps the layout's text. For example, an
     * empty result with type 2 shows no_gived_invoice. When the list has records, the state is set
     * to 1 and the footer is updated. In both cases the adapter receives the list, even when it is
     * null or empty.
     */
    @Override
    public void showRecords(List<InvoiceGivingRecord> records, boolean fromCache, boolean haveMore) {
        // Stopped first, so the spinner ends whether or not records came back.
        swipeRefreshLayout.setRefreshing(false);
        if (records == null || records.size() == 0) {
            stateLayout.setState(3);
            TextView tvNoData = (TextView) stateLayout.getEmptyView().findViewById(R.id.tvNoData);
            ImageView ivNoData = (ImageView) stateLayout.getEmptyView().findViewById(R.id.ivNoData);
            ivNoData.setImageResource(R.drawable.img_pjdetail_none);
            if (((InvoiceGivingRecordPresenter) presenter).getInvoiceType() == 1) {
                tvNoData.setText(R.string.no_giving_invoice);
            } else if (((InvoiceGivingRecordPresenter) presenter).getInvoiceType() == 2) {
                tvNoData.setText(R.string.no_gived_invoice);
            } else if (((InvoiceGivingRecordPresenter) presenter).getInvoiceType() == 4) {
                tvNoData.setText(R.string.no_received_invoice);
            }

        } else {
            stateLayout.setState(1);
            // Passes false as the first flag and haveMore as the second, so the footer knows
            // whether another page can be loaded. This runs only when records are present.
            recycleRecord.loadMoreFinish(false,haveMore);
        }
        // Stores the list reference in the adapter, then notifyDataSetChanged redraws every row.
        adapter.setRecords(records);
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    /**
     * 刷新动作
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // Asks the presenter to refresh, and the spinner stays on until showRecords stops it.
        @Override
        public void onRefresh() {
            ((InvoiceGivingRecordPresenter) presenter).refresh();

        }

    };

    /**
     * 上拉加载动作
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        // Asks the presenter for the next page; the footer's state is reset only by a non-empty
        // showRecords.
        @Override
        public void onLoadMore() {
            ((InvoiceGivingRecordPresenter) presenter).loadMore();

        }

    };

    /**
     * Each call creates a new presenter wired to this fragment and a new InvoiceGivingRecordModel.
     */
    public InvoiceGivingRecordPresenter newPresenter() {
        return new InvoiceGivingRecordPresenter(this, new InvoiceGivingRecordModel());
    }


    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
