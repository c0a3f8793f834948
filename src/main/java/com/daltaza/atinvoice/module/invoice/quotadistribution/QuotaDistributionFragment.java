/*
 * Screen for splitting a team's surplus quota among members: a paged member list, a batch field
 * that sets one amount for everyone, the remaining surplus, and reset and confirm buttons. Views
 * are bound by annotation, the presenter is injected through createPresenter, and edits go to the
 * presenter, which answers through showQuotas and setSurplusQuota. initViews loads the arguments
 * and seeds the pending quota from the surplus. The back arrow and the hardware back key both
 * route through onSubmitSuccess, which asks before leaving when the presenter reports changes.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.TeamMemberQuota;
import com.daltaza.atinvoice.module.invoice.quotadistribution.adapter.QuotaDistributionListAdapter;
import com.daltaza.atinvoice.module.invoice.quotadistribution.contract.QuotaDistributionContract;
import com.daltaza.atinvoice.module.invoice.quotadistribution.di.component.DaggerQuotaDistributionComponent;
import com.daltaza.atinvoice.module.invoice.quotadistribution.di.module.QuotaDistributionModule;
import com.daltaza.atinvoice.module.invoice.quotadistribution.presenter.QuotaDistributionPresenter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import java.util.List;

public class QuotaDistributionFragment extends BaseFragment implements QuotaDistributionContract.View2 {

    /**
     * Package-private so the members injector can assign it; it stays null until createPresenter
     * runs the injection.
     */
    QuotaDistributionPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.batchDistributionNumberItem)
    CommonItem batchDistributionNumberItem;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleQuotaDistribution)
    SwipeMenuRecyclerView recycleQuotaDistribution;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvTeamSurplusQuota)
    TextView tvTeamSurplusQuota;
    @BindView(R.id.tvConfirmDistribute)
    TextView tvConfirmDistribute;
    private QuotaDistributionListAdapter adapter;
    private IOSDialog exitDialog;
    /**
     * 退出时的对话框的按钮监听
     */
    IOSDialog.ClickListener exitListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int type) {
            exitDialog.dismiss();
            closePage();
        }
    };

    /**
     * 全部统一设置的EditText的值变化监听
     */
    SimpleTextWatcher amountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            Integer count;
            try {
                // Empty text counts as 0; digits too long for an int fail to parse and become
                // Integer.MAX_VALUE, which the clamp below cuts down to the average.
                count = TextUtils.isEmpty(s.toString()) ? 0 : Integer.valueOf(s.toString());
            } catch (NumberFormatException ex) {
                count = Integer.MAX_VALUE;
            }
            //当设置的统一数值大于能够平均分配的额度时,强制设定为平均额度
            int average = presenter.computeAverage();
            // Example: with an average of 40, typing 55 rewrites the field to 40, moves the cursor
            // to its end and shows a toast. Rewriting the text fires this watcher again, but then
            // count equals average, so it does not loop.
            if (count > average) {
                count = average;
                batchDistributionNumberItem.setRightEditText(String.valueOf(count));
                batchDistributionNumberItem.getRightEdit().setSelection(batchDistributionNumberItem.getRightEdit().length());
                ToastUtils.show(getContext(),getString(R.string.max_average_distributed_quota, average));
            }
            // Runs on every edit, including the clamped value and 0 for a cleared field.
            presenter.setQuotaForAll(count);

        }
    };
    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // bindEvents disables the refresh layout, so this fires only once the layout is
            // enabled again.
            presenter.reload();
        }
    };
    /**
     * 上拉加载更多监听
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Asks the presenter for the next page; the result comes back through showQuotas.
            presenter.increaseAndRequest();
        }
    };

    public static QuotaDistributionFragment newInstance() {
        return new QuotaDistributionFragment();
    }

    @Override
    public int getLayoutId() {
        // Makes the window pan rather than resize when the keyboard opens, as a side effect of
        // supplying the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.fragment_quota_distribution;
    }

    @Override
    public void setSurplusQuota(int surplusQuota) {
        String quotaStr = String.valueOf(surplusQuota);
        String string = getString(R.string.team_surplus, quotaStr);
        // Finds the number inside the formatted text so only it is styled; e.g. surplus 120 makes
        // the digits 120 red and 1.6 times larger.
        int start = string.indexOf(quotaStr);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.base_red)), start, start + quotaStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.6f), start, start + quotaStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTeamSurplusQuota.setText(spannableStringBuilder);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.check_amount_distribution);
        presenter.loadArguments(getArguments());
        // Number-only input keeps the batch field to digits, which the watcher parses.
        batchDistributionNumberItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleQuotaDistribution.setLayoutManager(layoutManager);
        //item动画时间
        recycleQuotaDistribution.getItemAnimator().setChangeDuration(300);
        recycleQuotaDistribution.getItemAnimator().setMoveDuration(300);
        // The adapter starts with no data until showQuotas supplies it. It also gets the back-key
        // listener, which is already set because field initialisers run before initViews.
        adapter = new QuotaDistributionListAdapter(getContext(), null, presenter);
        adapter.setKeyListener(keyListener);
        recycleQuotaDistribution.setAdapter(adapter);
        // The pending quota starts equal to the surplus taken from the arguments loaded above.
        presenter.setPendingQuota(presenter.getSurplusQuota());
    }

    @Override
    public void showQuotas(List<TeamMemberQuota> results, boolean isRefresh, boolean isEnableLoadMore) {
        // Stops any refresh spinner before swapping in the new list.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setQuotas(results);
        adapter.notifyDataSetChanged();
        // Tells the list whether this page came back empty and whether more pages remain, so it
        // can stop asking for more.
        recycleQuotaDistribution.loadMoreFinish(results == null || results.isEmpty(), isEnableLoadMore);
    }

    @Override
    public void initDialog(final Bundle savedInstanceState) {
        // Shown only from onSubmitSuccess; its negative button has no listener of its own.
        exitDialog = new IOSDialog(getActivity());
        exitDialog.setTitle(R.string.the_distribution_scheme_was_not_saved);
        exitDialog.setMessage(R.string.the_distribution_data_will_be_0_after_exit);
        exitDialog.setMessageTextSize(14f);
        exitDialog.setMessageTextColor(R.color.deepest_black);
        exitDialog.setPositiveButton(getString(R.string.exit), exitListener);
        exitDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        exitDialog.setNegativeButton(R.string.to_stay, null);
    }

    @Override
    public void bindEvents(final Bundle savedInstanceState) {
        batchDistributionNumberItem.getRightEdit().addTextChangedListener(amountWatcher);
        //设置下拉刷新
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recycleQuotaDistribution.useDefaultLoadMore();
        //加载更多监听
        recycleQuotaDistribution.setLoadMoreListener(loadMoreListener);
    }

    public QuotaDistributionPresenter createPresenter() {
        // Builds the component around this fragment and injects it, which sets the presenter field
        // through the members injector.
        DaggerQuotaDistributionComponent.builder().quotaDistributionModule(new QuotaDistributionModule(this)).build().inject(this);
        return null;
    }

    @Override
    public void onSubmitSuccess() {
        // Leaving with changes asks first through the exit dialog; the isShowing check keeps a
        // repeated back press from showing it again, and nothing happens if initDialog has not
        // built it.
        if (presenter.isChanged()) {
            if (exitDialog != null && !exitDialog.isShowing()) {
                exitDialog.show();
            }
        } else {
            closePage();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @OnClick({R.id.rlLeft, R.id.tvReset, R.id.tvConfirmDistribute})
    public void onClick(View v) {
        switch (v.getId()) {
            //重置
            case R.id.tvReset:
                // Reset applies 0 to every member through the same call as the batch field, but
                // leaves the batch field's text as it is.
                presenter.setQuotaForAll(0);
                break;

            case R.id.rlLeft:
                // The back arrow uses the same leave-or-ask check as the hardware back key.
                onSubmitSuccess();
                break;
            //确认分配
            case R.id.tvConfirmDistribute:
                presenter.submit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and given focus so it receives key events; the batch
        // field gets the same listener because it holds focus while the user types.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(keyListener);
            batchDistributionNumberItem.getRightEdit().setOnKeyListener(keyListener);
        }

    }

    /**
     * 物理返回监听
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of back is consumed, so the leave check runs once per press.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                onSubmitSuccess();
                return true;
            }
            return false;
        }
    };
}
