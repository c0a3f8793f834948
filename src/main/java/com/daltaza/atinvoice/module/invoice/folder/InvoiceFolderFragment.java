/*
 * Shows the user's invoices as a paged list that can be searched, filtered by tags or a filter
 * screen, swiped to delete, and put into a multi-select mode for reimbursement or export. It also
 * opens the ways to add an invoice: import, camera or picture, manual entry and QR scan. Widgets
 * and dialogs live here, while an InvoiceFolderPresenter created in initViews owns the data and
 * calls back through showInvoicePage, updateSelected, showFilterTags and enterMultiSelect.
 * initData must run before bindListeners, because it creates the adapter and the dialogs that
 * bindListeners wires up. selectedPosition is set by the swipe menu and read later when the delete
 * dialog is confirmed.
 */
package com.daltaza.atinvoice.module.invoice.folder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.TagItem;
import com.daltaza.atinvoice.module.account.book.AccountBookFragment;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.invoice.folder.adapter.InvoiceListAdapter;
import com.daltaza.atinvoice.module.invoice.folder.adapter.TagAdapter;
import com.daltaza.atinvoice.module.invoice.search.InvoiceFilterActivity;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.StateLayout;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils2;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialog.InvoiceEntryMethodSelectDialog;
import com.daltaza.atinvoice.view.popupwindow.GoReimbursePop;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenu;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuCreator;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuItem;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFolderFragment extends BaseFragment implements View.OnClickListener, InvoiceFolderContract.View2 {

    /**
     * Ids of the multi-select actions. They are passed to GoReimbursePop as the checked button and
     * matched against the index it reports in clickResultListener; REIMBURSE and EXPORT also pick
     * the mode in showMultiSelectMode.
     */
    private static final int SELECT_TYPE_REIMBURSE = 1;
    private static final int SELECT_TYPE_DELETE = 2;
    private static final int SELECT_TYPE_EXPORT = 3;

    /**
     * Invoice list with its own pull-to-refresh, load-more paging and per-row swipe menus.
     * Pull-to-refresh is switched off while a swipe or an open menu is in progress.
     */
    @BindView(R.id.lv_unamortized)
    SwipRefreshListView mLvBooking;

    /**
     * Disabled in initData, so only the list's own refresh reacts to pulls. It is also handed to
     * StateLayout as the content view that is swapped with the empty page.
     */
    @BindView(R.id.refresh_unamortized)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.layoutSearch)
    View layoutSearch;

    @BindView(R.id.searchView)
    SearchViewCancel searchView;
    @BindView(R.id.search_message)
    EditText search_message;

    //筛选条件
    @BindView(R.id.screeningConditionRecycle)
    RecyclerView screeningConditionRecycle;

    /**
     * Holds the horizontal filter-tag row. It is hidden whenever there are no tags to show.
     */
    @BindView(R.id.screeningConditionParent)
    View screeningConditionParent;

    @BindView(R.id.parentView)
    ViewGroup parentView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.tvSelect)
    TextView tvSelect;

    @BindView(R.id.tvCancelMulti)
    TextView tvCancelMulti;

    @BindView(R.id.tvExport)
    TextView tvExport;

    @BindView(R.id.tvFilter)
    TextView tvFilter;

    /**
     * Swaps between the list and the empty page. Clicks on the empty page's invoiceEntry and
     * ivNoData views reach onClick, because this fragment is passed to the builder as the
     * listener.
     */
    private StateLayout emptyViewHelper;

    /**
     * Used for both the single swipe delete (business id 0) and presenter-driven multi-select
     * (business id checkType). deleteClickListener decides what happens on confirm.
     */
    private IOSDialog deleteDialog;
    /**
     * Shows the partial-failure list and apply-status messages. Its only button clears the
     * selection through dialogClickListener.
     */
    private IOSDialog confirmDialog;

    /**
     * Set by casting the host in initViews, so the fragment only works inside MainTabActivity.
     */
    private MainTabActivity activity;

    private InvoiceFolderContract.Presenter presenter;

    private InvoiceListAdapter adapter;

    private InvoiceEntryMethodSelectDialog entryMethodDialog;

    private GoReimbursePop goReimbursePop;

    /**
     * Row position recorded when the swipe delete item is tapped, and read when the delete dialog
     * is confirmed. It stays -1 until the first swipe delete.
     */
    private int selectedPosition = -1;

    private TagAdapter screeningAdapter;

    /**
     * Empty starting list for TagAdapter. Later tag sets arrive through setTags in showFilterTags.
     */
    private List<TagItem> tagItems = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invoice_folder;
    }

    /**
     * Called by the presenter. It tags the shared delete dialog with checkType before showing it,
     * so the dialog's handler can tell this case apart from a single swipe delete.
     */
    @Override
    public void enterMultiSelect(int checkType) {
        deleteDialog.setBusinessId(checkType);
        deleteDialog.show();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity is not a MainTabActivity.
        activity = (MainTabActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_yellow));
        rlLeft.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.my_invoice);
        tvRight.setText(R.string.ticket);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add_new, 0, 0, 0);
        getArguments();
        // The presenter is created here, so it already exists when initData calls start.
        // setPresenter can replace it later.
        presenter = new InvoiceFolderPresenter(InvoiceFolderRepository.getInstance(), this);
        // The empty-page layout supplies the invoiceEntry and ivNoData views that updateEmptyView
        // restyles.
        emptyViewHelper = new StateLayout.StateLayoutBuilder(getContext(), parentView, mRefreshLayout, this)
                .setLoadingLayout(R.layout.view_invoice_folder_none_info, R.id.invoiceEntry, R.id.ivNoData)
                .build();
    }

    public void setFolderPresenter(InvoiceFolderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showInvoicePage(List<InvoiceDto> invoiceList, int loadStatus) {
        // Replaces the whole adapter contents with invoiceList, then passes loadStatus to the list
        // so its refresh or load-more indicator can finish. Only after that is the
        // empty-or-content state chosen.
        adapter.setInvoices(invoiceList);
        adapter.notifyDataSetChanged();
        mLvBooking.sendHandle(loadStatus);
        updateEmptyView();
        hideLoading();
    }

    @Override
    public void updateSelected(List selectedInvoices, List<InvoiceDto> failInvoices) {
        // Selection is cleared first, then one of three results is shown. If every invoice failed,
        // a toast appears. If some failed, a dialog lists their numbers, so failures "A" and "B"
        // produce the prefix text followed by "A、B". If none failed, a success toast appears.
        // selectedInvoices must be non-null whenever failInvoices is not empty.
        adapter.clearSelection();
        if (failInvoices != null && failInvoices.size() > 0) {
            // Equal sizes means every selected invoice failed, so a short toast is shown instead
            // of listing numbers.
            if (selectedInvoices.size() == failInvoices.size()) {
                ToastUtils.show(activity, getString(R.string.invoices_selected_have_operated_fail));
            } else {
                StringBuilder failMsgSuffix = new StringBuilder();
                failMsgSuffix.append(getString(R.string.invoices_selected_operate_fail_partly));
                for (int i = 0; i < failInvoices.size(); i++) {
                    failMsgSuffix.append(failInvoices.get(i).getInvoiceNo());
                    // The separator is added between numbers only, never after the last one.
                    if (i != failInvoices.size() - 1) {
                        failMsgSuffix.append("、");
                    }
                }
                // Pressing the dialog's button runs exitMultiSelect through dialogClickListener.
                confirmDialog.setMessage(failMsgSuffix);
                confirmDialog.show();
            }
        } else {
            ToastUtils.show(activity, getString(R.string.invoices_selected_have_operated_successfully));
        }
    }

    @Override
    public void showFilterTags(boolean disableAll, List<TagItem> items) {
        // When disableAll is set, the tags are not replaced. Visibility is recomputed from
        // whatever tags the adapter already holds.
        if (disableAll) {
            screeningConditionParent.setVisibility(screeningAdapter.getTags()==null||screeningAdapter.getTags().size()==0?View.GONE:View.VISIBLE);
            return;
        }
        screeningAdapter.setTags(items);
        screeningAdapter.notifyDataSetChanged();
        screeningConditionParent.setVisibility(items==null||items.size()==0?View.GONE:View.VISIBLE);
    }

    @Override
    public void exitMultiSelect() {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    /**
     * Called once per row to build its swipe menu, which here has a single delete item.
     */
    SwipeMenuCreator swipeMenuCreator = (menu, position) -> createDeleteMenu(menu, position);

    private void createDeleteMenu(SwipeMenu menu, int position) {
        Resources resources = getResources();
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.base_red)));
        deleteItem.setWidth(resources.getDimensionPixelSize(R.dimen.delete_item_width));
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitle(R.string.btn_delete);
        deleteItem.setTitleSize(16);
        deleteItem.setHeadLine(LayoutInflater.from(getActivity()).inflate(R.layout.laout_delete_head_line, null));
        // The divider headline is shown only on rows that the adapter reports as header positions.
        deleteItem.setShowHeadLine(adapter.isHeaderPosition(position));
        menu.addMenuItem(deleteItem);
    }

    SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // Only index 0, the delete item, is handled. The listener returns false in every case.
            switch (index) {
                case 0:
                    // When offline, a toast is shown and neither the position nor the dialog is
                    // touched.
                    if (!ImageLoader.isNetworkAvailable(getActivity())) {
                        ToastUtils.show(activity, R.string.toast_net_not_available);
                        return false;
                    }
                    selectedPosition = position;
                    // Business id 0 marks a single swipe delete, as opposed to the checkType used
                    // by enterMultiSelect.
                    deleteDialog.setBusinessId(0);
                    deleteDialog.show();
                    break;
            }
            return false;
        }
    };

    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            confirmDialog.dismiss();
            exitMultiSelect();
        }
    };

    IOSDialog.ClickListener deleteClickListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int which) {
            // Button 0 checks the invoice at selectedPosition before deleting it. Button 1 asks
            // the presenter to delete the current selection and then clears it. The dialog is
            // dismissed in both cases.
            if (which == 0) {
                InvoiceDto invoice = presenter.getInvoice(selectedPosition);
                handleInvoiceStatus(invoice);
            } else if (which == 1) {
                presenter.deleteSelected(null, 0);
                exitMultiSelect();
            }
            deleteDialog.dismiss();
        }
    };

    GoReimbursePop.ClickResultListener clickResultListener = new GoReimbursePop.ClickResultListener() {
        @Override
        public void ClickResult(int index) {
            // The index is matched against the SELECT_TYPE constants. The reimburse, delete and
            // export choices each pass the adapter's current selection to a different presenter
            // method.
            if (index == SELECT_TYPE_REIMBURSE) {
                presenter.reimburseSelected(adapter.getSelectedInvoices());
            } else if (index == SELECT_TYPE_DELETE) {
                presenter.selectInvoices(adapter.getSelectedInvoices());
            } else if (index == SELECT_TYPE_EXPORT) {
                presenter.sendToEmail(adapter.getSelectedInvoices());
            }
        }
    };

    InvoiceEntryMethodSelectDialog.OnItemClickListener entryItemClickListener = new InvoiceEntryMethodSelectDialog.OnItemClickListener() {
        @Override
        public void onViewItemClick(int arg) {
            // arg is the view id of the entry method the user picked.
            switch (arg) {
                case R.id.llElectronicInvoice:
                    Intent intent = new Intent(getActivity(), ImportActivity.class);
                    startActivity(intent);
                    break;
                case R.id.llImageRecognition:
                    // The picture popup opens only after the permissions are granted. Both denial
                    // callbacks show the same toast.
                    PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            ToastUtils.show(activity, getString(R.string.restart_after_granted_permission));
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            ToastUtils.show(activity, getString(R.string.restart_after_granted_permission));
                        }

                        @Override
                        public void onRequestPermissionSuccess() {
                            showPicPopup();
                        }
                    }, new RxPermissions(getActivity()), ImageLoader.getPermissions());
                    break;
                case R.id.llManual:
                    // Manual entry opens the invoice container with a null argument.
                    IntentNavigator.openInvoiceContainer(getActivity(), null);
                    break;
                case R.id.llScanCheck:
                    Intent invoiceIntent = new Intent();
                    invoiceIntent.setClass(getActivity(), MipcaActivityCapture.class);
                    invoiceIntent.putExtra("is_invoice", true);
                    invoiceIntent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                    getActivity().startActivityForResult(invoiceIntent, 2004);//2004 用户标示为 扫描查验。再进行处理
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list's header rows are subtracted to get the index into the data: position 3
            // with one header gives index 2. Taps on a header give a negative index and are
            // ignored.
            int index = position - mLvBooking.getHeaderViewsCount();
            if (index < 0) {
                return;
            }
            presenter.openInvoice(index, getActivity());
        }
    };

    SwipRefreshListView.OnRefreshListener refreshListener = new SwipRefreshListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull refresh reloads from the first page.
            presenter.load(true);
        }
    };

    SwipRefreshListView.OnGetMoreListener getMoreListener = new SwipRefreshListView.OnGetMoreListener() {
        @Override
        public void onGetMore() {
            // When offline, the presenter is not called. Status 0 is passed to the list instead,
            // so its load-more state still ends.
            if (!ImageLoader.isNetworkAvailable(getActivity())) {
                mLvBooking.sendHandle(0);
            } else {
                presenter.loadMore();
            }
        }
    };

    SwipeMenuListView.OnMenuStateChangeListener menuStateChangeListener = new SwipeMenuListView.OnMenuStateChangeListener() {
        @Override
        public void onMenuClose(int position) {
            // Pull-to-refresh is blocked while a row menu is open, so a vertical drag on an open
            // menu does not start a reload.
            mLvBooking.setRefreshable(true);
        }

        @Override
        public void onMenuOpen(int position) {
            mLvBooking.setRefreshable(false);
        }
    };

    SwipeMenuListView.OnSwipeListener swipeListener = new SwipeMenuListView.OnSwipeListener() {
        @Override
        public void onSwipeStart(int position) {
            // The same blocking applies during the swipe itself, and refresh is turned back on
            // when the swipe ends.
            mLvBooking.setRefreshable(false);
        }

        @Override
        public void onSwipeEnd(int position) {
            mLvBooking.setRefreshable(true);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.start();
        // Page size used by the list when deciding whether to request more.
        mLvBooking.setPageSize(10);
        mLvBooking.setRefreshable(true);
        // The adapter starts with an empty list, and rows arrive later through showInvoicePage.
        adapter = new InvoiceListAdapter(mLvBooking, getActivity(), new ArrayList<>(0));

        // The outer layout's gesture is turned off so it does not compete with the list's own
        // pull-to-refresh.
        mRefreshLayout.setEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // The filter tags scroll sideways in a single row, with spacing 2 between items.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        screeningConditionRecycle.setLayoutManager(mLayoutManager);
        screeningConditionRecycle.getItemAnimator().setChangeDuration(300);
        screeningConditionRecycle.getItemAnimator().setMoveDuration(300);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(2);
        screeningConditionRecycle.addItemDecoration(spaceItemDecoration);
        screeningAdapter = new TagAdapter(getContext(),tagItems);
        screeningConditionRecycle.setAdapter(screeningAdapter);
        // Dialogs must exist before bindListeners attaches entryItemClickListener to
        // entryMethodDialog.
        initDialogs();
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        entryMethodDialog.setOnItemClickListener(entryItemClickListener);

        mLvBooking.setMenuCreator(swipeMenuCreator);
        mLvBooking.setOnMenuItemClickListener(menuItemClickListener);
        mLvBooking.setOnRefreshListener(refreshListener);
        mLvBooking.setOnGetMoreListener(getMoreListener);
        mLvBooking.setOnMenuStateChangeListener(menuStateChangeListener);
        mLvBooking.setOnSwipeListener(swipeListener);

        adapter.setItemClickListener(itemClickListener);

        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setSingleLine(true);
        // Only the IME search action runs a search, and the cancel button also re-runs it.
        searchView.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        searchView.setCancelListener(() -> {
            searchInvoices();
        });
        // Typing only stores the keyword in the presenter. The list reloads only on the search
        // action or on cancel.
        searchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.setKeyword(searchView.getText());
            }
        });
        // A tag tap is forwarded to the presenter, which then pushes new tags back through
        // showFilterTags.
        screeningAdapter.setListener(tag -> onTagSelected(tag));

    }

    public InvoiceFolderContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    public void showPicPopup() {
        new SelectPicPop(getActivity(), b -> launchCapture(b)).showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityResultHelper gets the first chance at the result. Only results it does not
        // handle and that carry code 10004, the filter screen launched from onClick, go to the
        // presenter.
        if (!ActivityResultHelper.handleResult(getActivity(), requestCode, resultCode, data) && requestCode == 10004) {
            presenter.onFilterResult(data);
        }
    }

    private void handleInvoiceStatus(InvoiceDto invoice) {
        // A non-empty status text for the invoice's apply status blocks the delete and is shown in
        // the confirm dialog. An empty text lets the presenter delete the invoice at
        // selectedPosition.
        String statusText = ApplyStatusUtils2.getStatusText(getContext(), invoice.getApplyStatus());
        if (TextUtils.isEmpty(statusText)) {
            presenter.deleteInvoice(selectedPosition);
        } else {
            showMessage(statusText);
        }
    }

    private void onTagSelected(TagItem item){
        presenter.onTagSelected(item);
    }

    /**
     * invoiceEntry and ivNoData are not in the annotation, yet their clicks still arrive here
     * through StateLayout, which was given this fragment as its listener.
     */
    @OnClick({R.id.tvRight, R.id.tvSelect, R.id.tvExport, R.id.tvCancelMulti, R.id.tvFilter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                entryMethodDialog.show();
                break;
            case R.id.tvSelect:
                showMultiSelectMode(SELECT_TYPE_REIMBURSE);
                break;
            case R.id.tvExport:
                showMultiSelectMode(SELECT_TYPE_EXPORT);
                break;
            case R.id.tvCancelMulti:
                // Cancelling multi-select restores the toolbar buttons, turns check mode and
                // filtering off, closes the action popup and clears the selection.
                tvCancelMulti.setVisibility(View.GONE);
                tvSelect.setVisibility(View.VISIBLE);
                tvExport.setVisibility(View.VISIBLE);
                tvFilter.setVisibility(View.VISIBLE);
                adapter.setCheckMode(0);
                adapter.setFilterEnabled(false);
                AccountBookFragment.dismissWindow(goReimbursePop);
                exitMultiSelect();
                break;
            case R.id.invoiceEntry:
                entryMethodDialog.show();
                break;
            case R.id.tvFilter:
                Intent intent = new Intent(getActivity(), InvoiceFilterActivity.class);
                // The current filter model is sent to the filter screen, and its result comes back
                // to onActivityResult under code 10004.
                intent.putExtra("KEY_INVOICE_FILTER", presenter.getFilterModel());
                startActivityForResult(intent, 10004);
                break;
            case R.id.ivNoData:
                presenter.refresh();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard is hidden when the fragment pauses, so it does not stay open over
        // other screens.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so changes made in screens opened from here
        // are shown on return.
        presenter.load(true);

    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException unless the object is an InvoiceFolderContract.Presenter.
        setFolderPresenter((InvoiceFolderContract.Presenter) presenter);
    }

    @Override
    public void onStartView() {
        super.onStartView();
        // The yellow status bar is reapplied each time the view starts, since other screens may
        // have changed it.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
    }

    private void initDialogs() {
        deleteDialog = new IOSDialog(getActivity());
        deleteDialog.setTitle(R.string.delete_invoice);
        deleteDialog.setMessage(R.string.the_corresponding_account_book_will_be_deleted_synchronously);
        deleteDialog.setMessageTextSize(14);
        deleteDialog.setMessageTextColor(R.color.deepest_black);
        deleteDialog.setPositiveButton(getString(R.string.btn_delete), deleteClickListener);
        deleteDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        // The cancel button has no listener.
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);
        confirmDialog = new IOSDialog(getActivity());
        // The empty title lets the same dialog carry any message set before show.
        confirmDialog.setTitle("");
        confirmDialog.setPositiveButton(getString(R.string.i_get), dialogClickListener);
        entryMethodDialog = new InvoiceEntryMethodSelectDialog(getActivity());
    }

    private void updateEmptyView() {
        // Nothing changes unless the fragment is attached to its activity and visible.
        if (activity != null && isVisible()) {
            if (adapter.getCount() == 0) {
                // 3: empty state
                emptyViewHelper.showState(3);
                TextView tvNoData = (TextView) emptyViewHelper.getLoadingView().findViewById(R.id.tvNoData);
                TextView entryBtn = (TextView) emptyViewHelper.getLoadingView().findViewById(R.id.invoiceEntry);
                // With no filter active, the empty page says there is no data, offers the
                // add-invoice button and shows the empty-list picture. With a filter active, it
                // says there are no search results and hides the add button.
                tvNoData.setText(presenter.isFilterEmpty() ? R.string.no_data_click_to_refresh : R.string.noSearchResult);
                entryBtn.setVisibility(presenter.isFilterEmpty() ? View.VISIBLE : View.GONE);
                ImageView imageView = (ImageView) emptyViewHelper.getLoadingView().findViewById(R.id.ivNoData);
                imageView.setImageResource(presenter.isFilterEmpty() ? R.drawable.bill_account_list_empty_bg : R.drawable.img_search_none);
            } else {
                // 1: content state
                emptyViewHelper.showState(1);
            }
        }
    }

    private void showMultiSelectMode(int selectFlag) {
        // The toolbar buttons are swapped for cancel, then the bottom popup is built. Reimburse
        // mode shows button set 1 with filtering off. Export mode shows button set 3 with
        // filtering on. Both modes put the adapter into check mode 2 and clear any earlier
        // selection.
        tvCancelMulti.setVisibility(View.VISIBLE);
        tvSelect.setVisibility(View.GONE);
        tvExport.setVisibility(View.GONE);
        tvFilter.setVisibility(View.GONE);
        GoReimbursePop.Builder builder = new GoReimbursePop.Builder(getContext());
        builder.setClickResultListener(clickResultListener);
        if (selectFlag == SELECT_TYPE_REIMBURSE) {
            adapter.setFilterEnabled(false);
            builder.setShowBtns(1);
            builder.setCheckedBtn(SELECT_TYPE_REIMBURSE);
        } else if (selectFlag == SELECT_TYPE_EXPORT) {
            adapter.setFilterEnabled(true);
            builder.setShowBtns(3);
            builder.setCheckedBtn(SELECT_TYPE_EXPORT);
        }
        goReimbursePop = builder.create();
         // Check mode 2 is set after the popup is built, and cancel resets it to 0.
         adapter.setCheckMode(2);
        AccountBookFragment.showWindowAtBottom(goReimbursePop, toolbar);
        exitMultiSelect();
    }

    private void searchInvoices(){
        // The latest text is stored before the refresh, so the reload uses it even if no
        // text-change event came first.
        getPresenter().setKeyword(searchView.getText());
        getPresenter().refresh();
    }
    private void showMessage(String message) {
        // Shares confirmDialog, so its button also clears the selection.
        confirmDialog.setMessage(message);
        confirmDialog.show();
    }

    private void launchCapture(boolean b) {
        // true opens the camera activity. false starts the wrapped intent from the activity with
        // request code 18, so its result goes to the activity and not to this fragment.
        if (b) {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent = IntentUtils.wrapIntent(intent);
            getActivity().startActivityForResult(intent, 18);
        }

    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action. Any other action is left to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchInvoices();
            return true;
        }
        return false;
    }
}
