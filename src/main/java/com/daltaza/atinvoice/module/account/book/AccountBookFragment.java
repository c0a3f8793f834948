/*
 * Shows a paged, swipe-deletable list of QuickAccount records under two list headers, a day and
 * total header and a reimburse bar, and drives an AccountBookPresenter that calls back through the
 * AccountBookView methods. initView builds the presenter, headers, adapter and state layout, so it
 * must run before bindListeners, which attaches listeners to that adapter and list. initDialogs
 * builds the delete dialog and the reimburse popup used later. A swipe delete stores its row in
 * deletePosition, which the dialog's confirm passes to the presenter. Reimburse mode flips the
 * adapter between modes 0 and 2, and scrolling past the headers recolors the toolbar and pins a
 * copy of the bar.
 */
package com.daltaza.atinvoice.module.account.book;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.popupwindow.GoReimbursePop;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenu;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuCreator;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuItem;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuListView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * des:  账本模块
 */
public class AccountBookFragment extends BaseFragment implements View.OnClickListener, AccountBookView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReimburse)
    TextView tvReimburse;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.layoutAccountBookReimburse)
    View layoutAccountBookReimburse;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.swipeRefreshListView)
    SwipRefreshListView swipeRefreshListView;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.parentView)
    ViewGroup parentView;
    private BaseActivity baseActivity;
    private StateLayout stateViewHelper;
    /**
     * Filled by hand rather than by binding: tvDay, tvAccountTitle, tvMoney and the two buttons
     * come from the headers in addHeaderViews, while tvEmptyDay and tvEmptyMoney stay null until
     * the first empty result in updateEmptyView.
     */
    TextView tvEmptyDay, tvEmptyMoney, tvDay, tvAccountTitle, tvMoney, reimburseButton, cancelButton;

    private AccountBookAdapter accountBookAdapter;
    private IOSDialog deleteDialog;
    private GoReimbursePop goReimbursePop;
    private AccountBookPresenter presenter;
    /**
     * Set by the swipe menu click and read by the delete dialog's confirm, so it holds the row of
     * the most recently opened delete dialog.
     */
    private int deletePosition;

    @Override
    public int getLayoutId() {
        return R.layout.frg_account_book;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created first because the adapter below is built from presenter.getAccountList().
        presenter = new AccountBookPresenter(this);
        baseActivity = (BaseActivity) getActivity();
        baseActivity.setSupportActionBar(toolbar);
        rlLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.account_book);
        layoutAccountBookReimburse.setBackgroundColor(Color.WHITE);
        swipeRefreshListView.setPageSize(10);
        swipeRefreshListView.setRefreshable(true);

        // Two headers are added, so the list always has two header rows, positions 0 and 1; the
        // item click and scroll listeners rely on that.
        addHeaderViews();
        swipeRefreshLayout.setEnabled(false);
        accountBookAdapter = new AccountBookAdapter(swipeRefreshListView, getActivity(), presenter.getAccountList());
        // An empty string makes updateDayText fall back to FormatUtils.formatDateText; tvEmptyDay
        // is still null here, so only the header day is written.
        updateDayText("");

        // invoiceEntry and tvDay are ids in the empty-state layout, and onClick has cases for
        // both.
        stateViewHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, swipeRefreshLayout, this)
                .setLoadingLayout(R.layout.view_account_book_none_info, R.id.invoiceEntry, R.id.tvDay)
                .build();
    }

    /**
     * 刷新列表数据及头部的金额和日期
     * */
    @Override
    public void showAccountList(List<QuickAccount> quickAccountList, int page, String totalPrice, String headerDate) {
        accountBookAdapter.setData(quickAccountList);
        accountBookAdapter.notifyDataSetChanged();
        swipeRefreshListView.sendHandle(page);
        // Must come before updateDayText, because on an empty result it looks up tvEmptyDay, which
        // updateDayText then fills alongside the header day.
        updateEmptyView(totalPrice);
        tvMoney.setText(totalPrice);
        updateDayText(headerDate);
    }

    /**
     * 初始对话框，主要是弹出删除记录dialog
     * */
    @Override
    public void initDialogs(Bundle savedInstanceState) {
        deleteDialog = new IOSDialog(getContext());
        deleteDialog.setMessage(R.string.toast_you_sure_delete_expense);
        // Confirming deletes the row stored in deletePosition; the cancel button has no listener
        // and only closes the dialog.
        deleteDialog.setPositiveButton(R.string.btn_sure, deleteConfirmListener);
        deleteDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);

        goReimbursePop = new GoReimbursePop.Builder(getContext())
                .setClickResultListener(clickResultListener)
                .setShowBtns(1)
                .setCheckedBtn(1)
                .create();
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        swipeRefreshListView.setMenuCreator(menuCreator);
        swipeRefreshListView.setOnMenuItemClickListener(menuItemClickListener);
        swipeRefreshListView.setOnRefreshListener(refreshListener);
        swipeRefreshListView.setOnGetMoreListener(getMoreListener);
        // Needs accountBookAdapter from initView, so this must not run first.
        accountBookAdapter.setOnItemClickListener(itemClickListener);
        swipeRefreshListView.setScrollListener(scrollListener);
    }

    /***
     * 编辑模式修改
     * */
    public void toggleReimburseMode() {
        int bottomBarShowBtns;
        // Only modes 0 and 2 are toggled: 0 enters reimburse mode with a yellow toolbar and the
        // popup shown, 2 returns to white with it hidden. Any other mode changes nothing here
        // except the cleared checks below.
        if (accountBookAdapter.getMode() == 0) {
            accountBookAdapter.setMode(2);
            bottomBarShowBtns = 2;
            updateBottomButtons(bottomBarShowBtns);
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_yellow));
        } else if (accountBookAdapter.getMode() == 2) {
            accountBookAdapter.setMode(0);
            bottomBarShowBtns = 0;
            updateBottomButtons(bottomBarShowBtns);

            StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // Clears checked rows on every toggle, so a selection never carries from one mode into the
        // other.
        finishPage();
    }

    @Override
    public void finishPage() {
        accountBookAdapter.clearChecked();
        accountBookAdapter.notifyDataSetChanged();
    }

    @Override
    public AccountBookFragment getFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from openQuickAccountForAdd; the detail screen opened from a
        // row uses 0 and falls through to the refresh.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                handleQuickAccountResult(data);
            }
        }
        // Runs for every result, including cancelled ones and those from the detail screen, so the
        // list is reloaded whenever a started screen returns.
        presenter.refresh();
    }

    private void updateBottomButtons(int showBtns) {
        // The header button and the pinned bar's button are switched together so both copies of
        // the bar always agree.
        reimburseButton.setVisibility(showBtns == 0 ? View.VISIBLE : View.INVISIBLE);
        tvReimburse.setVisibility(showBtns == 0 ? View.VISIBLE : View.INVISIBLE);
        tvCancel.setVisibility(showBtns == 0 ? View.INVISIBLE : View.VISIBLE);
        cancelButton.setVisibility(showBtns == 0 ? View.INVISIBLE : View.VISIBLE);

        // 0 is the normal mode: reimburse shown, cancel hidden, note visible, popup dismissed. Any
        // other value reverses this, removes the note from layout and shows the popup at the
        // bottom of the toolbar's window.
        tvNote.setVisibility(showBtns == 0 ? View.VISIBLE : View.GONE);
        if (showBtns == 0) {
            dismissWindow(goReimbursePop);
        } else {
            showWindowAtBottom(goReimbursePop, toolbar);
        }
    }

    SwipRefreshListView.OnGetMoreListener getMoreListener = new SwipRefreshListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            presenter.loadNextPage();
        }
    };

    SwipRefreshListView.OnRefreshListener refreshListener = new SwipRefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Raw positions count the two header rows, so tapping list position 2 opens record 0
            // and taps on a header give a negative value and are ignored.
            position = position - swipeRefreshListView.getHeaderViewsCount();

            if (position < 0) {
                return;
            }

            Intent intent = new Intent(getContext(), QuickAccountActivity.class);
            intent.putExtra("id", presenter.getAccountList().get(position).getUuid());
            // Request code 0 means onActivityResult only refreshes when this screen returns.
            startActivityForResult(intent, 0);
        }
    };

    DialogInterface.OnClickListener deleteConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.deleteAccount(deletePosition);
            deleteDialog.dismiss();
        }
    };

    SwipeMenuCreator menuCreator = (menu, position) -> createDeleteMenuItem(menu, position);

    SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            deletePosition = position;
            deleteDialog.show();
            return false;
        }
    };

    SwipRefreshListView.ScrollListener scrollListener = new SwipRefreshListView.ScrollListener() {
        private int lastFirstVisibleItem;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Positions 0 and 1 are the two headers: while either is the first visible row the
            // toolbar is white and the pinned bar is hidden. Once both have scrolled off, the
            // toolbar turns yellow and the pinned copy of the reimburse bar appears, overriding
            // the colors set by toggleReimburseMode.
            if (swipeRefreshListView.getFirstVisiblePosition() != 0 && swipeRefreshListView.getFirstVisiblePosition() != 1) {
                StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_yellow));
                layoutAccountBookReimburse.setVisibility(View.VISIBLE);
            } else {
                StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
                toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                layoutAccountBookReimburse.setVisibility(View.GONE);
            }
            lastFirstVisibleItem = firstVisibleItem;
        }
    };

    GoReimbursePop.ClickResultListener clickResultListener = new GoReimbursePop.ClickResultListener() {
        @Override
        public void ClickResult(int checkedButton) {
            // The checkedButton argument is ignored; only the adapter's checked accounts decide
            // what is sent.
            presenter.goToDetail(accountBookAdapter.getCheckedAccounts());
        }
    };

    private void handleQuickAccountResult(Intent data) {
        // The extra must be present: a missing value unboxes null and throws NullPointerException.
        // True reopens the add screen with request code 1, so adding can repeat until a result
        // returns false.
        boolean openAgain = (boolean) data.getSerializableExtra("quick_account_again");
        if (openAgain) {
            openQuickAccountForAdd();
        } else {
            presenter.refresh();
        }
    }

    /**
     * Both window helpers do nothing when given null, so they are harmless before initDialogs has
     * created the popup.
     */
    public static void dismissWindow(PopupWindow window) {
        if (window != null) {
            window.dismiss();
        }
    }

    public static void showWindowAtBottom(PopupWindow window, View parent) {
        if (window != null) {
            window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Built once per row by menuCreator; the head line is shown or hidden per row as the adapter's
     * isShowHeadLine decides for that position.
     */
    private void createDeleteMenuItem(SwipeMenu menu, int position) {
        Resources res = getResources();
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.base_red)));
        deleteItem.setWidth(res.getDimensionPixelSize(R.dimen.delete_item_width));
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitle(R.string.btn_delete);
        deleteItem.setTitleSize(16);
        deleteItem.setHeadLine(LayoutInflater.from(getActivity()).inflate(R.layout.laout_account_book_delete_head_line, null));
        deleteItem.setShowHeadLine(accountBookAdapter.isShowHeadLine(position));
        menu.addMenuItem(deleteItem);
    }

    private void updateEmptyView(String totalMoney) {
        // An empty adapter shows state 3 and binds its money and day views from the state layout;
        // otherwise state 1 shows the list.
        if (accountBookAdapter.getCount() == 0) {
            stateViewHelper.showState(3);
            tvEmptyMoney = (TextView) stateViewHelper.getLoadingView().findViewById(R.id.tvMoney);
            tvEmptyDay = (TextView) stateViewHelper.getLoadingView().findViewById(R.id.tvDay);
            tvEmptyMoney.setText(totalMoney);
        } else {
            stateViewHelper.showState(1);
        }
    }

    private void updateDayText(String dateText) {
        // Only an empty date is replaced with FormatUtils.formatDateText output; any other text is
        // shown unchanged.
        if (TextUtils.isEmpty(dateText))
            dateText = FormatUtils.formatDateText(dateText, FormatUtils.DAY_PATTERN);
        // Both views are null-checked because tvEmptyDay exists only after an empty result, and
        // the updateDayText call in initView runs before any result has come in.
        if (null != tvDay) {
            tvDay.setText(dateText);
        }
        if (null != tvEmptyDay) {
            tvEmptyDay.setText(dateText);
        }
    }

    public static AccountBookFragment newInstance() {
        AccountBookFragment frg = new AccountBookFragment();
        return frg;
    }

    private void openQuickAccountForAdd() {
        Intent intent = new Intent(getContext(), QuickAccountActivity.class);
        QuickAccount quickAccount = new QuickAccount();
        // A new record with page status 1 is sent under request code 1, which is the case
        // onActivityResult inspects for quick_account_again.
        quickAccount.setPageStatus(1);
        intent.putExtra("quick_account", quickAccount);
        startActivityForResult(intent, 1);
    }

    private void addHeaderViews() {
        LayoutInflater myInflater = LayoutInflater.from(getContext());
        View headerView = myInflater.inflate(R.layout.header_account_book_list, null);
        tvDay = (TextView) headerView.findViewById(R.id.tvDay);
        tvAccountTitle = (TextView) headerView.findViewById(R.id.tvAccountTitle);
        tvMoney = (TextView) headerView.findViewById(R.id.tvMoney);
        tvDay.setOnClickListener(this);
        // Added first, so this header is list position 0; the reimburse header below becomes
        // position 1.
        swipeRefreshListView.addHeaderView(headerView);

        myInflater = LayoutInflater.from(getContext());
        View reimburseView = myInflater.inflate(R.layout.layout_account_book_reimburse, null);
        // These reuse the ids tvReimburse and tvCancel, so clicks on them reach the same onClick
        // cases as the pinned bar's bound buttons.
        reimburseButton = (TextView) reimburseView.findViewById(R.id.tvReimburse);
        cancelButton = (TextView) reimburseView.findViewById(R.id.tvCancel);
        reimburseButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        swipeRefreshListView.addHeaderView(reimburseView);
    }

    @OnClick({R.id.rlLeft, R.id.tvReimburse, R.id.tvCancel, R.id.tvNote})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                goBack();
                break;
            case R.id.tvReimburse:
            case R.id.tvCancel:
                toggleReimburseMode();
                break;
            case R.id.invoiceEntry:
            case R.id.tvNote:
                openQuickAccountForAdd();
                break;
            case R.id.tvDay:
                // With an empty list the day shown is in the empty-state layout, so the picker
                // starts from that text instead of the header's.
                TextView currentTextView = (accountBookAdapter.getCount() == 0)
                        ? tvEmptyDay
                        : tvDay;
                // The text is parsed with the same DAY_PATTERN used to format it, so the picker
                // opens on the day currently shown.
                long selectedDay = FormatUtils.parseToMillis(currentTextView.getText().toString(), FormatUtils.DAY_PATTERN);
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTimeInMillis(selectedDay);
                DateUtils.showDatePicker(getContext(), selectedDate, new DateUtils.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(Date date) {
                        long selectedDay = date.getTime();
                        String selectedDayText = FormatUtils.formatMillis(selectedDay, FormatUtils.DAY_PATTERN);
                        // The picked date is formatted back to DAY_PATTERN text before the
                        // presenter loads that day.
                        presenter.loadByDate(selectedDayText);
                    }
                });
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        // Each time the fragment is shown, the status bar returns to white and the list is
        // reloaded.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);

        presenter.refresh();
    }
}
