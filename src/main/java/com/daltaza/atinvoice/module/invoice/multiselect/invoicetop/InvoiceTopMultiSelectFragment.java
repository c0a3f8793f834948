/*
 * Lists company cards so the user can pick one and return it to the calling activity. The
 * presenter does the loading: pull to refresh, reaching the list end, the search key and the
 * search view's cancel all call into it. It answers through showData, onCardSelected and
 * showBindDialog. showData switches between the list and an empty view whose text and image depend
 * on whether a keyword is set. Request code 1 opens the add page and 2 opens the account binding
 * page, and onActivityResult refreshes the list after they return.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.contract.InvoiceTopMultiSelectContract;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.di.component.DaggerInvoiceTopComponent;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.di.module.InvoiceTopModule;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.presenter.InvoiceTopMultiSelectPresenter;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopEditActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.utils.helper.EmptyViewManager;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.List;

import javax.inject.Inject;

public class InvoiceTopMultiSelectFragment extends BaseFragment implements View.OnClickListener, InvoiceTopMultiSelectContract.InvoiceTopMultiSelectView {


    /**
     * toolbar控件
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etSearch)
    SearchViewCancel etSearch;

    @BindView(R.id.ivAdd)
    View ivAdd;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleInvoiceTop)
    SwipeMenuRecyclerView recycleInvoiceTop;

    @BindView(R.id.parentView)
    ViewGroup parentView;

    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refresh();

    /**
     * 加载更多监听
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = () -> loadMore();

    private InvoiceTopMultiSelectAdapter adapter;
    private EmptyViewManager emptyStateView;
    /**
     * Kept in a field so that both the cancel button and a successful bind result can dismiss the
     * dialog that showBindDialog created.
     */
    private IOSDialog dialog;
    @Inject
    InvoiceTopMultiSelectPresenter presenter;

    /**
     * Opens the binding page with request code 2; onActivityResult dismisses the dialog once that
     * page reports a bind.
     */
    DialogInterface.OnClickListener positiveListener = (dialogInterface, which) -> openBindingPage(dialogInterface, which);

    private void openBindingPage(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(getContext(), ThirdAccountBindingActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Cancelling the bind prompt closes the whole page, not just the dialog.
     */
    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            closePage();

        }
    };

    /**
     * Only the keyboard's search action is handled: it passes the current text as the keyword,
     * refreshes, and returns true to consume the event. Any other action returns false, so the
     * text view handles it as usual.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.setKeyword(etSearch.getText());
            presenter.refresh();
            return true;
        }
        return false;
    }

    public InvoiceTopMultiSelectFragment() {
        //空构造函数
    }

    public static InvoiceTopMultiSelectFragment newInstance() {
        InvoiceTopMultiSelectFragment fragment = new InvoiceTopMultiSelectFragment();
        return fragment;
    }

    private void loadMore() {
        presenter.loadMore();
    }

    private void refresh() {
        presenter.refresh();
    }


    /**
     * 控件初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.invoice_top);
        etSearch.setHint(R.string.search_by_business_name);
        etSearch.setHintColor(R.color.normal_gray);
        // The presenter must already be injected here, because the adapter keeps it to forward row
        // selections.
        adapter = new InvoiceTopMultiSelectAdapter(getContext(), presenter);
        adapter.setSelectMode(1);
        recycleInvoiceTop.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleInvoiceTop.getItemAnimator().setChangeDuration(900L);
        recycleInvoiceTop.getItemAnimator().setMoveDuration(900L);
        recycleInvoiceTop.setAdapter(adapter);
        emptyStateView = new EmptyViewManager.Builder(getContext(), parentView, recycleInvoiceTop, this)
                .setEmptyLayout(R.layout.view_invoice_top_none_info, R.id.ivNoData).build();
    }

    @Override
    public void onCardSelected(ECard card) {
        // The chosen card goes back to the caller as the card extra with RESULT_OK, and then the
        // page closes.
        Intent intent = new Intent();
        intent.putExtra("card", card);
        getActivity().setResult(Activity.RESULT_OK, intent);
        closePage();
    }

    @Override
    public void showData(List<ECard> cards, boolean isRefresh, boolean hasMoreData) {
        swipeRefreshLayout.setRefreshing(false);
        // ivAdd is hidden only when the list is null; an empty list keeps it visible.
        if (cards == null) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }
        // Null and empty both show the empty view. With no keyword it shows the no-cards text and
        // image, otherwise the no-search-result ones.
        if (cards == null || cards.size() == 0) {
            // 无数据状态
            emptyStateView.showState(3);
            ((TextView) emptyStateView.getStateView().findViewById(R.id.tvNoData))
                    .setText(presenter.isKeywordEmpty() ? R.string.invoice_top_list_no_data : R.string.noSearchResult);
            ((ImageView) emptyStateView.getStateView().findViewById(R.id.ivNoData))
                    .setImageResource(presenter.isKeywordEmpty() ? R.drawable.img_invoice_top_none : R.drawable.img_search_none);
        } else {
            // 显示列表内容
            emptyStateView.showState(1);
            // setCards does not notify the adapter, so the full refresh here is needed for the
            // rows to change. loadMoreFinish then tells the list whether another page can be
            // loaded.
            adapter.setCards(cards);
            adapter.notifyDataSetChanged();
            recycleInvoiceTop.loadMoreFinish(false, hasMoreData);
        }
        hideLoading();
    }

    /**
     * 设置布局文件资源id
     *
     * @return 布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_top_multi_select;
    }


    /**
     * 第一次加载数据
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
        // The first load is left to the presenter, which reads this fragment's arguments.
        presenter.parseArguments(getArguments());
    }

    /**
     * 设置监听事件
     */
    @Override
    public void initListeners(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Uses the library's default load-more footer; the listener calls loadMore when the list
        // asks for the next page.
        recycleInvoiceTop.useDefaultLoadMore();
        recycleInvoiceTop.setLoadMoreListener(loadMoreListener);
        // A single-line field with the search IME action makes the keyboard send
        // IME_ACTION_SEARCH, which onSearchAction handles.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setSingleLine(true);
        etSearch.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
        // Cancelling the search runs it again with the field's current text.
        etSearch.setCancelListener(() -> {
            search();
        });
    }

    private void search() {
        presenter.setKeyword(etSearch.getText());
        presenter.refresh();
    }

    /**
     * Injects the presenter field through a Dagger component whose module is given this fragment
     * as the view.
     */
    public InvoiceTopMultiSelectPresenter buildPresenter() {
        DaggerInvoiceTopComponent
                .builder()
                .invoiceTopModule(new InvoiceTopModule(this))
                .build()
                .inject(this);
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void showBindDialog() {
        dialog = new IOSDialog(getContext());
        dialog.setTitle(R.string.izhuo_lable_prompt);
        dialog.setMessage(getString(R.string.invoice_top_be_sure_to_bind_wechat));
        dialog.setPositiveButton(getString(R.string.izhuo_lable_sure), positiveListener);
        dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), negativeListener);
        dialog.setCancelAble(false);
        dialog.show();
    }

    public void closePage() {
        finishPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the binding page (code 2), the list refreshes and the dialog closes only if the
        // result carries a true intent_key_bind_we_chat flag; a return without it leaves the
        // dialog up. Any other code, such as 1 from the add page, refreshes whatever the result
        // code.
        if (requestCode == 2) {
            if (data != null && data.getBooleanExtra("intent_key_bind_we_chat", false)) {
                presenter.refresh();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            presenter.refresh();
        }
    }

    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    @OnClick({R.id.ivAdd, R.id.rlLeft})
    public void onClick(View v) {
        // rlLeft closes the page without setting a result. ivAdd opens the edit page with request
        // code 1, and its return triggers a refresh in onActivityResult.
        switch (v.getId()) {
            case R.id.ivAdd:
                Intent intent = new Intent(getContext(), InvoiceTopEditActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rlLeft:
                finishPage();
                break;
            default:
                break;
        }
    }


}
