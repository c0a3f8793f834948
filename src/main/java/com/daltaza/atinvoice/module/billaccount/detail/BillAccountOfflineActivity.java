/*
 * Shows one bill account on an Android screen and lets the user edit it while it is a draft.
 * Initialisation asks BillAccountPresenter to parse the launching intent in page mode 2. start()
 * then drives the screen through the BillAccountOfflineView callbacks such as showDetail,
 * fillHistory, showInvoiceList and showTotalMoney. showDetail chooses an editable draft layout or
 * a read-only layout from the detail's collected flag and apply status. User actions go back to
 * the presenter: buildRequest gathers the form into a ReqBillAccountDetail for save, email and
 * mark-payment calls, and onActivityResult hands every child screen's result to the presenter
 * unchanged.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.common.AppDirs;
import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.Department;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.model.Project;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.account.book.multiselect.AccountBookMultiSelectActivity;
import com.daltaza.atinvoice.module.billaccount.detail.adapter.BillAccountAdapter;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountPresenter;
import com.daltaza.atinvoice.module.billaccount.detail.view.BillAccountOfflineView;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSelectActivity;
import com.daltaza.atinvoice.module.me.team.SelectTeamActivity;
import com.daltaza.atinvoice.utils.business.ApplyStatusUtil;
import com.daltaza.atinvoice.utils.business.PayMethodHelper;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.DialogUtils;
import com.daltaza.atinvoice.utils.common.ErrorHandlerProvider;
import com.daltaza.atinvoice.utils.common.ExpandAnimUtils;
import com.daltaza.atinvoice.utils.common.PermissionUtil;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;
import com.daltaza.atinvoice.utils.photo.CameraIntentFactory;
import com.daltaza.atinvoice.view.businessview.BillAccountDetailRadioGroupItem;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialog.SelectListMenu;
import com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment;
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
 * 离线记账
 */

public class BillAccountOfflineActivity extends BaseActivity implements View.OnClickListener, BillAccountOfflineView {
    /**
     * Fold states of the three collapsible sections. Each one is passed to ExpandAnimUtils.toggle
     * and replaced by the state it returns, so the next tap toggles from the current state.
     */
    private int detailFoldState;
    private int receiveFoldState;
    private int companyFoldState;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFindOrganization)
    TextView tvFindOrganization;
    @BindView(R.id.tvHeaderTotalMoney)
    TextView tvHeaderTotalMoney;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvAccountInfoTitle)
    TextView tvAccountInfoTitle;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.tvApproverNotInTeam)
    TextView tvApproverNotInTeam;

    @BindView(R.id.rlTotalMoney)
    RelativeLayout rlTotalMoney;

    @BindView(R.id.rlReceive)
    RelativeLayout rlReceive;

    @BindView(R.id.llAccountDetailBottom)
    LinearLayout llAccountDetailBottom;

    @BindView(R.id.llCompany)
    LinearLayout llCompany;

    @BindView(R.id.llReceive)
    LinearLayout llReceive;

    @BindView(R.id.llAccountDetail)
    LinearLayout llAccountDetail;

    @BindView(R.id.llSelectBillList)
    View llSelectBillList;

    @BindView(R.id.llFindOrganization)
    View llFindOrganization;

    @BindView(R.id.rlLeft)
    View rlLeft;

    @BindView(R.id.receiverItem)
    CommonItem receiverItem;

    @BindView(R.id.openBankItem)
    CommonItem openBankItem;

    @BindView(R.id.receiveAccountItem)
    CommonItem receiveAccountItem;

    @BindView(R.id.remarkItem)
    CommonItem remarkItem;

    @BindView(R.id.teamItem)
    CommonItem teamItem;

    @BindView(R.id.departmentItem)
    CommonItem departmentItem;

    @BindView(R.id.projectItem)
    CommonItem projectItem;

    @BindView(R.id.payMethodItem)
    BillAccountDetailRadioGroupItem payMethodItem;

    @BindView(R.id.payMethodItemLook)
    CommonItem payMethodItemLook;

    @BindView(R.id.ivArrowDetail)
    ImageView ivArrowDetail;

    @BindView(R.id.ivArrowReceive)
    ImageView ivArrowReceive;

    @BindView(R.id.ivArrowCompany)
    ImageView ivArrowCompany;

    /**
     * Cover-setting icon; it is shown only in the editable layout, and its click only takes effect
     * when the apply status is editable.
     */
    @BindView(R.id.ivCoverSetting)
    ImageView ivIconSet;

    @BindView(R.id.etApplicant)
    EditText etApplicant;

    @BindView(R.id.tvQuickKeepAccount)
    TextView tvQuickKeepAccount;

    @BindView(R.id.tvFollowPublicAccountTip)
    TextView tvFollowPublicAccountTip;

    @BindView(R.id.tvSelectInvoiceList)
    TextView tvSelectInvoiceList;

    @BindView(R.id.ivBillAccountBg)
    ImageView ivBillAccountBg;

    @BindView(R.id.rivHeadPortrait)
    ImageView rivHeadPortrait;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;

    @BindView(R.id.radioGroupBottom)
    RadioGroup radioGroupBottom;

    @BindView(R.id.rbSave)
    RadioButton rbSave;

    @BindView(R.id.rbSendToEmail)
    RadioButton rbSendToEmail;

    @BindView(R.id.rbMarkPayment)
    RadioButton rbMarkPayment;

    @BindView(R.id.lvAccountDetail)
    SwipRefreshListView lvAccountDetail;

    private BillAccountAdapter adapter;

    @BindView(R.id.scrollView)
    BillAccountScrollview scrollView;

    private PayMethodHelper payMethodHelper;

    /**
     * Set to 2 by fillEditableFields and to 0 by fillReadonlyFields; it keeps 1 until showDetail
     * has run.
     */
    private int mode = 1;  //页面显示模式

    /**
     * Builds the swipe-to-delete menu for each invoice row. fillReadonlyFields replaces it with
     * null, so rows can only be swiped while the layout is editable.
     */
    SwipeMenuCreator2 menuCreator = new SwipeMenuCreator2() {

        // Holds the header line of whichever menu view was refreshed last; each refreshMenuView
        // call overwrites it.
        private View headLineView;

        // Deletion takes two steps: the row position is stored in the presenter first, and the
        // confirmation dialog's deleteListener later calls deleteInvoice, which works on that
        // stored position.
        private void onDeleteClicked(int position, View view) {
            ((BillAccountPresenter) mPresenter).setDeletePosition(position);
            deleteDialog.show();
        }

        @Override
        public void create(SwipeMenu menu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            // One menu view is inflated per row and filled by refreshMenuView, which can also
            // re-bind a recycled view to a new position.
            View menuView = LayoutInflater.from(mContext).inflate(R.layout.account_detail_swipe_menu_layout, null);
            refreshMenuView(menuView, position);
            deleteItem.setSwipeView(menuView);
            menu.addMenuItem(deleteItem);
        }

        @Override
        public void refreshMenuView(View menuView, final int position) {
            headLineView = menuView.findViewById(R.id.headLineView);
            headLineView.setBackgroundColor(Color.WHITE);
            TextView deleteView = (TextView) menuView.findViewById(R.id.tvDelete);
            // The listener captures this call's position, so a recycled menu view deletes the row
            // it is currently bound to.
            deleteView.setOnClickListener(v -> {
                onDeleteClicked(position, v);
            });
            // The adapter decides per position whether the separator line above the menu is shown.
            headLineView.setVisibility(adapter.isHeadLineVisible(position) ? View.VISIBLE : View.GONE);
        }

    };

    /**
     * Re-applies the receiver/remark visibility whenever the pay-method radio selection changes.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = (radioGroup, id) -> {
        onBottomRadioChanged(radioGroup, id);
    };

    /**
     * Routes taps on the team item's right icon and right text to onTeamItemClick.
     */
    private View.OnClickListener rightIconClickListener = view -> {
        onTeamItemClick(view);
    };

    /**
     * Opens the tapped invoice read-only in QuickAccountActivity with request code 9.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // List positions include header rows, so the header count is subtracted to index the
            // invoice list. For example, with one header, a tap at position 1 opens invoice 0.
            QuickAccount item = ((BillAccountPresenter) mPresenter).getDetail().getInvoiceList()
                    .get(i - lvAccountDetail.getHeaderViewsCount());
            Intent intent = new Intent(mContext, QuickAccountActivity.class);
            intent.putExtra("id", item.getUuid());
            intent.putExtra("view_detail", true);
            startActivityForResult(intent, 9);
        }
    };

    SelectListMenu.OnItemSelectedListener menuItemSelectedListener = (selectListMenu, i) -> {
        onMenuItemSelected(selectListMenu, i);
    };

    /**
     * Handles the cover menu. Position 0 takes a photo, 1 picks from the album and 2 opens the
     * built-in cover chooser, with request codes 11, 12 and 13. Both permission paths only show a
     * toast when permission is denied and start nothing.
     */
    private void onMenuItemSelected(SelectListMenu selectListMenu, int position) {
        if (position == 0) {
            PermissionUtil.requestCameraPermission(new PermissionUtil.PermissionCallback() {
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    ToastUtils.show(mContext, getString(R.string.restart_after_granted_permission));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    ToastUtils.show(mContext, getString(R.string.restart_after_granted_permission));
                }

                @Override
                public void onRequestPermissionSuccess() {
                    // The file name is made unique with the current time in milliseconds. It is
                    // stored in the presenter before the camera starts, so the result for code 11
                    // can find the captured image.
                    File file = new File(AppDirs.getImageDir(), System.currentTimeMillis() + "cover.png");
                    ((BillAccountPresenter) mPresenter).setCoverFile(file);
                    startActivityForResult(CameraIntentFactory.buildCaptureIntent(new Intent(), file, mContext), 11);
                }
            }, new RxPermissions(mContext), ErrorHandlerProvider.get());
        } else if (position == 1) {
            PermissionUtil.requestStoragePermission(new PermissionUtil.PermissionCallback() {
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    ToastUtils.show(mContext, getString(R.string.restart_after_granted_permission));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    ToastUtils.show(mContext, getString(R.string.restart_after_granted_permission));
                }

                @Override
                public void onRequestPermissionSuccess() {
                    startActivityForResult(CameraIntentFactory.buildPickImageIntent(new Intent()), 12);
                }
            }, new RxPermissions(mContext), ErrorHandlerProvider.get());
        } else if (position == 2) {
            startActivityForResult(new Intent(getContext(), BillAccountCoverSelectActivity.class), 13);
        }
    }

    private void onBottomRadioChanged(RadioGroup radioGroup, int checkedId) {
        setReceiverVisibility(radioGroup.getCheckedRadioButtonId());
    }

    /**
     * The right icon clears the team by passing empty name and id. Tapping the right text asks the
     * presenter to select a team, passing the current name.
     */
    private void onTeamItemClick(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                setTeam(true, "", "");
                break;
            case R.id.rightText:
                ((BillAccountPresenter) mPresenter).selectTeam(teamItem.getRightText());
                break;
            default:
                break;
        }
    }

    /**
     * rbRightButton1 shows the receiver, bank and account fields. rbRightButton2 or rbRightButton3
     * shows only the remark field. Any other id hides all four.
     */
    private void setReceiverVisibility(int checkedId) {
        receiverItem.setVisibility(checkedId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        openBankItem.setVisibility(checkedId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        receiveAccountItem.setVisibility(checkedId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        remarkItem.setVisibility(checkedId == R.id.rbRightButton2 || checkedId == R.id.rbRightButton3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishPage() {
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_account_offline;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadIntentData();
        tvTitle.setText(R.string.bill_account);
        adapter = new BillAccountAdapter(this, ((BillAccountPresenter) mPresenter).getDetail().getInvoiceList());
        lvAccountDetail.setRefreshable(false);
        lvAccountDetail.setAdapter(adapter);
        lvAccountDetail.setMenuCreator(menuCreator);

        payMethodItem.setLeftText(getString(R.string.pay_method));
        // Input limits for the editable fields: 50 characters for receiver, department and
        // project, 100 for bank, 500 for remark, and digits only for the account number.
        receiverItem.setMaxLength(50);
        openBankItem.setMaxLength(100);
        receiveAccountItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        remarkItem.setMaxLength(500);
        departmentItem.setMaxLength(50);
        projectItem.setMaxLength(50);

        // The header starts with the logged-in user's name and avatar; fillDetail later replaces
        // them with the detail's nickname and avatar.
        tvName.setText(UserManager.getUser().getName());
        etApplicant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        String headImageUrl = AppDirs.getFullUrl(UserManager.getUser().getHeadUrl());
        ImageLoader.getInstance().displayImage(headImageUrl, rivHeadPortrait, AppDirs.AVATAR_OPTIONS);
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        ((BillAccountPresenter) mPresenter).setPageMode(2);
        ((BillAccountPresenter) mPresenter).parseIntent(getIntent());
    }

    @Override
    public void onDataReady() {
    }

    /**
     * Chooses the layout. A collected detail is always read-only. Otherwise status 0 (draft) is
     * editable with save, mark-payment and email buttons. Status 9 is read-only with only the
     * email button and page mode 0. Any other status is plain read-only.
     */
    @Override
    public void showDetail(BillAccountDetail detail) {
        if (detail.getCollect()) {  //已归集
            fillDetail(detail);
            fillReadonlyFields(detail);
        } else {
            int logId = detail.getApplyStatus();
            switch (logId) {
                case 0:     //草稿
                    showDraftState(detail);
                    break;
                case 9:
                    ((BillAccountPresenter) mPresenter).setPageMode(0);
                    showSubmittedState(detail);
                    break;
                default:
                    fillDetail(detail);
                    fillReadonlyFields(detail);
                    break;
            }
        }
    }

    /**
     * Pre-fills the form from the user's previous entry: applicant, team (editable), department,
     * project and the receiver's bank details.
     */
    @Override
    public void fillHistory(BillAccountHistory history) {
        etApplicant.setText(history.getApplicant());
        // Goes through setTeam so the presenter also records the history's team id, not just the
        // shown name.
        setTeam(true, history.getTeamName(), history.getTeamId());
        departmentItem.setRightEditText(history.getTeamDepartment());
        projectItem.setRightEditText(history.getTeamProject());
        receiverItem.setRightEditText(history.getReceiver());
        openBankItem.setRightEditText(history.getOpenBank());
        receiveAccountItem.setRightEditText(history.getBankAccount());
    }

    @Override
    public void showCover(CoverImage userCoverImage) {
        String url = AppDirs.getFullUrl(userCoverImage.getGBaseImg());
        ImageLoader.getInstance().displayImage(url, ivBillAccountBg, AppDirs.COVER_OPTIONS);
    }

    /**
     * fillDetail hides every bottom button, so the email button has to be shown again after it.
     */
    private void showSubmittedState(BillAccountDetail detail) {
        fillDetail(detail);
        fillReadonlyFields(detail);
        rbSendToEmail.setVisibility(View.VISIBLE);
    }

    /**
     * Runs fillDetail before fillEditableFields and then re-shows the three buttons that
     * fillDetail hid, with save pre-checked.
     */
    private void showDraftState(BillAccountDetail detail) {
        fillDetail(detail);
        fillEditableFields(detail);
        radioGroupBottom.check(R.id.rbSave);
        rbSave.setVisibility(View.VISIBLE);
        rbMarkPayment.setVisibility(View.VISIBLE);
        rbSendToEmail.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the fields shared by both layouts. It hides all bottom buttons, which the state
     * methods then selectively show again.
     */
    private void fillDetail(BillAccountDetail detail) {
        // Maps the stored afford method onto a radio button id in the pay-method group through
        // PayMethodHelper.
        int checkedId = payMethodHelper.getCheckedId(detail.getReceiverInfo().getAffordMethod());
        payMethodItem.setCheckedId(checkedId);
        for (int i = 0; i < radioGroupBottom.getChildCount(); i++) {
            radioGroupBottom.getChildAt(i).setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(AppDirs.getFullUrl(detail.getTopicImage()), ivBillAccountBg);
        tvSubmitTime.setText(DateUtils.formatDate(detail.getUpdateTime(), DateUtils.SOURCE_FORMAT, DateUtils.DISPLAY_FORMAT));
        ImageLoader.getInstance().displayImage(AppDirs.getFullUrl(detail.getAvatarUrl()), rivHeadPortrait, AppDirs.AVATAR_OPTIONS);
        tvName.setText(detail.getNickName());
        etApplicant.setText(detail.getApplicant());
        tvHeaderTotalMoney.setText(String.format(getString(R.string.money_value), DateUtils.formatMoney(detail.getTotalAmount())));
        // An empty remark is shown as a single space rather than an empty string.
        tvReason.setText(TextUtils.isEmpty(detail.getRemark()) ? " " : detail.getRemark());
        // The adapter is fed from the presenter's detail, not from the detail parameter, so both
        // must hold the same invoice list.
        adapter.setData(((BillAccountPresenter) mPresenter).getDetail().getInvoiceList());
        adapter.notifyDataSetChanged();
        ((BillAccountPresenter) mPresenter).updateTotalMoney();
        // The total is formatted with formatMoney inside the money_value string resource;
        // buildRequest later strips "¥" and commas from this text to read the amount back.
        tvTotalMoney.setText(String.format(getString(R.string.money_value), DateUtils.formatMoney(detail.getTotalAmount()) + ""));
    }

    /**
     * Switches to the editable layout: cover icon, swipe delete, team click, receiver section,
     * bottom bar, pay-method radio group, and an enabled applicant field.
     */
    private void fillEditableFields(BillAccountDetail detail) {
        ivIconSet.setVisibility(View.VISIBLE);
        mode = 2;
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
        // Receiver name, bank and account are loaded only when the afford method is 1; the receipt
        // message is loaded for every method.
        if (detail.getReceiverInfo().getAffordMethod() == 1) {
            receiverItem.setRightEditText(detail.getReceiverInfo().getReceiver());
            openBankItem.setRightEditText(detail.getReceiverInfo().getBank());
            receiveAccountItem.setRightEditText(detail.getReceiverInfo().getBankAccount());
        }
        remarkItem.setRightEditText(detail.getReceiverInfo().getReceptMessage());
        tvAccountInfoTitle.setText(R.string.account_info);
        // The team stays editable and the company id is handed to the presenter through setTeam.
        setTeam(true, detail.getRecordingInfo().getCompany(), detail.getRecordingInfo().getCompanyId());
        departmentItem.setRightEditText(detail.getRecordingInfo().getDepartment());      //部门
        projectItem.setRightEditText(detail.getRecordingInfo().getProject());
    }

    /**
     * Switches to the read-only layout. Swipe delete and team clicks are removed, the QR code and
     * total row are shown, and all values go into right-text labels instead of edit fields.
     */
    private void fillReadonlyFields(BillAccountDetail detail) {
        // The "approver not in team" notice is shown only when both the instance flag and the
        // company-not-contains-user flag are set.
        if (detail.isInstancetFlag() && detail.isCompanyNotContainsUser()) {
            tvApproverNotInTeam.setVisibility(View.VISIBLE);
        } else {
            tvApproverNotInTeam.setVisibility(View.GONE);
        }
        ((BillAccountPresenter) mPresenter).loadReadonlyData();
        ivIconSet.setVisibility(View.GONE);
        mode = 0;
        lvAccountDetail.setMenuCreator(null);
        teamItem.setOnClickListener(null);
        rlTotalMoney.setVisibility(View.VISIBLE);
        llReceive.setVisibility(View.VISIBLE);
        llAccountDetailBottom.setVisibility(View.GONE);
        ivQRCode.setVisibility(View.VISIBLE);
        tvSubmitTime.setVisibility(View.VISIBLE);
        etApplicant.setEnabled(false);
        etApplicant.setText(detail.getApplicant());
        tvReason.setHint("");
        payMethodItem.setVisibility(View.GONE);
        payMethodItemLook.setVisibility(View.VISIBLE);
        // In read-only mode the pay method is shown as text from PayMethodHelper instead of as a
        // radio group.
        payMethodItemLook.setRightText(payMethodHelper.getPayMethodText(mContext, detail.getReceiverInfo().getAffordMethod()));
        receiverItem.setRightText(detail.getReceiverInfo().getReceiver());
        openBankItem.setRightText(detail.getReceiverInfo().getBank());
        receiveAccountItem.setRightText(detail.getReceiverInfo().getBankAccount());
        remarkItem.setRightText(detail.getReceiverInfo().getReceptMessage());
        setTeam(false, detail.getRecordingInfo().getCompany(), detail.getRecordingInfo().getCompanyId());
        departmentItem.setRightText(detail.getRecordingInfo().getDepartment());  //部门
        projectItem.setRightText(detail.getRecordingInfo().getProject());   //项目
    }

    @Override
    public void showTotalMoney(String money) {
        tvTotalMoney.setText(money);
    }

    /**
     * Replaces the adapter data and then asks the presenter to recompute the total for the new
     * list.
     */
    @Override
    public void showInvoiceList(List<QuickAccount> invoiceList) {
        adapter.setData(invoiceList);
        adapter.notifyDataSetChanged();
        ((BillAccountPresenter) mPresenter).updateTotalMoney();
    }

    private IOSDialog payDialog;
    private IOSDialog deleteDialog;
    /**
     * Handles the pay dialog's confirm button. Code 0 saves with true as the first argument, and
     * code 8 marks payment. The rbMarkPayment click sets business id 8 on this dialog. Both
     * branches build the request from the form as it stands at confirm time.
     */
    IOSDialog.ClickListener confirmListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int code) {
            if (code == 0) {
                ((BillAccountPresenter) mPresenter).save(true, buildRequest());
            } else if (code == 8) {
                ((BillAccountPresenter) mPresenter).markPayment(buildRequest());
            }
            payDialog.dismiss();
        }
    };

    /**
     * Confirms a swipe delete of the row whose position onDeleteClicked stored in the presenter.
     */
    IOSDialog.ClickListener deleteListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int code) {
            ((BillAccountPresenter) mPresenter).deleteInvoice();
            deleteDialog.dismiss();
        }
    };

    /**
     * Creates both dialogs. The pay dialog starts with an empty title and cannot be cancelled, and
     * the rbMarkPayment click fills its title and message. The delete dialog gets a red confirm
     * button.
     */
    private void initDialogs() {
        payDialog = new IOSDialog(this);
        payDialog.setTitle("");
        payDialog.setPositiveButton(getString(R.string.izhuo_lable_sure), confirmListener);
        payDialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
        payDialog.setCancelAble(false);

        deleteDialog = new IOSDialog(this);
        deleteDialog.setMessage(R.string.confirm_delete);
        deleteDialog.setPositiveButton((getString(R.string.btn_sure)), deleteListener);
        deleteDialog.setPositiveBtnColor(ContextCompat.getColor(getContext(), R.color.base_red));
        deleteDialog.setNegativeButton((R.string.btn_cancel), null);
    }

    @Override
    public void showComments(Map<String, List<Comment>> comment) {

    }

    @Override
    public void showFindOrganization(boolean findOrganizationVisible) {
        // The entry is shown when the argument is false and hidden when it is true.
        llFindOrganization.setVisibility(findOrganizationVisible ? View.GONE : View.VISIBLE);
        tvFindOrganization.setText(R.string.find_organization);
    }

    /**
     * The editable flag controls the hint and the right arrow icon. The company id is kept only in
     * the presenter, while buildRequest reads the company name back from teamItem.
     */
    @Override
    public void setTeam(boolean editable, String companyName, String companyId) {
        teamItem.setRightHint(editable ? getString(R.string.select_team_hint) : "");
        teamItem.setIvRightVisibility(editable ? View.VISIBLE : View.GONE);
        teamItem.setRightText(companyName);
        ((BillAccountPresenter) mPresenter).setCompanyId(companyId);
    }

    @Override
    public void showApproves(boolean canEdit, List<Approve> approveList) {
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * PayMethodHelper and the dialogs are created before start(), because callbacks that reach
     * fillDetail and the click handlers use them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        payMethodHelper = new PayMethodHelper(payMethodItem.getRadioGroup());
        initDialogs();
        ((BillAccountPresenter) mPresenter).start();
    }

    @Override
    public void showRemark(String remark) {
        tvReason.setText(remark);
    }

    @Override
    public void showDepartments(List<Department> departmentList) {
    }

    @Override
    public void showFollowTip(boolean visible) {
        // The tip is shown when the argument is false and hidden when it is true.
        tvFollowPublicAccountTip.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        // Wires the click handlers and sets the defaults: pay method rbRightButton2, which
        // setReceiverVisibility maps to showing only the remark field, and the save button
        // checked.
        teamItem.setIvRightOnClickListener(rightIconClickListener);
        teamItem.setOnClickListener(this);
        departmentItem.setOnClickListener(this);
        projectItem.setOnClickListener(this);
        lvAccountDetail.setOnItemClickListener(itemClickListener);
        payMethodItem.setOnCheckedChangeListener(checkedChangeListener);
        payMethodItem.setCheckedId(R.id.rbRightButton2);
        radioGroupBottom.check(R.id.rbSave);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    public BillAccountPresenter newPresenter() {
        return new BillAccountPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDepartmentLoaded(Department department) {
    }

    @Override
    public void showProjects(List<Project> projectList) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every request code is passed to the presenter: 4 bill list, 5 remark, 6 team, 9 invoice
     * detail, and 11 to 13 cover image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((BillAccountPresenter) mPresenter).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects the current form into a request. The reimburse mode is always 1. The uuid and cover
     * image come from the presenter's detail, and everything else is read from the views.
     */
    public ReqBillAccountDetail buildRequest() {
        ReqBillAccountDetail request = new ReqBillAccountDetail();
        request.setImburseMode(1);
        request.setUuid(((BillAccountPresenter) mPresenter).getDetail().getUuid());
        request.setApplicant(etApplicant.getText().toString());
        request.setRemark(tvReason.getText().toString());
        // Converts the checked radio button id back into the afford-method value expected by the
        // request.
        request.setAffordMethod(payMethodHelper.getAffordMethod(payMethodItem.getCheckedId()));
        request.setBank(openBankItem.getRightEditText());
        request.setBankAccount(receiveAccountItem.getRightEditText());
        request.setReceptMessage(remarkItem.getRightEditText());
        request.setReceiver(receiverItem.getRightEditText());
        request.setCompany(teamItem.getRightText());
        request.setDepartment(departmentItem.getRightEditText());
        request.setProject(projectItem.getRightEditText());
        request.setTopicImage(((BillAccountPresenter) mPresenter).getDetail().getTopicImage());
        // The total is parsed from the displayed text by removing "¥" and every comma, so
        // "¥1,234.50" becomes 1234.5. If the text is empty, no total is set. Any other remaining
        // character makes Double.valueOf throw NumberFormatException.
        String totalMoney = tvTotalMoney.getText().toString();
        if (!TextUtils.isEmpty(totalMoney)) {
            request.setTotalAmount(Double.valueOf(totalMoney.replace("¥", "").replaceAll(",", "")));
        }
        return request;
    }

    /**
     * Handles taps in two passes. The first switch handles actions allowed in any state. The
     * second runs only while the presenter's detail has an editable apply status.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finishPage();
                break;

            case R.id.ivArrowDetail:
                // toggle animates the section open or closed and returns the new fold state, which
                // is kept for the next tap.
                detailFoldState = ExpandAnimUtils.toggle(this, llAccountDetail, ivArrowDetail, detailFoldState).getFoldState();
                break;

            case R.id.ivArrowReceive:
                receiveFoldState = ExpandAnimUtils.toggle(this, llReceive, ivArrowReceive, receiveFoldState).getFoldState();
                break;

            case R.id.ivArrowCompany:
                companyFoldState = ExpandAnimUtils.toggle(this, llCompany, ivArrowCompany, companyFoldState).getFoldState();
                break;

            case R.id.tvReason:
                Intent intent = new Intent(this, RemarkDetailActivity.class);
                // The remark screen gets mode 1 when the detail is in edit mode and 2 otherwise,
                // plus the current text. Its result comes back under request code 5.
                intent.putExtra("mode", ((BillAccountPresenter) mPresenter).getDetail().isEditMode() ? 1 : 2);
                intent.putExtra("remark", tvReason.getText().toString());
                startActivityForResult(intent, 5);
                break;

            case R.id.ivQRCode:
                // Shows the detail's temporary QR string as an image URL, titled, with the sheet
                // number as bottom text.
                LargeImageDialogFragment dialogFragment = new LargeImageDialogFragment();
                Bundle bundle = new Bundle();
                LargeImageModel largeImageModel = new LargeImageModel();
                largeImageModel.setShowTitle(true);
                largeImageModel.setShowImageUrlDirect(true);
                largeImageModel.setShowLargeView(false);
                largeImageModel.setShowBottomText(true);
                largeImageModel.setImageUrl(((BillAccountPresenter) mPresenter).getDetail().getTempQrString());
                largeImageModel.setBottomText(((BillAccountPresenter) mPresenter).getDetail().getSheetNumber());
                bundle.putSerializable("large_image_model", largeImageModel);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getFragmentManager(), LargeImageDialogFragment.TAG);
                break;

            case R.id.rbSave:
                ((BillAccountPresenter) mPresenter).save(false, buildRequest());
                break;

            case R.id.rbSendToEmail:
                ((BillAccountPresenter) mPresenter).sendToEmail(buildRequest());
                break;

            case R.id.rbMarkPayment:
                // Sets up the shared pay dialog for marking payment. Business id 8 routes the
                // confirm to markPayment in confirmListener.
                payDialog.setTitle(R.string.be_sure_to_pay);
                payDialog.setBusinessId(8);
                payDialog.setPositiveBtnColor(ContextCompat.getColor(mContext, R.color.base_blue));
                payDialog.setMessage(getString(R.string.be_sure_to_pay_desc));
                payDialog.show();
                break;

            case R.id.llSelectBillList:
                Intent intent1 = new Intent(this, AccountBookMultiSelectActivity.class);
                // The presenter's current selection is passed to the multi-select screen, and its
                // result comes back as request code 4.
                intent1.putExtra("SELECTED_LIST", (Serializable) ((BillAccountPresenter) mPresenter).getSelectedList());
                startActivityForResult(intent1, 4);
                break;

            case R.id.llFindOrganization:
                startActivityForResult(new Intent(this, SelectTeamActivity.class), 6);
                break;

            case R.id.tvFollowPublicAccountTip:
                DialogUtils.showFollowPublicAccountDialog(mContext);
                break;
        }

        // Edits stop here unless ApplyStatusUtil reports the current apply status as editable. The
        // team and cover actions below are therefore blocked for non-editable statuses even if
        // their views still get clicks.
        if (!ApplyStatusUtil.isEditable(((BillAccountPresenter) mPresenter).getDetail().getApplyStatus())) {
            return;
        }
        switch (v.getId()) {
            case R.id.teamItem:
                ((BillAccountPresenter) mPresenter).selectTeam(teamItem.getRightText());
                break;

            case R.id.ivCoverSetting:
                // The three menu entries are in the order onMenuItemSelected expects: photo,
                // album, built-in material.
                DialogUtils.showSelectListMenu(mContext, menuItemSelectedListener, Arrays.asList(getString(R.string.take_a_photo), getString(R.string.select_from_album), getString(R.string.select_art_source_material)));
                break;
        }
    }
}
