/*
 * Implements the screen where a user fills in or edits a bill-account record, acting as the view
 * for BillAccountEditPresenter, which holds the record, the selected team, department and project
 * ids, and the index of a row pending deletion. The presenter parses the launching intent and
 * pushes data back through view callbacks such as showDetail, showInvoices, showApprovers and the
 * picker methods. Taps are routed through onClick, and edits to team, department, project and
 * cover only go ahead when ApplyStatusUtil.isEditable accepts the current apply status. Child
 * screens are opened with numeric request codes, and onActivityResult hands every result to the
 * presenter. buildRequest reads the form fields and presenter ids back into a ReqBillAccountDetail
 * for saving or submitting.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bigkoo.pickerview.OptionsPickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.config.AppDirs;
import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.Department;
import com.daltaza.atinvoice.model.Project;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.account.book.multiselect.AccountBookMultiSelectActivity;
import com.daltaza.atinvoice.module.billaccount.detail.adapter.ApproveProcessAdapter;
import com.daltaza.atinvoice.module.billaccount.detail.adapter.BillAccountAdapter;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountEditPresenter;
import com.daltaza.atinvoice.module.billaccount.detail.view.BillAccountEditView;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSelectActivity;
import com.daltaza.atinvoice.module.me.team.SelectTeamActivity;
import com.daltaza.atinvoice.utils.business.ApplyStatusUtil;
import com.daltaza.atinvoice.utils.business.PayMethodHelper;
import com.daltaza.atinvoice.utils.camera.CameraIntentFactory;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.DialogUtils;
import com.daltaza.atinvoice.utils.common.ExpandAnimUtils;
import com.daltaza.atinvoice.utils.common.PermissionUtil;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;
import com.daltaza.atinvoice.view.businessview.BillAccountDetailRadioGroupItem;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialog.SelectListMenu;
import com.daltaza.atinvoice.view.scrollview.BillAccountScrollview;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenu;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuCreator2;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuItem;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 描述： 用户手动记账界面
 */
public class BillAccountEditActivity extends BaseActivity<BillAccountEditPresenter> implements
        View.OnClickListener, BillAccountEditView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llFindOrganization)
    View llFindOrganization;

    @BindView(R.id.scrollView)
    BillAccountScrollview scrollView;
    @BindView(R.id.tvFindOrganization)
    TextView tvFindOrganization;
    @BindView(R.id.rivHeadPortrait)
    ImageView rivHeadPortrait;
    @BindView(R.id.etApplicant)
    EditText etApplicant;

    /**
     * Confirms deletion of the invoice row whose index the swipe menu has already stored in the
     * presenter; it is built in initDialogs, so it must not be shown before that runs.
     */
    private IOSDialog deleteDialog;

    /**
     * Shared confirmation dialog whose business id selects the action in submitDialogListener: 0
     * saves with submit set to true and 6 reselects the team; the submit button sets id 0 just
     * before showing it.
     */
    private IOSDialog submitDialog;
    /**
     * Stays null until showTeamDialog first runs, and a new instance is created on each call,
     * which is why dismissTeamDialog checks it for null.
     */
    private IOSDialog teamDialog;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.llSelectBillList)
    View llSelectBillList;
    @BindView(R.id.tvSelectInvoiceList)
    TextView tvSelectInvoiceList;
    @BindView(R.id.lvAccountDetail)
    SwipRefreshListView lvAccountDetail;
    /**
     * Lists the invoices attached to the record; its data is replaced in bindDetail and
     * showInvoices, and it also decides which swipe rows show a head line.
     */
    private BillAccountAdapter invoiceAdapter;

    @BindView(R.id.rvBillAccountProcess)
    RecyclerView rvBillAccountProcess;
    /**
     * Starts with null data and edit mode on; showApprovers fills it only when the approver list
     * is non-empty.
     */
    private ApproveProcessAdapter processAdapter;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvAccountInfoTitle)
    TextView tvAccountInfoTitle;
    @BindView(R.id.tvApproverNotInTeam)
    TextView tvApproverNotInTeam;

    @BindView(R.id.payMethodItem)
    BillAccountDetailRadioGroupItem payMethodItem;
    @BindView(R.id.receiverItem)
    CommonItem receiverItem;
    @BindView(R.id.openBankItem)
    CommonItem openBankItem;
    @BindView(R.id.receiveAccountItem)
    CommonItem receiveAccountItem;
    @BindView(R.id.payMethodItemLook)
    CommonItem payMethodItemLook;
    @BindView(R.id.remarkItem)
    CommonItem remarkItem;

    @BindView(R.id.teamItem)
    CommonItem teamItem;
    @BindView(R.id.departmentItem)
    CommonItem departmentItem;
    @BindView(R.id.projectItem)
    CommonItem projectItem;
    @BindView(R.id.rbSubmitToApprove2)
    RadioButton rbSubmitToApprove2;
    @BindView(R.id.rbSendToEmail)
    RadioButton rbSendToEmail;
    @BindView(R.id.rbFinish)
    RadioButton rbFinish;
    @BindView(R.id.rbAgree)
    RadioButton rbAgree;
    @BindView(R.id.rbForward)
    RadioButton rbForward;
    @BindView(R.id.rbAccountVoucher)
    RadioButton rbAccountVoucher;
    @BindView(R.id.rbReject)
    RadioButton rbReject;
    @BindView(R.id.rbRevoke)
    RadioButton rbRevoke;
    @BindView(R.id.rbRestartApprove)
    RadioButton rbRestartApprove;
    @BindView(R.id.radioGroupBottom)
    RadioGroup radioGroupBottom;
    @BindView(R.id.rbSave)
    RadioButton rbSave;
    @BindView(R.id.rbSubmitToApprove)
    RadioButton rbSubmitToApprove;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivBillAccountBg)
    ImageView ivBillAccountBg;
    @BindView(R.id.ivCoverSetting)
    ImageView ivIconSet;
    @BindView(R.id.ivArrowDetail)
    ImageView ivArrowDetail;
    @BindView(R.id.llAccountDetail)
    LinearLayout llAccountDetail;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.tvQuickKeepAccount)
    TextView tvQuickKeepAccount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llReceive)
    LinearLayout llReceive;
    @BindView(R.id.ivArrowReceive)
    ImageView ivArrowReceive;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    @BindView(R.id.ivArrowCompany)
    ImageView ivArrowCompany;
    @BindView(R.id.rlTotalMoney)
    RelativeLayout rlTotalMoney;
    @BindView(R.id.rlBillAccountProcess)
    RelativeLayout rlBillAccountProcess;
    @BindView(R.id.llAccountDetailBottom)
    LinearLayout llAccountDetailBottom;
    @BindView(R.id.rlReceive)
    RelativeLayout rlReceive;
    @BindView(R.id.tvHeaderTotalMoney)
    TextView tvHeaderTotalMoney;
    @BindView(R.id.tvFollowPublicAccountTip)
    TextView tvFollowPublicAccountTip;
    /**
     * Current expanded or collapsed state of the receive, detail and company sections; each click
     * passes the stored state to ExpandAnimUtils.toggle and keeps the state it returns for the
     * next toggle.
     */
    private int receiveExpandState;
    private int detailExpandState;
    private int companyExpandState;
    /**
     * 显示模式 1-查看，2-编辑
     */
    private int pageMode = 1;
    /**
     * Converts between the record's afford-method value and the radio id checked in payMethodItem;
     * it is created in afterViewCreated, and both bindDetail and buildRequest depend on it.
     */
    private PayMethodHelper payMethodHelper;

    /**
     * Builds the swipe-out delete menu for each invoice row, inflating one custom view per row and
     * wiring its delete button to that row's position.
     */
    SwipeMenuCreator2 menuCreator = new SwipeMenuCreator2() {
        private View headLineView;

        /**删除明细(选择的发票)*/
        private void deleteItem(final int index, View view) {
            // The index has to be stored before the dialog opens because deleteDialogListener
            // calls presenter.deleteItem() with no argument and depends on this stored value.
            presenter.setDeleteIndex(index);
            deleteDialog.show();
        }

        @Override
        public void create(SwipeMenu menu, int position) {
            // Each row menu holds a single item whose whole view is the inflated layout, so all of
            // its behaviour comes from refreshMenuView.
            SwipeMenuItem swipeMenuItem = new SwipeMenuItem(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout
                    .account_detail_swipe_menu_layout, null);
            refreshMenuView(contentView, position);
            swipeMenuItem.setSwipeView(contentView);
            menu.addMenuItem(swipeMenuItem);
        }

        @Override
        public void refreshMenuView(View contentView, int position) {
            headLineView = contentView.findViewById(R.id.headLineView);
            headLineView.setBackgroundColor(Color.WHITE);
            TextView tvDelete = contentView.findViewById(R.id.tvDelete);
            tvDelete.setOnClickListener(v -> {
                deleteItem(position, v);
            });
            // The white head-line strip appears only where the adapter says so for this position;
            // otherwise it is GONE and takes up no space.
            headLineView.setVisibility(invoiceAdapter.isShowHeadLine(position) ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Method reference, so each pay-method change is routed to onPayMethodChecked and from there
     * to updatePayMethodViews.
     */
    RadioGroup.OnCheckedChangeListener payMethodCheckListener  =this::onPayMethodChecked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_account_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Has to run first: it sets the presenter mode and parses the intent, and the adapter
        // built just below reads presenter.getDetail().
        initArgs();

        tvTitle.setText(R.string.bill_account);

        // The adapter begins with the invoice list the presenter built from the intent;
        // showInvoices and bindDetail replace that list later.
        invoiceAdapter = new BillAccountAdapter(this, presenter.getDetail()
                .getInvoiceList());
        // The list is used only as a swipe-menu container, so pull-to-refresh is switched off.
        lvAccountDetail.setRefreshable(false);
        lvAccountDetail.setAdapter(invoiceAdapter);
        lvAccountDetail.setMenuCreator(menuCreator);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBillAccountProcess.setLayoutManager(linearLayoutManager);
        // Sets 300 ms change and move animations on the approval-process list.
        rvBillAccountProcess.getItemAnimator().setChangeDuration(300);
        rvBillAccountProcess.getItemAnimator().setMoveDuration(300);
        rvBillAccountProcess.addItemDecoration(new SpaceItemDecoration(2));
        // Turns off nested scrolling so the list scrolls together with the surrounding scroll view
        // instead of on its own.
        rvBillAccountProcess.setNestedScrollingEnabled(false);

        processAdapter = new ApproveProcessAdapter(this, null);
        processAdapter.setEditMode(true);
        rvBillAccountProcess.setAdapter(processAdapter);

        payMethodItem.setLeftText(getString(R.string.pay_method));

        // Input length caps: 50 characters for receiver, 100 for bank, 500 for remark and 50 each
        // for department and project; the receive account accepts digits only.
        receiverItem.setMaxLength(50);
        openBankItem.setMaxLength(100);
        receiveAccountItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        remarkItem.setMaxLength(500);

        departmentItem.setMaxLength(50);
        projectItem.setMaxLength(50);

        tvName.setText(UserManager.getUser().getName());
        // The applicant field is capped at 15 characters, and the name and avatar default to the
        // logged-in user until bindDetail overwrites them.
        etApplicant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        String headUrl = AppDirs.getFullUrl(UserManager.getUser().getHeadUrl());
        ImageLoader.getInstance().displayImage(headUrl, rivHeadPortrait, AppDirs.AVATAR_OPTIONS);
    }

    @Override
    public void showDetail(BillAccountDetail detail) {
        // Apply statuses 0, 2 and 11 open the editable form. Status 8 opens it only when the
        // current user created the record; otherwise the presenter gets onNotEditable(-1). Any
        // other status falls through, and nothing is bound.
        switch (detail.getApplyStatus()) {
            case 0:
            case 2:
            case 11:
                showEditableDetail(detail);
                break;
            case 8:
                if (BillAccountEditPresenter.isCurrentUser(detail.getCreator())) {
                    showHistoryDetail(detail);
                } else {
                    presenter.onNotEditable(-1);
                }
                break;
        }
    }

    @Override
    public void fillFromHistory(BillAccountHistory history) {
        // 填充记账历史
        etApplicant.setText(history.getApplicant());

        teamItem.setRightText(history.getTeamName());
        // setTeam also stores the history's team id in the presenter, so the next buildRequest
        // sends it as companyId.
        setTeam(true, history.getTeamName(), history.getTeamId());
        receiverItem.setRightEditText(history.getReceiver());
        openBankItem.setRightEditText(history.getOpenBank());
        receiveAccountItem.setRightEditText(history.getBankAccount());
    }

    @Override
    public void showCoverImage(CoverImage image) {
        String coverUrl = AppDirs.getFullUrl(image.getGBaseImg());
        ImageLoader.getInstance().displayImage(coverUrl, ivBillAccountBg, AppDirs.COVER_OPTIONS);
    }

    @Override
    public void onDepartmentSelected(Department department) {
        // Turns the department and project clicks and arrows back on, because showDepartmentPicker
        // and showProjectPicker switch them off when a team has no entries.
        departmentItem.setOnClickListener(this);
        departmentItem.setIvRightVisibility(View.VISIBLE);
        projectItem.setOnClickListener(this);
        projectItem.setIvRightVisibility(View.VISIBLE);

        // With no department, both department and project are reset to their hints, and both
        // presenter ids are set to "", so buildRequest leaves them out.
        if (department == null) {
            departmentItem.setRightText("");
            departmentItem.setRightHint(getString(R.string.select_department_hint));
            presenter.setDepartmentId("");
            projectItem.setRightText("");
            projectItem.setRightHint(getString(R.string.select_project_hint));
            presenter.setProjectId("");
            return;
        }

        // Selecting a department updates only the department; the current project text and id stay
        // as they are.
        departmentItem.setRightText(department.getName());
        presenter.setDepartmentId(department.getId());
    }

    private void updatePayMethodViews(int checkedId) {
        // Only the three bank fields show for rbRightButton1, and only the remark field shows for
        // rbRightButton2 or rbRightButton3; any other id hides all four fields.
        receiverItem.setVisibility(checkedId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        openBankItem.setVisibility(checkedId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        receiveAccountItem.setVisibility(checkedId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        remarkItem.setVisibility(checkedId == R.id.rbRightButton2 || checkedId == R.id.rbRightButton3 ? View.VISIBLE : View.GONE);
    }

    private void showEditableDetail(BillAccountDetail detail) {
        // Binds the shared fields, switches the page into edit mode, and then shows only the save
        // and submit buttons, since bindDetail hides every bottom button.
        bindDetail(detail);
        setupEditableViews(detail);
        radioGroupBottom.check(R.id.rbSave);
        rbSave.setVisibility(View.VISIBLE);
        rbSubmitToApprove.setVisibility(View.VISIBLE);
    }

    private void showHistoryDetail(BillAccountDetail detail) {
        bindDetail(detail);
        setupEditableViews(detail);

        radioGroupBottom.check(R.id.rbSave);
        rbSave.setVisibility(View.VISIBLE);
        rbSubmitToApprove.setVisibility(View.VISIBLE);
    }

    private void bindDetail(BillAccountDetail detail) {
        // Checking the pay-method radio here runs the check listener, which shows the receiver or
        // remark fields to match.
        int payMethod = payMethodHelper.toCheckedId(detail.getReceiverInfo().getAffordMethod());
        payMethodItem.setCheckedId(payMethod);

        // Every bottom action button is hidden first, and each caller then makes visible only the
        // buttons it needs.
        for (int i = 0; i < radioGroupBottom.getChildCount(); i++) {
            radioGroupBottom.getChildAt(i).setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(AppDirs.getFullUrl(detail.getTopicImage()), ivBillAccountBg);
        tvSubmitTime.setText(DateUtils.formatDate(detail.getUpdateTime(), DateUtils.FORMAT_FULL, DateUtils.FORMAT_DISPLAY));

        ImageLoader.getInstance().displayImage(AppDirs.getFullUrl(detail.getAvatarUrl()), rivHeadPortrait, AppDirs.AVATAR_OPTIONS);
        tvName.setText(detail.getNickName());

        etApplicant.setText(detail.getApplicant());
        tvHeaderTotalMoney.setText(String.format(getString(R.string.money_value), DateUtils.formatMoney(detail
                .getTotalAmount())));
        // An empty remark is shown as a single space instead of an empty string.
        tvReason.setText(TextUtils.isEmpty(detail.getRemark()) ? " " : detail.getRemark());
        invoiceAdapter.setData(presenter.getDetail().getInvoiceList());
        invoiceAdapter.notifyDataSetChanged();
        // The presenter recomputes the total for the newly bound list, and the total text is then
        // set from the record's stored total amount.
        presenter.calculateTotalMoney();
        tvTotalMoney.setText(String.format(getString(R.string.money_value), "" + DateUtils.formatMoney(detail
                .getTotalAmount())));
    }

    /**
     * Sets pageMode to 2, shows the cover setting icon, hides the total row and QR code, and
     * enables the applicant field before filling the receiver and recording fields.
     */
    private void setupEditableViews(BillAccountDetail detail) {
        ivIconSet.setVisibility(View.VISIBLE);
        pageMode = 2;
        // Sets the swipe delete menu again so invoice rows can be removed in edit mode.
        lvAccountDetail.setMenuCreator(menuCreator);

        teamItem.setOnClickListener(this);

        rlTotalMoney.setVisibility(View.GONE);
        llAccountDetailBottom.setVisibility(View.VISIBLE);
        llReceive.setVisibility(View.VISIBLE);
        ivQRCode.setVisibility(View.GONE);
        tvSubmitTime.setVisibility(View.VISIBLE);
        etApplicant.setEnabled(true);
        etApplicant.setText(detail.getApplicant());
        tvReason.setHint(R.string.please_input_account_reason);

        payMethodItem.setVisibility(View.VISIBLE);

        payMethodItemLook.setVisibility(View.GONE);

        // Receiver, bank and account are filled only when the afford method is 1; the remark field
        // is always filled.
        if (detail.getReceiverInfo().getAffordMethod() == 1) {
            receiverItem.setRightEditText(detail.getReceiverInfo().getReceiver());
            openBankItem.setRightEditText(detail.getReceiverInfo().getBank());
            receiveAccountItem.setRightEditText(detail.getReceiverInfo().getBankAccount());
        }
        remarkItem.setRightEditText(detail.getReceiverInfo().getReceptMessage());

        tvAccountInfoTitle.setText(R.string.account_info);

        // The recording company becomes the team, and its id is pushed into the presenter through
        // setTeam.
        setTeam(true, detail.getRecordingInfo().getCompany(), detail.getRecordingInfo().getCompanyId());

        departmentItem.setRightText(detail.getRecordingInfo().getDepartment());
        projectItem.setRightText(detail.getRecordingInfo().getProject());

        // Asks the presenter for the team's data once the team id has been set just above.
        presenter.loadTeamInfo();
    }

    /**
     * Builds the submit and delete dialogs; both must exist before any path that calls show() on
     * them.
     */
    private void initDialogs() {
        submitDialog = new IOSDialog(this);
        submitDialog.setTitle("");
        submitDialog.setPositiveButton(getString(R.string
                .izhuo_lable_sure), submitDialogListener);
        submitDialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
        // Setting cancelable to false means the dialog can only be closed with one of its two
        // buttons.
        submitDialog.setCancelAble(false);

        deleteDialog = new IOSDialog(this);
        deleteDialog.setMessage(R.string.confirm_delete);
        deleteDialog.setPositiveButton(getString(R.string
                .btn_sure), deleteDialogListener);
        deleteDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);
    }


    @Override
    public void showFindOrganization(boolean hasCompany) {
        // The find-organization entry is shown only to users without a company.
        llFindOrganization.setVisibility(hasCompany ? View.GONE : View.VISIBLE);
        tvFindOrganization.setText(R.string.find_organization);
    }

    @Override
    public void setTeam(boolean editable, String teamName, String teamId) {
        // When editable is false, the hint is cleared and the clear icon hidden. The team id is
        // always written to the presenter, which is where buildRequest reads companyId from.
        teamItem.setRightHint(editable ? getString(R.string.select_team_hint) : "");
        teamItem.setIvRightVisibility(editable ? View.VISIBLE : View.GONE);
        teamItem.setRightText(teamName);
        presenter.setCompanyId(teamId);
    }

    @Override
    public void showInvoices(List<QuickAccount> invoices) {
        invoiceAdapter.setData(invoices);
        invoiceAdapter.notifyDataSetChanged();
        presenter.calculateTotalMoney();
    }

    @Override
    public void showTotalMoney(String totalMoney) {
        tvTotalMoney.setText(totalMoney);
    }

    @Override
    public void showComments(Map<String, List<Comment>> commentLines) {

    }

    @Override
    public void showApprovers(boolean approverNotInTeam, List<Approve> approvers) {
        // A null or empty list hides the whole approval section, including the not-in-team label.
        if (approvers == null || approvers.size() == 0) {
            tvApproverNotInTeam.setVisibility(View.GONE);
            rlBillAccountProcess.setVisibility(View.GONE);
            rvBillAccountProcess.setVisibility(View.GONE);
        } else {
            // This label is shown only when approverNotInTeam is true and there are approvers.
            tvApproverNotInTeam.setVisibility(approverNotInTeam ? View.VISIBLE : View.GONE);
            rlBillAccountProcess.setVisibility(View.VISIBLE);
            rvBillAccountProcess.setVisibility(View.VISIBLE);
            processAdapter.setData(approvers);
            processAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BillAccountEditPresenter createPresenter() {
        return new BillAccountEditPresenter();
    }

    public void initArgsPlaceholder() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void afterViewCreated(Bundle savedInstanceState) {
        // The helper and dialogs are created before presenter.start(), so presenter callbacks such
        // as showDetail find payMethodHelper and the dialogs ready.
        payMethodHelper = new PayMethodHelper(payMethodItem.getRadioGroup());
        initDialogs();
        presenter.start();
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        // The team item's right icon and right text go to teamIconClickListener, while taps on the
        // rest of the item go to onClick.
        teamItem.setIvRightOnClickListener(teamIconClickListener);
        teamItem.setOnClickListener(this);
        departmentItem.setOnClickListener(this);
        projectItem.setOnClickListener(this);
        lvAccountDetail.setOnItemClickListener(invoiceItemClickListener);
        payMethodItem.setOnCheckedChangeListener(payMethodCheckListener);
        // Checking rbRightButton2 after the listener is registered lets updatePayMethodViews set
        // the first visible field layout.
        payMethodItem.setCheckedId(R.id.rbRightButton2);
    }

    private View.OnClickListener teamIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the right icon clears the team name and id; tapping the right text opens
            // team selection with request code 7.
            switch (v.getId()) {
                case R.id.ivRight:
                    setTeam(true, "", "");
                    break;
                case R.id.rightText:
                    Intent intent = new Intent(context, SelectTeamActivity.class);
                    startActivityForResult(intent, 7);
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener invoiceItemClickListener = new AdapterView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long
                id) {
            // The list position counts header views, so they are subtracted to index into the
            // presenter's invoice list; the tapped invoice is opened read-only with request code
            // 9.
            QuickAccount invoice = presenter.getDetail()
                    .getInvoiceList().get(position - lvAccountDetail.getHeaderViewsCount());
            Intent intent = new Intent(context, QuickAccountActivity.class);
            intent.putExtra("id", invoice.getUuid());
            intent.putExtra("view_detail", true);
            startActivityForResult(intent, 9);
        }
    };

    @Override
    public void showReason(String reason) {
        tvReason.setText(reason);
    }

    @Override
    public void showDepartmentPicker(List<Department> departments) {
        // An empty department list shows the no-department hint and switches off the item's click
        // and arrow instead of opening a picker.
        if (departments.size() == 0) {
            departmentItem.setRightHint(getString(R.string.no_team_department));
            departmentItem.setOnClickListener(null);
            departmentItem.setIvRightVisibility(View.INVISIBLE);
            return;
        }

        // The callback uses options1 to index presenter.getDepartments(), so the list handed to
        // setPicker has to be in the same order as the presenter's list.
        OptionsPickerView<Department> optionsPickerView = new OptionsPickerView
                .Builder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    Department department = presenter.getDepartments().get(options1);
                    departmentItem.setRightText(department.getName());
                    presenter.setDepartmentId(department.getId());
                }).setTitleText(getString(R.string.select_department)).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK)
                .setContentTextSize(20).build();
        // 绑定数据
        optionsPickerView.setPicker(departments);
        // 显示
        optionsPickerView.show();
    }

    @Override
    public void showProjectPicker(List<Project> projects) {
        // Behaves the same way as the department picker: an empty list turns the item off, and the
        // chosen index looks up presenter.getProjects().
        if (projects.size() == 0) {
            projectItem.setOnClickListener(null);
            projectItem.setRightHint(getString(R.string.no_team_project));
            projectItem.setIvRightVisibility(View.INVISIBLE);
            return;
        }

        OptionsPickerView<Project> optionsPickerView = new OptionsPickerView
                .Builder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    Project project = presenter.getProjects().get(options1);
                    projectItem.setRightText(project.getName());
                    presenter.setProjectId(project.getId());
                }).setTitleText(getString(R.string.select_project)).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK)
                .setContentTextSize(20).build();
        // 绑定数据
        optionsPickerView.setPicker(projects);
        // 显示
        optionsPickerView.show();
    }

    @Override
    public void showFollowTip(boolean isfollow) {
        // The follow-public-account tip is shown only while the user is not following.
        tvFollowPublicAccountTip.setVisibility(isfollow ? View.GONE : View.VISIBLE);
    }

    SelectListMenu.OnItemSelectedListener coverMenuItemListener = (menu, position)
            -> onCoverMenuItemSelected(menu, position);


    @Override
    protected void initArgs() {
        super.initArgs();
        // Mode 2 is set before parsing the intent.
        presenter.setMode(2);
        presenter.parseIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child-screen result goes to the presenter, which tells them apart by request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        Intent intent = null;
        // The first switch handles navigation and section toggles and runs whatever the apply
        // status.
        switch (v.getId()) {
            case R.id.rlLeft:
                finishPage();
                break;
            case R.id.tvFollowPublicAccountTip:
                DialogUtils.showFollowTipDialog(context);
                break;
            case R.id.llFindOrganization:
                intent = new Intent(this, SelectTeamActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.ivArrowReceive:
                // The toggle result replaces the stored state so that the next tap reverses it.
                receiveExpandState = ExpandAnimUtils.toggle(this, llReceive, ivArrowReceive, receiveExpandState).getState();
                break;
            case R.id.ivArrowDetail:
                detailExpandState = ExpandAnimUtils.toggle(this, llAccountDetail, ivArrowDetail, detailExpandState).getState();
                break;
            case R.id.ivArrowCompany:
                companyExpandState = ExpandAnimUtils.toggle(this, llCompany, ivArrowCompany, companyExpandState).getState();
                break;
            case R.id.llSelectBillList:
                intent = new Intent(this, AccountBookMultiSelectActivity.class);
                // Passes the current selection so the multi-select screen opens with it
                // pre-checked; the result comes back under request code 4.
                intent.putExtra("SELECTED_LIST", (Serializable) presenter.getSelectedList());
                startActivityForResult(intent, 4);
                break;
            case R.id.tvReason:
                intent = new Intent(this, RemarkDetailActivity.class);
                // Opens the remark screen in mode 1 when the record is in edit mode and 2
                // otherwise, passing the shown reason text; the result comes back under request
                // code 5.
                intent.putExtra("mode", presenter.getDetail().isEditMode() ? 1 : 2);
                intent.putExtra("remark", tvReason.getText().toString());
                startActivityForResult(intent, 5);
                break;
        }

        // Save and submit are also handled before the editability check. Save calls saveDetail
        // with submit false, and submit sets business id 0 so the dialog's positive button saves
        // with submit true.
        switch (v.getId()) {
            case R.id.rbSave:
                presenter.saveDetail(false, buildRequest());
                break;
            case R.id.rbSubmitToApprove:
                submitDialog.setTitle(R.string.submit_application);
                submitDialog.setBusinessId(0);
                submitDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_blue));
                submitDialog.setMessage(getString(R.string.be_sure_to_submit));
                submitDialog.show();
                break;
        }

        // Anything after this point, such as department, cover, team and project edits, is skipped
        // for statuses that ApplyStatusUtil does not treat as editable.
        if (!ApplyStatusUtil.isEditable(presenter.getDetail().getApplyStatus()))
            return;

        switch (v.getId()) {
            case R.id.departmentItem:
                presenter.selectDepartment();
                break;
            case R.id.ivCoverSetting:
                // The menu positions 0, 1 and 2 match the camera, album and material branches of
                // onCoverMenuItemSelected.
                DialogUtils.showSelectMenu(context, coverMenuItemListener, Arrays.asList(getString(R.string.take_a_photo), getString(R.string.select_from_album), getString(R.string.select_art_source_material)));
                break;
            case R.id.teamItem:
                presenter.selectTeam();
                break;
            case R.id.projectItem:
                presenter.selectProject();
                break;
        }
    }

    private void onCoverMenuItemSelected(SelectListMenu info, int position) {
        // 拍照，相册，素材
        switch (position) {
            // Position 0 takes a photo, 1 picks from the album and 2 picks stock cover material;
            // each starts a child screen with its own request code: 11, 12 or 13.
            case 0:
                PermissionUtil.requestCamera(new PermissionUtil
                        .PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The file name is built from the current time in milliseconds, and the
                        // file is stored in the presenter so the result for request code 11 can
                        // find the photo.
                        File cameraImage = new File(AppDirs.getImageDir(), System.currentTimeMillis() + "cover" +
                                ".png");
                        presenter.setCameraFile(cameraImage);
                        startActivityForResult(CameraIntentFactory.getCameraIntent(new Intent(), cameraImage, context), 11);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        // If the permission is denied, this or any other branch only shows a toast
                        // and starts no screen.
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }
                }, new RxPermissions(context), com.daltaza.atinvoice
                        .utils.common.ImageLoader.getInstance());
                break;
            case 1:
                PermissionUtil.requestStorage(new PermissionUtil
                        .PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        startActivityForResult(CameraIntentFactory.getAlbumIntent(new Intent()), 12);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }
                }, new RxPermissions(context), com.daltaza.atinvoice
                        .utils.common.ImageLoader.getInstance());
                break;
            case 2:
                // Needs no runtime permission, so the material chooser opens straight away.
                startActivityForResult(new Intent(getContext(), BillAccountCoverSelectActivity.class), 13);
                break;
        }
    }


    /**
     * Cancelling team selection dismisses the dialog and closes the whole page.
     */
    private void onTeamDialogCancel(DialogInterface dialog, int which) {
        teamDialog.dismiss();
        finishPage();
    }

    /**
     * The confirm button goes through onDetailReload, which ignores the business id and asks the
     * presenter to select a team.
     */
    IOSDialog.ClickListener teamDialogConfirmListener = businessId ->
            onDetailReload(businessId);

    /**
     * Uses the group's currently checked id instead of the callback argument to decide which
     * fields to show.
     */
    private void onPayMethodChecked(RadioGroup group, int checkedId) {
        updatePayMethodViews(group.getCheckedRadioButtonId());
    }

    private void onDetailReload(int businessId) {
        presenter.selectTeam();
    }

    IOSDialog.ClickListener deleteDialogListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int businessId) {
            presenter.deleteItem();
            deleteDialog.dismiss();
        }
    };

    IOSDialog.ClickListener submitDialogListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int businessId) {
            // Business ids other than 0 and 6 take no action, but the dialog is still dismissed.
            switch (businessId) {
                case 0:
                    presenter.saveDetail(true, buildRequest());
                    break;

                case 6:
                    presenter.selectTeam();
                    break;
            }
            submitDialog.dismiss();
        }
    };

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void dismissTeamDialog() {
        if (teamDialog != null) {
            teamDialog.dismiss();
        }
    }

    @Override
    public void showTeamDialog() {
        // A new dialog is built on every call and replaces teamDialog; business id 6 is set on it,
        // though its positive button uses teamDialogConfirmListener.
        teamDialog = new IOSDialog(this);
        teamDialog.setTitle(R.string.select_team);
        teamDialog.setBusinessId(6);
        teamDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_blue));
        teamDialog.setMessage(getString(R.string.select_team_tip));
        teamDialog.setPositiveButton(getString(R.string
                .izhuo_lable_sure), teamDialogConfirmListener);
        teamDialog.setNegativeButton(getString(R.string
                .izhuo_lable_cancel), ((dialog, which) -> onTeamDialogCancel((DialogInterface) dialog, which)));
        teamDialog.setCancelAble(false);
        teamDialog.show();
    }

    public ReqBillAccountDetail buildRequest() {
        // Builds the save or submit payload from what is on screen and from presenter state; the
        // uuid and topic image come from the presenter's record, not from views.
        ReqBillAccountDetail detail = new ReqBillAccountDetail();
        detail.setImburseMode(0);
        detail.setUuid(presenter.getDetail().getUuid());
        detail.setApplicant(etApplicant.getText().toString());
        detail.setRemark(tvReason.getText().toString());
        // The checked radio id is converted back into the afford-method value. All three bank
        // fields and the remark are sent whether they are visible or hidden.
        detail.setAffordMethod(payMethodHelper.toAffordMethod(payMethodItem.getCheckedId()));
        detail.setBank(openBankItem.getRightEditText());
        detail.setBankAccount(receiveAccountItem.getRightEditText());
        detail.setReceptMessage(remarkItem.getRightEditText());
        detail.setReceiver(receiverItem.getRightEditText());

        // The company name comes from the team item text, and its id comes from the presenter,
        // where setTeam stored it.
        detail.setCompany(teamItem.getRightText());
        detail.setCompanyId(presenter.getCompanyId());

        // Department, and project below it, are sent only when the presenter id is non-empty by
        // DateUtils.isEmpty and not "0"; the reset value "" therefore leaves both out.
        if (!DateUtils.isEmpty(presenter.getDepartmentId()) && !TextUtils.equals(presenter.getDepartmentId(), "0")) {
            detail.setDepartment(departmentItem.getRightText());
            detail.setDepartmentId(presenter.getDepartmentId());
        }

        if (!DateUtils.isEmpty(presenter.getProjectId()) && !TextUtils.equals(presenter.getProjectId(), "0")) {
            detail.setProject(projectItem.getRightText());
            detail.setProjectId(presenter.getProjectId());
        }

        detail.setTopicImage(presenter.getDetail().getTopicImage());

        // The total is parsed from the label with "¥" and commas stripped; for example "¥1,234.50"
        // becomes "1234.50", which gives 1234.5. An empty label leaves totalAmount unset, and the
        // remaining text has to parse as a double.
        String totalText = tvTotalMoney.getText().toString();
        if (!TextUtils.isEmpty(totalText)) {
            detail.setTotalAmount(Double.valueOf(totalText.replace("¥", "").replaceAll(",", "")));
        }
        return detail;
    }
}
