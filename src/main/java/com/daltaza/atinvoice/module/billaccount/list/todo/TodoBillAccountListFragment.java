/*
 * Adapts the shared bill-account list screen for to-do items: it shows the batch approval view,
 * supplies its own adapter and presenter, and opens the tapped bill account. It overrides the base
 * hooks onBillAccountClick, createPresenter and createAdapter. setupListView and bindListeners add
 * nothing beyond the base behaviour.
 */
package com.daltaza.atinvoice.module.billaccount.list.todo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.module.billaccount.list.base.BaseBillAccountListAdapter;
import com.daltaza.atinvoice.module.billaccount.list.base.BaseBillAccountListFragment;
import com.daltaza.atinvoice.module.billaccount.list.base.BillAccountListPresenter;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;

public class TodoBillAccountListFragment extends BaseBillAccountListFragment {

    public static final String TAG2 = "TodoBillAccountListFragment";
    
    @BindView(R.id.tvBatchApproval)
    TextView tvBatchApproval;

    /**
     * Plain factory: the fragment reads no arguments, so no bundle is attached.
     */
    public static TodoBillAccountListFragment initSearchView() {
        TodoBillAccountListFragment f = new TodoBillAccountListFragment();
        return f;
    }

    @Override
    protected void onBillAccountClick(int position, RespBillAccountList item) {
        // The tapped item's uuid and applyCode go into the bundle handed to InvoiceNavigator, with
        // 0 as its last argument.
        Bundle bundle = new Bundle();
        bundle.putString("uuid", item.getUuid());
        bundle.putString("applyCode", item.getApplyCode());
        InvoiceNavigator.openBillAccount(getActivity(), bundle, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs first, then the batch approval view is made visible.
        super.initView(savedInstanceState);
        tvBatchApproval.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupListView(Bundle savedInstanceState) {
        super.setupListView(savedInstanceState);
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        // Builds a new BillAccountListPresenter tied to this fragment and the shared repository
        // through loadMore.
        return loadMore();
    }

    public BillAccountListPresenter loadMore() {
        return new BillAccountListPresenter(this, Repositories.getRepository());
    }

    @Override
    protected BaseBillAccountListAdapter createAdapter() {
        return new TodoBillAccountListAdapter(getContext());
    }
}
