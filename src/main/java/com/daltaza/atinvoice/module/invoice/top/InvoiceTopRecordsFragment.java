/*
 * Shows a searchable, pull-to-refresh, paged list of invoice title owners driven by
 * ECardOwnerListPresenter. The presenter is supplied through RecordsComponent in
 * injectDependencies and refreshed on every onResume. Search, pull, load-more and retry all call
 * the presenter, which answers through showOwners and hideLoading. Tapping a row hands the list
 * and the index to the presenter so it can open that owner.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.daltaza.atinvoice.model.ECardOwner;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.invoice.top.adapter.RecordsAdapter;
import com.daltaza.atinvoice.module.invoice.top.card.ECardOwnerListContract;
import com.daltaza.atinvoice.module.invoice.top.di.component.RecordsComponent;
import com.daltaza.atinvoice.module.invoice.top.di.module.RecordsModule;
import com.daltaza.atinvoice.module.invoice.top.ecard.ECardOwnerListPresenter;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.List;

/**
 * 发票抬头记录列表
 */

public class InvoiceTopRecordsFragment extends BaseFragment
  implements View.OnClickListener, ECardOwnerListContract.ECardOwnerView {

  /**
   * Package-private and filled by injectDependencies; every callback here dereferences it, so it
   * must be set before any listener fires.
   */
  ECardOwnerListPresenter presenter;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rlLeft) View rlLeft;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.etSearch) SearchViewCancel etSearch;
  @BindView(R.id.recycle) SwipeMenuRecyclerView recycle;
  @BindView(R.id.parentView) ViewGroup parentView;
  /**
   * Built in initViews around recycle; showOwners and hideLoading switch its state.
   */
  private StateLayout loadingHelper;
  private RecordsAdapter recordsAdapter;

  private SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;
  private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = this::loadMore;
  private RecordsAdapter.OnItemClickListener itemSelectListener = this::onItemSelected;

  /**
   * The presenter receives the whole list and the tapped index and chooses the owner itself.
   */
  private void onItemSelected(List list, int position) {
    presenter.openOwner(list, position);
  }


  /**
   * Only the keyboard search action is consumed; other actions return false and keep their default
   * handling.
   */
  private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      presenter.setKeyword(etSearch.getText());
      presenter.refresh();
      return true;
    } else {
      return false;
    }
  }

  /**
   * No arguments are attached, so the fragment takes all its data from the presenter.
   */
  public static InvoiceTopRecordsFragment newInstance() {
    return new InvoiceTopRecordsFragment();
  }

  private void loadMore() {
    presenter.loadMore();
  }

  private void refresh() {
    presenter.refresh();
  }

  /**
   * Cancel callback of the search box: it re-reads the box's current text as the keyword and
   * reloads.
   */
  private void search() {
    presenter.setKeyword(etSearch.getText());
    presenter.refresh();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_invoice_top_records;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
    toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.base_yellow));
    tvTitle.setText(R.string.invoice_top_record);
    recycle.setLayoutManager(new LinearLayoutManager(getContext()));
    recycle.getItemAnimator().setChangeDuration(300);
    recycle.getItemAnimator().setMoveDuration(300);
    // One unit of spacing between rows, compared with two on the activity's own-cards list.
    recycle.addItemDecoration(new SpaceItemDecoration(1));
    recordsAdapter = new RecordsAdapter(getContext(), null);
    recycle.setAdapter(recordsAdapter);
    // The error layout's retry view matches the viewRightNetworkError case in onClick; the no-data
    // layout provides tvNoData and ivNoData for showOwners.
    loadingHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, recycle, this)
      .setErrorLayout(R.layout.view_common_network_error,R.id.viewRightNetworkError)
      .setLoadingLayout(R.layout.view_invoice_top_none_info,R.id.ivNoData).build();
  }

  @Override
  public void showOwners(List<ECardOwner> data, boolean isFirstPage, boolean hasMore) {
    // Stops the pull spinner whether or not data came.
    swipeRefreshLayout.setRefreshing(false);
    // Null or empty data picks the message and image by keyword: no keyword gives the no-records
    // text, and a keyword gives the no-search-result text.
    if (data == null || data.size() == 0) {
      loadingHelper.showState(3);
      ((TextView)loadingHelper.getLoadingView().findViewById(R.id.tvNoData))
        .setText(presenter.isKeywordEmpty() ? R.string.invoice_top_records_list_no_data : R.string.noSearchResult);
      ((ImageView)loadingHelper.getLoadingView().findViewById(R.id.ivNoData))
        .setImageResource(presenter.isKeywordEmpty() ? R.drawable.img_taitoulist_none : R.drawable.img_search_none);
    } else {
      loadingHelper.showState(1);
      recordsAdapter.setOwners(data);
      recordsAdapter.notifyDataSetChanged();
      // hasMore tells the load-more footer whether reaching the end should call loadMore again.
      recycle.loadMoreFinish(false, hasMore);
    }
    finishLoad();
  }

  @Override
  protected void injectDependencies(Bundle savedInstanceState) {
    // Builds the component with a module holding this view, then injects into this fragment.
    RecordsComponent.builder().setModule(new RecordsModule(this)).build().inject(this);
  }

  @Override
  public void bindListeners(Bundle savedInstanceState) {
    swipeRefreshLayout.setOnRefreshListener(refreshListener);
    // recordsAdapter is created in initViews, so initViews must run before this.
    recordsAdapter.setOnItemClickListener(itemSelectListener);
    recycle.useDefaultLoadMore();
    recycle.setLoadMoreListener(loadMoreListener);
    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    etSearch.setSingleLine(true);
    etSearch.setOnEditorActionListener(this::onSearchAction);
    etSearch.setCancelListener(this::search);
  }

  @Override
  public void hideLoading() {
    // Clears the pull spinner before switching the StateLayout state.
    swipeRefreshLayout.setRefreshing(false);
    loadingHelper.showState(4);
  }

  @OnClick({R.id.rlLeft})
  @Override
  public void onClick(View v) {
    // The back control and the network error retry control are wired to this handler.
    switch (v.getId()) {
    case R.id.rlLeft:
      finishPage();
      break;
    case R.id.viewRightNetworkError:
      refresh();
      break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so changes made in screens opened from here show when the user
    // returns.
    presenter.refresh();
  }

}
