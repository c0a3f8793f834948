/*
 * Shows one paged list of invoices for a single status. The user can search, narrow the list with
 * filter tags, swipe-delete one invoice, or multi-select invoices to delete or mark them
 * reimbursed. Each user action goes to the shared presenter together with this fragment's status,
 * so the presenter can send its answer back to this view. Results come back through
 * showInvoicePage and showInvoices, which post their UI work onto the handler. selectedInvoices
 * and selectedPosition hold the current selection between a button press and the dialog
 * confirmation that acts on it. A presenter must be attached through setPresenter before
 * initListeners runs, because that method starts it and triggers the first load.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseFragment;
import com.daltaza.atinvoice.constant.ImageConstants;
import com.daltaza.atinvoice.model.IdObject;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.req.ExpensesStatusRequest;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenu;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuCreator;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuItem;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuListView;
import com.daltaza.atinvoice.view.xcflowlayout.SelectAbleTextView;
import com.daltaza.atinvoice.view.xcflowlayout.XCFlowLayoutCustomStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for button clicks, row clicks, paging, pull refresh and the
 * swipe menu, so every user event is handled by a method below.
 */
public class InvoiceListFragment extends BaseFragment implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        InvoiceListContract.InvoiceListView,
        SwipRefreshListView.OnGetMoreListener,
        SwipRefreshListView.OnRefreshListener, SwipeMenuCreator, SwipeMenuListView.OnMenuItemClickListener {

    private final int pageType = 1;
    @FieldValue(value = R.id.refresh_unamortized)
    private SwipeRefreshLayout refreshLayout;
    @FieldValue(value = R.id.lv_unamortized)
    public SwipRefreshListView listView;
    @FieldValue(value = R.id.flowLayout)
    private XCFlowLayoutCustomStyle flowLayout;
    @FieldValue(value = R.id.tvSelect)
    private TextView selectText;
    @FieldValue(value = R.id.tvReimburse)
    private TextView reimburseText;
    @FieldValue(value = R.id.tvDelete)
    private TextView deleteText;
    @FieldValue(value = R.id.view_none_info)
    private View emptyView;
    @FieldValue(value = R.id.llMultiSelect)
    private LinearLayout multiSelectLayout;
    @FieldValue(value = R.id.searchView)
    private SearchViewCancel searchView;
    private InvoiceListContract.InvoiceListPresenter presenter;
    /**
     * Read from the "status" argument in initData. It decides whether rows get a swipe-delete menu
     * (only when 0), and it is passed to the presenter as the view type, where 0 selects the
     * primary view and any other value the secondary one.
     */
    private int status;
    private InvoiceListActivity activity2;
    private IOSDialog deleteDialog, deleteReimburseDialog, reimburseDialog, noticeDialog;
    private TextView reimburseTitleView;
    private EditText emailEdit;
    private String lastSearchText;
    /**
     * Time of the last search that was actually sent. The text watcher compares it against the
     * current time to space searches at least 200 ms apart.
     */
    private long lastSearchTime;
    private View rootView;
    private InvoiceListAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Position of the row whose swipe-delete item was tapped. It stays -1 until onMenuItemClick
     * sets it, and deleteClickListener reads it.
     */
    private int selectedPosition = -1;
    /**
     * Filled by onReimburseClick or onDeleteClick with the ids of the checked invoices. The dialog
     * listeners send it to the presenter, and showInvoices compares its size against the list of
     * invoices the server returns.
     */
    private List<IdObject> selectedInvoices = new ArrayList<>();
    /**
     * Reset on every reimburse press and set when any picked invoice has a validState other than
     * 1. While set, the email dialog is not shown.
     */
    private boolean hasInvalidInvoice = false;


    public InvoiceListFragment() {
    }


    /**
     * Builds the four confirmation dialogs once. Their listeners read fields such as emailEdit and
     * selectedInvoices, so this must run before any dialog is shown. For the reimburse dialog, the
     * default message view is hidden and the reimburse_dialog layout is placed in its custom
     * frame; the title and email field are kept so onReimburseClick and the submit listener can
     * reach them.
     */
    private void initDialogs() {
        deleteDialog = new IOSDialog(getActivity());
        deleteDialog.setMessage(R.string.toast_you_sure_delete_expense);
        deleteDialog.setPositiveButton(R.string.btn_sure,
                deleteClickListener);
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);
        deleteReimburseDialog = new IOSDialog(getActivity());
        deleteReimburseDialog.setMessage(R.string.toast_you_sure_delete_expense);
        deleteReimburseDialog.setPositiveButton(R.string.btn_sure,
                reimburseDeleteClickListener);
        deleteReimburseDialog.setNegativeButton(R.string.btn_cancel, null);

        noticeDialog = new IOSDialog(getActivity());
        noticeDialog.setTitle("");
        noticeDialog.setPositiveButton(getString(R.string.i_get), noticeClickListener);

        reimburseDialog = new IOSDialog(getActivity());
        View rootView = reimburseDialog.getContentView();
        FrameLayout customView = (FrameLayout) rootView.findViewById(R.id.fl_custom_view);
        View messageView = rootView.findViewById(R.id.tv_message);
        messageView.setVisibility(View.GONE);
        View dialogView = LayoutInflater.from(
                getActivity()).inflate(R.layout.reimburse_dialog, null);
        reimburseTitleView = (TextView) dialogView.findViewById(R.id.tvTitle);
        emailEdit = (EditText) dialogView.findViewById(R.id.etEmail);
        customView.addView(dialogView);
        reimburseDialog.setTitle(R.string.confirm_update_reimbursed);
        reimburseDialog.setContentView(rootView);
        reimburseDialog.setPositiveButton(R.string.btn_sure,
                emailSubmitClickListener);
        reimburseDialog.setNegativeButton(R.string.btn_cancel, null);
    }

    /**
     * Toggles between the empty placeholder and the multi-select bar. It returns early before
     * initData has set activity2, and while the fragment is not visible; onShow calls it again
     * once the fragment is shown.
     */
    private void updateEmptyState() {
        if (activity2 == null || !isVisible()) {
            return;
        }
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            multiSelectLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            multiSelectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each checked item id is used directly as an index into the adapter. Ids whose invoice has a
     * different apply status are dropped. For example, three checked rows with apply statuses 0, 1
     * and 0 return two ids.
     */
    private List<Long> getCheckedInvoiceIds() {
        long[] ids = listView.getCheckedItemIds();
        List<Long> reimburseIds = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            InvoiceDto dto = adapter.getInvoice((int) ids[i]);
            // only invoices whose apply status is 0
            if (dto.getApplyStatus() == 0) {
                reimburseIds.add(ids[i]);
            }
        }
        return reimburseIds;
    }

    /**
     * Asks the presenter to delete the single invoice chosen by swipe. The fragment status tells
     * the presenter which view to refresh when it succeeds.
     */
    DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.changeInvoiceStatus(selectedPosition, status);
            deleteDialog.dismiss();
        }
    };

    DialogInterface.OnClickListener noticeClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            noticeDialog.dismiss();
            clearCheckedItems();
        }
    };

    /**
     * Sends the whole multi-selection to the presenter with 0 as its status argument. The checks
     * are cleared right away; they do not wait for the reply.
     */
    DialogInterface.OnClickListener reimburseDeleteClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.loadPage(selectedInvoices, 0, status);
            deleteReimburseDialog.dismiss();
            clearCheckedItems();
        }
    };
    /**
     * Whether the email is required depends on presenter.isLoading. When it is false, an empty or
     * malformed address stops the submit with a toast. When it is true, an empty address is
     * accepted and only a non-empty malformed one is refused. For example, with isLoading true and
     * an empty field, submitEmail runs and sends an empty email.
     */
    DialogInterface.OnClickListener emailSubmitClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String email = emailEdit.getText().toString();
            if (!presenter.isLoading()) {
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(rootView.getContext(), R.string.email_empty);
                    return;
                } else if (!FormatUtils.isEmail(email)) {
                    ToastUtils.show(rootView.getContext(), R.string.email_error);
                    return;
                }
            } else if (!TextUtils.isEmpty(email) && !FormatUtils.isEmail(email)) {
                ToastUtils.show(rootView.getContext(), R.string.email_error);
                return;
            }
            submitEmail();
        }
    };

    /**
     * Sends the selected ids and the typed email in one request, then closes the dialog and clears
     * the checks without waiting for the reply.
     */
    private void submitEmail() {
        ExpensesStatusRequest request = new ExpensesStatusRequest();
        request.setDataList(selectedInvoices);
        request.setSendEmail(emailEdit.getText().toString());
        presenter.submitEmail(request, status);
        reimburseDialog.dismiss();
        clearCheckedItems();
    }

    /**
     * Unchecks every checked row, treating each id as a position. Setting the adapter again makes
     * the list rebuild its rows, so no row keeps showing a stale check mark.
     */
    private void clearCheckedItems() {
        long[] ids = listView.getCheckedItemIds();
        for (long id : ids) {
            listView.setItemChecked((int) id, false);
        }
        listView.setAdapter(adapter);
    }

    public void attachPresenter(InvoiceListContract.InvoiceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showInvoices(List<InvoiceDto> invoices) {
        if (invoices == null || invoices.size() <= 0) {
            ToastUtils.show(rootView.getContext(), getString(R.string.invoices_selected_have_operated_successfully));
        } else {
            if (selectedInvoices.size() != invoices.size()) {
                StringBuilder invoiceNo = new StringBuilder();
                invoiceNo.append(getString(R.string.invoices_selected_operate_fail_partly));
                for (int i = 0; i < invoices.size(); i++) {
                    invoiceNo.append(invoices.get(i).getInvoiceNo());
                    if (i != invoices.size() - 1) {
                        invoiceNo.append("、");
                    }
                }
                noticeDialog.setMessage(invoiceNo);
                // The dialog is shown on a later pass of the handler's queue rather than inside
                // the presenter's callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        noticeDialog.show();
                    }
                });
            } else {
                ToastUtils.show(rootView.getContext(), getString(R.string.invoices_selected_have_operated_fail));
            }
        }
        onRefresh();
    }

    @Override
    public void showInvoicePage(final List<InvoiceDto> invoices, final int size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateInvoices(invoices);
                listView.sendHandle(size);
                updateEmptyState();
            }
        });
    }


    @Override
    public XCFlowLayoutCustomStyle getFlowLayout() {
        return flowLayout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        status = getArguments().getInt("status");
        activity2 = (InvoiceListActivity) getActivity();
        adapter = new InvoiceListAdapter(activity2,
                new ArrayList<InvoiceDto>(0), status);
    }

    @Override
    public void onShow() {
        super.onShow();
        updateEmptyState();
    }

    /**
     * Switches between plain and multiple-choice mode and shows the reimburse and delete buttons
     * only in multiple-choice mode. Any existing checks are cleared in both directions.
     */
    public void toggleChoiceMode(int index) {
        if (listView.getChoiceMode() == AbsListView.CHOICE_MODE_NONE) {
            reimburseText.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
            listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        } else if (listView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
            reimburseText.setVisibility(View.GONE);
            deleteText.setVisibility(View.GONE);
            listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        }

        clearCheckedItems();
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        presenter.start();
        listView.setPageSize(10);
        listView.setRefreshable(true);
        listView.setAdapter(adapter);
        refreshLayout.setEnabled(false);
        if (status == 0) {
            listView.setMenuCreator(this);
            listView.setOnMenuItemClickListener(this);
        }
        initDialogs();
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unamortized, container, false);
        rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        return rootView;
    }

    @Override
    public void create(SwipeMenu menu, final int position) {
        Resources resources = getResources();
        SwipeMenuItem swipeMenuItem = new SwipeMenuItem(getActivity());
        swipeMenuItem.setBackground(ImageConstants.placeholderDrawable);
        swipeMenuItem.setWidth(resources.getDimensionPixelSize(R.dimen.delete_item_width));
        swipeMenuItem.setTitleColor(Color.WHITE);
        swipeMenuItem.setTitle(R.string.btn_delete);
        swipeMenuItem.setTitleSize(16);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.laout_delete_head_line, null);
        swipeMenuItem.setHeadLine(view);
        if (!(position == 0 || !TextUtils.equals(adapter.getInvoice(position).getCreateOn(), adapter.getInvoice(position - 1).getCreateOn()))) {
            swipeMenuItem.setShowHeadLine(false);
        } else {
            swipeMenuItem.setShowHeadLine(true);
        }
        menu.addMenuItem(swipeMenuItem);
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        listView.setOnGetMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        selectText.setOnClickListener(this);
        reimburseText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        // Removes the tapped tag from the layout and asks the presenter to reload. The tag's label
        // and its attached object are passed along.
        flowLayout.setOnTagClickListener(new XCFlowLayoutCustomStyle.OnTagClickListener() {
            @Override
            public void onTagClick(XCFlowLayoutCustomStyle flowLayout, View child) {
                String label = ((SelectAbleTextView) child)
                        .getText().toString();
                flowLayout.remove(label);
                Object object = child.getTag();
                presenter.updateField(label, object, status);
            }
        });
        searchView.addTextChangedListener(new SimpleTextWatcher() {
            private String pendingText;
            // Holds the latest deferred search. afterTextChanged cancels it before each new
            // keystroke, so only the last text typed inside the window is searched.
            private final Runnable pendingSearch = new Runnable() {
                @Override
                public void run() {
                    lastSearchText = pendingText;
                    lastSearchTime = System.currentTimeMillis();
                    getPresenter().showApplyDialog(status, pendingText, 0);
                }
            };

            @Override
            public void afterTextChanged(Editable s) {
                // A change within 200 ms of the last search is deferred until those 200 ms have
                // passed. The search restarts at page 1 with filter type 0.
                long curr = System.currentTimeMillis();
                handler.removeCallbacks(pendingSearch);
                // throttle searches to one per 200 ms unless the text was cleared
                if (!TextUtils.isEmpty(s.toString()) && curr - lastSearchTime <= 200) {
                    pendingText = s.toString();
                    // The delay is what remains of the 200 ms window. For example, with the last
                    // search at t=1000 and a keystroke at t=1150, the search runs after 50 ms, at
                    // t=1200.
                    handler.postDelayed(pendingSearch, 200 - (curr - lastSearchTime));
                    return;
                }
                lastSearchText = s.toString();
                lastSearchTime = curr;
                getPresenter().showApplyDialog(status, s.toString(), 0);
            }
        });

    }

    public InvoiceListContract.InvoiceListPresenter getPresenter() {
        return presenter;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    /**
     * Rebuilds selectedInvoices from the checked rows that getCheckedInvoiceIds keeps. Nothing is
     * sent here: the method either shows a toast or opens the email dialog.
     */
    public void onReimburseClick() {
        selectedInvoices.clear();
        hasInvalidInvoice = false;
        List<Long> reimburseIds = getCheckedInvoiceIds();
        if (reimburseIds.size() == 0) {
            ToastUtils.show(rootView.getContext(),
                    getString(R.string.please_pick_invoice));
            return;
        }
        for (int i = 0; i < reimburseIds.size(); i++) {
            long id = reimburseIds.get(i);
            InvoiceDto dto = adapter.getInvoice((int) id);
            if (dto.getValidState() != 1) {
                hasInvalidInvoice = true;
            }
            IdObject idObject = new IdObject();
            idObject.setId(dto.getId());
            selectedInvoices.add(idObject);
        }
        // At most 30 invoices are allowed per request; exactly 30 passes, 31 shows a toast.
        if (selectedInvoices.size() <= 30) {
            if (hasInvalidInvoice) {
                ToastUtils.show(rootView.getContext(), getString(R.string.please_check_invoice));
            } else {
                // The dialog title follows the same presenter.isLoading rule that
                // emailSubmitClickListener uses to decide whether the address is mandatory.
                if (presenter.isLoading()) {
                    reimburseTitleView.setText(R.string.select_whether_send_to_email);
                } else {
                    reimburseTitleView.setText(R.string.must_send_to_email);
                }
                reimburseDialog.show();
            }
        } else {
            ToastUtils.show(rootView.getContext(),
                    getString(R.string.reimburse_not_more_than_30));
        }
    }

    /**
     * Collects the checked rows the same way as onReimburseClick but does not check validState.
     * The confirmation dialog then does the sending.
     */
    public void onDeleteClick() {
        selectedInvoices.clear();
        List<Long> reimburseIds = getCheckedInvoiceIds();
        if (reimburseIds.size() == 0) {
            ToastUtils.show(rootView.getContext(),
                    getString(R.string.please_pick_invoice));
            return;
        }
        for (int i = 0; i < reimburseIds.size(); i++) {
            long id = reimburseIds.get(i);
            InvoiceDto dto = adapter.getInvoice((int) id);
            IdObject idObject = new IdObject();
            idObject.setId(dto.getId());
            selectedInvoices.add(idObject);
        }
        deleteReimburseDialog.show();
    }

    @Override
    public void hideLoading() {
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvReimburse) {
            onReimburseClick();
        } else if (i == R.id.tvDelete) {
            onDeleteClick();
        } else if (i == R.id.tvSelect) {
            toggleChoiceMode(0);
        }
    }

    @Override
    public void onGetMore() {
        if (!ImageLoader.isNetworkAvailable(getActivity())) {
            listView.sendHandle(0);
        } else {
            presenter.setStatus(status);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (listView.getChoiceMode() == AbsListView.CHOICE_MODE_NONE) {
            presenter.openInvoice(position - 1, status, activity2);
        } else if (listView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (index == 0) {
            if (!ImageLoader.isNetworkAvailable(getActivity())) {
                showToast(R.string.toast_net_not_available);
                return false;
            } else {
                selectedPosition = position;
                deleteDialog.show();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager systemService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    @Override
    public void onRefresh() {
        if (refreshLayout == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                presenter.updateItem(status, presenter.getStatus2());
            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((InvoiceListContract.InvoiceListPresenter) presenter);
    }

}
