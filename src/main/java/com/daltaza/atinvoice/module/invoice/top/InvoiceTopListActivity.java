/*
 * Shows a list of invoice title cards, either the user's own or another owner's, driven by
 * ECardListPresenter. The screen has a pull-to-refresh, load-more list, a five-column grid filled
 * by showHome, and a search box. Intent extras are read first in initViews, so the presenter's
 * own-cards flag can decide which header views and decorations appear. Pulling, reaching the list
 * end, IME search, search cancel and error retry all call the presenter, which answers through
 * showHome, showCards and the loading callbacks. Screens opened for a result come back through
 * onActivityResult, which reloads the list.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.module.home.homev2.CardListAdapter;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.invoice.top.adapter.CardAdapter;
import com.daltaza.atinvoice.module.invoice.top.card.ECardListContract;
import com.daltaza.atinvoice.module.invoice.top.ecard.ECardListPresenter;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.List;

/**
 * 发票抬头列表
 */

public class InvoiceTopListActivity extends BaseActivity<ECardListPresenter> implements View.OnClickListener, ECardListContract.ECardListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.etSearch)
    SearchViewCancel etSearch;
    @BindView(R.id.ivMore)
    View ivMore;
    @BindView(R.id.recycleInvoiceTopRecord)
    RecyclerView recycleInvoiceTopRecord;
    @BindView(R.id.ivAdd)
    View ivAdd;
    @BindView(R.id.clInvoiceTopRecords)
    View clInvoiceTopRecords;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleInvoiceTop)
    SwipeMenuRecyclerView recycleInvoiceTop;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    /**
     * Built at the end of initViews around recycleInvoiceTop; showCards and showLoading switch its
     * state, and showCards reuses its no-data layout for the empty text and image.
     */
    private StateLayout loadingHelper;
    private CardAdapter invoiceTopAdapter;
    /**
     * Adapter for the grid; it is created with no data and filled only by showHome.
     */
    private CardListAdapter homeCardAdapter;
    /**
     * Stays null until hideLoading first runs, so every dismiss is guarded by a null check.
     */
    private IOSDialog bindDialog;
    /**
     * Owner display name from the intent; when it is empty, the fixed title string is used
     * instead.
     */
    private String otherName;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = this::loadMore;
    DialogInterface.OnClickListener bindConfirmListener = this::onBindConfirm;
    /**
     * Dismisses the prompt and then finishes, so declining the prompt closes this screen rather
     * than leaving the list open.
     */
    DialogInterface.OnClickListener bindCancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (bindDialog != null) {
                bindDialog.dismiss();
            }
            finishPage();
        }
    };

    /**
     * Opens the binding screen with request code 2, which onActivityResult uses to tell a bind
     * result from other returns; the prompt stays open until a successful bind is reported.
     */
    private void onBindConfirm(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(context, ThirdAccountBindingActivity.class);
        startActivityForResult(intent, 2);
    }

    private CardListAdapter.OnItemClickListener itemSelectListener = this::onItemSelected;

    /**
     * Passes the whole list and the tapped index, and the presenter picks the card itself.
     */
    private void onItemSelected(List list, int position) {
        presenter.openCard(list, position);
    }

    /**
     * Returning true consumes the keyboard search action here; any other IME action returns false
     * and keeps its default handling.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            getPresenter().setKeyword(etSearch.getText());
            getPresenter().refresh();
            return true;
        } else {
            return false;
        }
    }

    private void loadMore() {
        presenter.loadCardsMore();
    }

    private void refresh() {
        presenter.refresh();
    }

    /**
     * Bound as the search box's cancel callback: it re-reads whatever text the box now holds as
     * the keyword and reloads, so the list matches the box after cancelling.
     */
    private void search() {
        getPresenter().setKeyword(etSearch.getText());
        getPresenter().refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_top_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before the checks below, because getOwnCards reads the flag that this call sets
        // on the presenter.
        readIntentExtras();
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));

        // For example, opening another owner's cards with the name extra set shows that name,
        // while own cards with no name show the default title.
        if (TextUtils.isEmpty(otherName)) {
            tvTitle.setText(R.string.invoice_top);
        } else {
            tvTitle.setText(otherName);
        }
        line.setVisibility(View.GONE);
        // Viewing another owner's cards hides both the grid header and the search box.
        clInvoiceTopRecords.setVisibility(presenter.getOwnCards() ? View.VISIBLE : View.GONE);
        etSearch.setVisibility(presenter.getOwnCards() ? View.VISIBLE : View.GONE);
        etSearch.setHint(R.string.search_by_business_name);
        etSearch.setHintColor(R.color.normal_gray);
        homeCardAdapter = new CardListAdapter(getContext(), null);
        new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.HORIZONTAL);
        // The header grid lays out its cards in five columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        recycleInvoiceTopRecord.setLayoutManager(manager);
        recycleInvoiceTopRecord.getItemAnimator().setChangeDuration(300);
        recycleInvoiceTopRecord.getItemAnimator().setMoveDuration(300);
        recycleInvoiceTopRecord.setAdapter(homeCardAdapter);
        recycleInvoiceTop.setLayoutManager(new LinearLayoutManager(this));
        recycleInvoiceTop.getItemAnimator().setChangeDuration(300);
        recycleInvoiceTop.getItemAnimator().setMoveDuration(300);
        // Row spacing is added only to the own-cards list.
        if (presenter.getOwnCards()) {
            recycleInvoiceTop.addItemDecoration(new SpaceItemDecoration(2));
        }
        // The presenter is handed to the adapter so row actions can reach it directly.
        invoiceTopAdapter = new CardAdapter(context, null, presenter);
        recycleInvoiceTop.setAdapter(invoiceTopAdapter);
        // The error layout's retry view id matches the viewRightNetworkError case in onClick; the
        // no-data layout supplies the tvNoData and ivNoData views used in showCards.
        loadingHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, recycleInvoiceTop, this)
                .setErrorLayout(R.layout.view_common_network_error, R.id.viewRightNetworkError)
                .setLoadingLayout(R.layout.view_invoice_top_none_info, R.id.ivNoData).build();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Replaces the grid's data and redraws every item.
     */
    @Override
    public void showHome(List<ECardOwnerHomeWrapper> data) {
        homeCardAdapter.setCards(data);
        homeCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCards(List<ECard> cards, boolean isFirstPage, boolean hasMore) {
        // Stops the pull spinner whether or not data arrived.
        swipeRefreshLayout.setRefreshing(false);
        // The add button hides only for a null list; an empty list still shows it.
        if (cards == null) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }
        // For a null or empty list, the text and image depend on the keyword: no keyword gives the
        // no-data message, and a keyword gives the no-search-result message and image.
        if (cards == null || cards.size() == 0) {
            loadingHelper.showState(3);
            ((TextView) loadingHelper.getLoadingView().findViewById(R.id.tvNoData))
                    .setText(presenter.isKeywordEmpty() ? R.string.invoice_top_list_no_data : R.string.noSearchResult);
            ((ImageView) loadingHelper.getLoadingView().findViewById(R.id.ivNoData))
                    .setImageResource(presenter.isKeywordEmpty() ? R.drawable.img_invoice_top_none : R.drawable.img_search_none);
        } else {
            loadingHelper.showState(1);
            invoiceTopAdapter.setCards(cards);
            invoiceTopAdapter.notifyDataSetChanged();
            // hasMore tells the load-more footer whether reaching the end should call loadMore
            // again.
            recycleInvoiceTop.loadMoreFinish(false, hasMore);
        }
        finishLoad();
    }

    @Override
    public ECardListPresenter newPresenter() {
        return new ECardListPresenter();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The first load goes through refresh, the same path as pull-to-refresh.
        presenter.refresh();
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        // homeCardAdapter is created in initViews, so initViews must run before this or the call
        // hits null.
        homeCardAdapter.setListener(itemSelectListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recycleInvoiceTop.useDefaultLoadMore();
        recycleInvoiceTop.setLoadMoreListener(loadMoreListener);
        // Single-line input with a search action makes the keyboard's enter key send
        // IME_ACTION_SEARCH to onSearchAction.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setSingleLine(true);
        etSearch.setOnEditorActionListener(this::onSearchAction);
        etSearch.setCancelListener(this::search);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Defaults to the user's own cards when the extra is absent; a missing owner id or name
        // stays null.
        boolean ownCards = intent.getBooleanExtra("intent_key_is_my_invoice_top", true);
        String ownerId = intent.getStringExtra("intent_key_other_id");
        otherName = intent.getStringExtra("intent_key_other_name");
        presenter.setOwnCards(ownCards);
        presenter.setOwnerId(ownerId);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(false);
        // Clears the pull spinner before switching the StateLayout state.
        loadingHelper.showState(4);
    }

    @Override
    public void hideLoading() {

        // Each call builds a new prompt: confirm opens ThirdAccountBindingActivity for result, and
        // cancel dismisses the prompt and finishes this page.
        bindDialog = new IOSDialog(this);
        bindDialog.setTitle(R.string.izhuo_lable_prompt);
        bindDialog.setMessage(getString(R.string.invoice_top_be_sure_to_bind_wechat));
        bindDialog.setPositiveButton(getString(R.string.izhuo_lable_sure), bindConfirmListener);
        bindDialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), bindCancelListener);
        bindDialog.setCancelAble(false);
        bindDialog.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void finishPage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: back from the third-party account binding screen
        if (requestCode == 2) {
            // A missing result intent counts as not bound, so the prompt stays up and nothing
            // reloads.
            boolean result = data != null && data.getBooleanExtra("intent_key_bind_we_chat", false);
            if (result) {
                presenter.refresh();
                if (bindDialog != null) {
                    bindDialog.dismiss();
                }
            }
        } else {
            // Any other request, including code 1 from the add screen, reloads the list whatever
            // the result code is.
            presenter.refresh();
        }
    }

    @OnClick({R.id.ivAdd, R.id.rlLeft, R.id.ivMore})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.ivMore:
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                // Passes the clicked control's id to ContainerActivity as the "resId" extra.
                intent.putExtra("resId", R.id.ivMore);
                startActivity(intent);
                break;
            case R.id.ivAdd:
                // Request code 1 lands in the else branch of onActivityResult, which refreshes the
                // list on return.
                startActivityForResult(new Intent(context, InvoiceTopEditActivity.class), 1);
                break;
            // Retry from the error layout reloads the same way as a pull-to-refresh.
            case R.id.viewRightNetworkError:
                refresh();
                break;
        }
    }
}
