/*
 * Shows one quick bookkeeping entry and lets the user create, edit, save, submit for reimbursement
 * or delete it, while the presenter holds the entry, the chosen team and the fee tag menus.
 * initView loads the launch intent into the presenter and builds the fee tag pager. The presenter
 * then calls back showQuickAccount, showTeam, showSecondLevelMenus or showTeams to fill the
 * screen. On save, submitAccount copies the on-screen values into the presenter's entry. The
 * result returns through showQuickAccountEditable, which passes it to the caller and closes the
 * screen.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bigkoo.pickerview.OptionsPickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.module.billaccount.detail.di.QuickAccountComponent;
import com.daltaza.atinvoice.module.billaccount.detail.module.DetailHolder;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter2;
import com.daltaza.atinvoice.module.invoice.detail2.InvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.detailocr.OCRInvoiceDetailActivity2;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagConfigActivity;
import com.daltaza.atinvoice.module.me.team.view.CreateTeamActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.TagAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.TagPagerAdapter;
import com.daltaza.atinvoice.utils.invoicetype.InvoiceStatusUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.listener.SimplePageChangeListener;
import com.daltaza.atinvoice.view.attachmentviewonlyimageview.AttachmentView;
import com.daltaza.atinvoice.view.banner.RoundRectPageIndicator;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 快速记账详情
 */
public class QuickAccountActivity extends BaseActivity implements QuickAccountContract.View2 {
    /**
     * Filled by injection in createPresenter. Almost every method reads the entry, team and menu
     * list from it, so it must be injected before initView runs.
     */
    @Inject
    protected
    BillAccountDetailPresenter2 presenter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvMonthDayWeek)
    TextView tvMonthDayWeek;
    @BindView(R.id.rbQuickAccountAgain)
    RadioButton rbQuickAccountAgain;
    @BindView(R.id.rbSave)
    RadioButton rbSave;
    @BindView(R.id.rbDelete)
    RadioButton rbDelete;
    @BindView(R.id.rbReimburse)
    RadioButton rbReimburse;
    @BindView(R.id.rbConfirm)
    RadioButton rbConfirm;
    @BindView(R.id.tvDayDesc)
    TextView tvDayDesc;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.roundRectIndicator)
    RoundRectPageIndicator roundRectIndicator;
    @BindView(R.id.tabLayoutFeeTag)
    EnhanceTabLayout tabLayoutFeeTag;
    @BindView(R.id.vpFeeTag)
    ViewPager vpFeeTag;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.rlFeeTag)
    RelativeLayout rlFeeTag;
    @BindView(R.id.ivTagIcon)
    ImageView ivTagIcon;
    @BindView(R.id.tvFeeTag)
    TextView tvFeeTag;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llDate)
    View llDate;
    @BindView(R.id.llFeeTag)
    View llFeeTag;
    @BindView(R.id.tvBillDetail)
    TextView tvBillDetail;
    @BindView(R.id.tvApplyStatus)
    TextView tvApplyStatus;
    @BindView(R.id.tvMoneyTitle)
    TextView tvMoneyTitle;
    @BindView(R.id.radioGroupQuick)
    RadioGroup radioGroupQuick;
    @BindView(R.id.tvAttachmentTitle)
    TextView tvAttachmentTitle;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;
    @BindView(R.id.createTeamGroup)
    Group createTeamGroup;
    @BindView(R.id.feeTagGroup)
    Group feeTagGroup;
    @BindView(R.id.tvCreateTeam)
    TextView tvCreateTeam;
    @BindView(R.id.ivDate)
    ImageView ivDate;
    @BindView(R.id.ivDateTriangleIcon)
    ImageView ivDateTriangleIcon;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    /**
     * Replaced each time showSecondLevelMenus runs. The page listener and refreshFeeTags read this
     * field, so they always reach the current adapter.
     */
    private TagPagerAdapter costTagAdapter;
    /**
     * Tab 0 is the personal tag list and tab 1 the team list, in the order initDialog adds them.
     * The team name is set on both tabs and shown only on tab 1, so presenter.getTeam() must be
     * non-null whenever a tab is selected. The boolean passed to loadSecondLevelMenus is true only
     * for the team tab.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tvCompany.setText(presenter.getTeam().getTeamName());
            tvCompany.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            presenter.loadSecondLevelMenus(tab.getPosition() == 1);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    /**
     * Built in initDialog. It stays null until then, so the delete button and deleteClickListener
     * depend on initDialog having run.
     */
    private IOSDialog deleteDialog;
    DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.deleteQuickAccount();
            deleteDialog.dismiss();
        }
    };
    /**
     * A tap records only the tag id and its team id on the entry. The name, image and fee flag are
     * copied later in submitAccount from getSelectedMenu.
     */
    TagAdapter.OnTagClickListener feeTagListener = new TagAdapter.OnTagClickListener() {
        @Override
        public void onMenuClick(SecondLevelMenu menu) {
            presenter.getQuickAccount().setCostTagId(menu.getId());
            presenter.getQuickAccount().setTeamId(menu.getTeamId());
            refreshFeeTags();
        }

        @Override
        public void onSettingClick() {
            // Team id and fee tag switch are sent only when presenter.isRefresh() is true. Request
            // code 3 is matched in onActivityResult, which reloads the menus when the settings
            // screen returns.
            Intent intent = new Intent(context, FeeTagConfigActivity.class);
            if (presenter.isRefresh()) {
                intent.putExtra("team_id", presenter.getTeam().getId());
                intent.putExtra("team_fee_tag_switch", presenter.getTeam().getButIsCostOk());
            }
            startActivityForResult(intent, 3);
        }
    };

    /**
     * Builds the component with a DetailHolder bound to this activity and injects presenter. The
     * method returns null, so callers must use the injected field. Each call repeats the
     * injection.
     */
    public BillAccountDetailPresenter2 createPresenter() {
        QuickAccountComponent
                .builder()
                .setDetailModule(new DetailHolder(this))
                .build().inject(this);
        return null;
    }

    @Override
    public int getLayoutId() {
        // Set here as a side effect before the layout id is returned. With this mode the window
        // pans to keep the focused amount or remark field above the keyboard instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_quick_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come first: canEdit, getSecondLevelMenus, getQuickAccount and getBriefId below all
        // depend on what parseIntent stores.
        presenter.parseIntent(intent);
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.quick_keep_account);
        // The hint is wrapped in a 14dip AbsoluteSizeSpan, so it renders at that size whatever
        // size the amount text uses.
        SpannableString ss = new SpannableString(getString(R.string.please_enter_reimbursement_amount));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etMoney.setHint(new SpannedString(ss));
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        // Built from whatever menus the presenter holds at this point. selectMenu takes the id as
        // a string, so the current costTagId is concatenated with an empty string. getCurrentPage
        // is then used to open the pager on the page that holds that tag.
        costTagAdapter = new TagPagerAdapter(this, presenter.canEdit(), presenter.getSecondLevelMenus(), feeTagListener);
        costTagAdapter.selectMenu(presenter.getQuickAccount().getCostTagId() + "");
        vpFeeTag.setAdapter(costTagAdapter);
        roundRectIndicator.setViewPager(vpFeeTag);
        // A page only learns the current selection when it becomes visible. This listener reaches
        // the page's RecyclerView through getView and tells its TagAdapter to refresh.
        vpFeeTag.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (costTagAdapter != null) {
                    ((TagAdapter) ((RecyclerView) costTagAdapter.getView(position)).getAdapter()).refreshSelected();
                }
            }
        });
        vpFeeTag.setCurrentItem(costTagAdapter.getCurrentPage());
        attachmentView.setActivity(context);
        attachmentView.setAdapter();
        attachmentView.setLargeImageCount(15);
        attachmentView.setCanEdit(true);
        // A new entry shows today until fillAccountInfo replaces the date with the entry's own.
        showDate(new Date());
        // An empty brief id means a fresh entry, so focus and the keyboard go straight to the
        // amount field.
        if (TextUtils.isEmpty(presenter.getBriefId())) {
            etMoney.requestFocus();
            showKeyboard(etMoney);
        }
        radioGroupQuick.check(R.id.rbSave);
    }

    @Override
    public void showQuickAccount(QuickAccount account) {
        if (account == null) return;
        // A fee flag of 1 selects the team tab (index 1); any other value selects the personal
        // tab. Selecting the tab triggers tabSelectedListener, which reloads the menus for that
        // tab.
        int index = account.getFeeFlag() == 1 ? 1 : 0;
        TabLayout.Tab tab = tabLayoutFeeTag.getTabLayout().getTabAt(index);
        if (tab != null) tab.select();

        // Every action button is hidden first, and each state method below reveals only its own
        // buttons. A status outside the listed cases leaves all buttons hidden and no fields
        // filled.
        for (int i = 0; i < radioGroupQuick.getChildCount(); i++) {
            radioGroupQuick.getChildAt(i).setVisibility(View.GONE);
        }
        // In detail-view mode the entry's status is overwritten with 0 on the object itself. This
        // forces the read-only pending branch, and the status label is hidden later in
        // fillAccountInfo.
        if (presenter.isViewDetail()) {
            account.setApplyStatus(0);
        }
        switch (account.getApplyStatus()) {
            case 0:
                showPendingState(account);
                break;
            case -1:
                // For -1 and 8, an entry that comes from a bill gets the partly editable layout;
                // any other entry gets full editing.
                if (account.isFromBill()) {
                    showReimburseButtons(account);
                } else {
                    showSaveButtons(account);
                }
                break;
            case 8:
                if (account.isFromBill()) {
                    showBillSaveState(account);
                } else {
                    showSaveState(account);
                }
                break;
            case 6: {
                showVerifiedState(account);
                break;
            }
            case 7:
            case 9:
                showClosedState(account);
                break;
            default:
                break;
        }
    }

    /**
     * Starts from the read-only layout and then re-opens only the tag grid and the remark. The
     * amount stays disabled with its ¥ prefix, and the date arrow stays hidden.
     */
    private void enterPartialEditMode(QuickAccount account) {
        enterReadOnlyMode(account);
        tvMoneyTitle.setVisibility(View.VISIBLE);
        rlFeeTag.setVisibility(View.GONE);
        llFeeTag.setVisibility(View.VISIBLE);
        etRemark.setEnabled(true);
    }

    /**
     * 只能查看
     */
    private void showVerifiedState(QuickAccount account) {
        fillAccountInfo(account);
        enterReadOnlyMode(account);
        radioGroupQuick.check(R.id.rbConfirm);
        rbConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * 只能查看
     */
    private void showClosedState(QuickAccount account) {
        fillAccountInfo(account);
        enterReadOnlyMode(account);
        radioGroupQuick.check(R.id.rbConfirm);
        rbConfirm.setVisibility(View.VISIBLE);
    }

    private void showSaveState(QuickAccount account) {
        fillAccountInfo(account);
        enterEditMode(account);
        radioGroupQuick.check(R.id.rbSave);
        rbSave.setVisibility(View.VISIBLE);
    }

    /**
     * 来源:来自账单
     */
    private void showBillSaveState(QuickAccount account) {
        fillAccountInfo(account);
        enterPartialEditMode(account);
        radioGroupQuick.check(R.id.rbSave);
        rbSave.setVisibility(View.VISIBLE);
    }

    /**
     * Uses full editing with delete, reimburse and save all visible, and save checked by default.
     * showReimburseButtons differs only in using the partial layout and checking reimburse.
     */
    private void showSaveButtons(QuickAccount account) {
        fillAccountInfo(account);
        enterEditMode(account);
        radioGroupQuick.check(R.id.rbSave);
        rbDelete.setVisibility(View.VISIBLE);
        rbReimburse.setVisibility(View.VISIBLE);
        rbSave.setVisibility(View.VISIBLE);
    }

    /**
     * 来源:来自账单
     */
    private void showReimburseButtons(QuickAccount account) {
        fillAccountInfo(account);
        enterPartialEditMode(account);
        radioGroupQuick.check(R.id.rbReimburse);
        rbDelete.setVisibility(View.VISIBLE);
        rbReimburse.setVisibility(View.VISIBLE);
        rbSave.setVisibility(View.VISIBLE);
    }

    /**
     * 只能查看
     */
    private void showPendingState(QuickAccount account) {
        fillAccountInfo(account);
        enterReadOnlyMode(account);
        radioGroupQuick.check(R.id.rbConfirm);
        rbConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by all status branches. It fills the title, date, status label, remark, attachments
     * and bill-detail link but not the amount or tag; enterEditMode or enterReadOnlyMode fills
     * those.
     */
    private void fillAccountInfo(QuickAccount account) {
        tvTitle.setText(R.string.detail);
        Date date = new Date();
        // A null or non-numeric timestamp throws and is caught, so the date keeps the current time
        // set just above.
        try {
            date.setTime(Long.valueOf(account.getInvoiceDateTimeStamp()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDate(date);

        tvApplyStatus.setText(InvoiceStatusUtils.getStatusText(account.getApplyStatus()));
        tvApplyStatus.setTextColor(InvoiceStatusUtils.getStatusColor(context, account.getApplyStatus()));
        tvApplyStatus.setVisibility(presenter.isViewDetail() ? View.GONE : View.VISIBLE);

        // An empty remark gets a hint instead of text, so the field stays empty and submitAccount
        // saves an empty remark.
        if (TextUtils.isEmpty(account.getRemark())) {
            etRemark.setHint(R.string.remark_empty_now);
        } else {
            etRemark.setText(account.getRemark());
        }
        List<FileItem> list = new ArrayList<>();
        // Images come from the presenter's entry, not from the account argument. Each string is
        // stored as both the base64 and the URL of a FileItem.
        if (presenter.getQuickAccount().getImages() != null) {
            for (String s : presenter.getQuickAccount().getImages()) {
                FileItem fileItem = new FileItem();
                fileItem.setFileBase64(s);
                fileItem.setImgUrl(s);
                list.add(fileItem);
            }
        }
        // The view's current file list is emptied before the new list is handed over.
        attachmentView.getFileList().clear();
        attachmentView.showFileList(list);
        if (account.isFromBill()) {//来自账单
            tvBillDetail.setVisibility(View.VISIBLE);
        } else {
            tvBillDetail.setVisibility(View.GONE);
        }
    }

    private void enterEditMode(QuickAccount account) {
        tvMoneyTitle.setVisibility(View.VISIBLE);
        etMoney.setEnabled(true);
        rlFeeTag.setVisibility(View.GONE);
        ivDateTriangleIcon.setVisibility(View.VISIBLE);
        llFeeTag.setVisibility(View.VISIBLE);
        etRemark.setEnabled(true);
        attachmentView.setCanEdit(true);
        // An amount of 0 leaves the field empty so the hint shows. Other amounts are written
        // without a currency sign so submitAccount can parse them after stripping commas.
        if (account.getApplyMoney() != 0) {
            etMoney.setText(FormatUtils.formatMoney(account.getApplyMoney()));
        }
        // Puts the cursor after the last digit before focusing and opening the keyboard.
        etMoney.setSelection(etMoney.getText().length());
        etMoney.requestFocus();
        showKeyboard(etMoney);
    }

    private void enterReadOnlyMode(QuickAccount account) {
        tvMoneyTitle.setVisibility(View.GONE);
        etMoney.setEnabled(false);
        rlFeeTag.setVisibility(View.VISIBLE);
        ivDateTriangleIcon.setVisibility(View.INVISIBLE);
        llFeeTag.setVisibility(View.GONE);
        etRemark.setEnabled(false);
        attachmentView.setCanEdit(false);
        // The chosen tag is shown as a single label and icon in place of the tag grid. The icon is
        // resized to 30dp square.
        tvFeeTag.setText(account.getCostTag());
        ImageLoader.getInstance().displayImage(account.getCostTagImg(), ivTagIcon);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivTagIcon.getLayoutParams();
        params.width = DensityUtils.dp2px(context, 30.0F);
        params.height = DensityUtils.dp2px(context, 30.0F);
        ivTagIcon.setLayoutParams(params);
        if (account.getApplyMoney() != 0) {
            // The ¥ prefix makes the text unparseable by Double.valueOf. If submitAccount runs on
            // this text, the exception is caught and the entry keeps its previous amount.
            etMoney.setText("¥" + FormatUtils.formatMoney(account.getApplyMoney()));
        }
        etMoney.setSelection(etMoney.getText().length());
    }

    @Override
    public void showQuickAccountEditable(QuickAccount quickAccount, boolean isQuickAccountAgain) {
        // Passes the saved entry and the "again" flag back as the activity result. refreshView
        // then finishes this screen.
        Intent intent = new Intent();
        intent.putExtra("quick_account", quickAccount);
        intent.putExtra("quick_account_again", isQuickAccountAgain);
        setResult(Activity.RESULT_OK, intent);
        refreshView();
    }

    @Override
    public void showTeam(Team team) {
        // Storing the team and loading its menus with true refreshes the team tag list.
        // showSecondLevelMenus then rebuilds the pager.
        if (team == null) return;
        tvCompany.setText(team.getTeamName());
        presenter.setTeam(team);
        presenter.loadSecondLevelMenus(true);
    }

    // A tag page redraws only its own cells on a click, so every page is redrawn here.
    private void refreshFeeTags() {
        // getView(i) must return a RecyclerView for every page; otherwise the cast throws.
        for (int i = 0; i < costTagAdapter.getCount(); i++) {
            ((RecyclerView) costTagAdapter.getView(i)).getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Only the label changes. submitAccount reads the date back from this text, so the label's
     * format is the format saved. The second line shows the today string for today, or else the
     * weekday name taken from a Calendar set to the date.
     */
    public void showDate(Date date) {
        tvMonthDayWeek.setText(FormatUtils.dateFormat.format(date));
        if (DateUtils.isToday(date)) {
            tvDayDesc.setText(R.string.today);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            tvDayDesc.setText(DateUtils.getWeekdayName(context, calendar));
        }
    }

    @Override
    public void showSecondLevelMenus(List<SecondLevelMenu> bigMenus) {
        // The list comes from the presenter rather than the parameter. The adapter is rebuilt with
        // the current tag preselected, and the pager jumps to that tag's page.
        costTagAdapter = new TagPagerAdapter(this, presenter.canEdit(), presenter.getSecondLevelMenus(), feeTagListener);
        costTagAdapter.selectMenu(presenter.getQuickAccount().getCostTagId() + "");
        vpFeeTag.setAdapter(costTagAdapter);
        vpFeeTag.setCurrentItem(costTagAdapter.getCurrentPage());
    }

    @Override
    public void showTeams(List<Team> teams, boolean refresh, boolean search) {
        // The picker fills only the first column with the teams, so options1 is an index into
        // teams. The chosen team goes through showTeam.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                (options1, options2, options3, view) -> onTeamPicked(teams, options1, options2, options3, view))
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(teams);
        pvOptions.show();
    }

    private void onTeamPicked(List<Team> teams, int options1, int options2, int options3, View view) {
        showTeam(teams.get(options1));
    }

    @Override
    public void setButtonsState(boolean openScan, boolean openCreateTeam) {
        // The two groups are opposites: when openCreateTeam is true the fee tag group shows and
        // the create-team link hides, and the reverse when it is false.
        feeTagGroup.setVisibility(openCreateTeam ? View.VISIBLE : View.GONE);
        createTeamGroup.setVisibility(openCreateTeam ? View.GONE : View.VISIBLE);
    }

    @Override
    public com.daltaza.atinvoice.base.mvp.BasePresenter getPresenter() {
        // Runs injection again each time and returns createPresenter's null.
        return createPresenter();
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        //删除弹窗
        deleteDialog = new IOSDialog(getViewContext());
        deleteDialog.setTitle(R.string.delete_current_account_book);
        deleteDialog.setMessage(R.string.the_corresponding_bill_will_be_deleted_synchronously);
        deleteDialog.setPositiveButton(R.string.btn_delete, deleteClickListener);
        deleteDialog.setNegativeButton(R.string.btn_cancel, null);
        deleteDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_red));

        // The order of these titles fixes tab positions 0 and 1, which showQuickAccount and
        // tabSelectedListener rely on.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.person_fee_tag));
        titles.add(getString(R.string.team_fee_tag));
        for (int i = 0; i < titles.size(); i++) {
            tabLayoutFeeTag.addTab(titles.get(i));
        }

        // Hidden at setup only. showSaveButtons and showReimburseButtons make this button visible
        // again when they run.
        if (presenter.isFromSelectInvoices()) {
            rbReimburse.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        tabLayoutFeeTag.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public Context getViewContext() {
        return QuickAccountActivity.this;
    }

    @Override
    public void refreshView() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment view gets the first chance at every result and stops further handling
        // when it returns true.
        if (attachmentView.onActivityResult_2(requestCode, resultCode, data)) return;
        switch (requestCode) {
            case 3://费用标签设置
                // The menus reload for request 3 whatever the result code.
                presenter.reloadSecondLevelMenus();
                break;
        }
    }

    @OnClick({R.id.rlLeft, R.id.tvMonthDayWeek, R.id.ivDate, R.id.ivDateTriangleIcon, R.id.rbDelete,
            R.id.rbConfirm, R.id.rbQuickAccountAgain, R.id.rbSave, R.id.rbReimburse, R.id.tvBillDetail,
            R.id.tvCompany, R.id.tvCreateTeam})
    public void onClick(View v) {
        // The first switch handles actions allowed in every status: closing the screen and opening
        // the bill detail. Confirm and back only finish the screen; the status check below still
        // runs, but none of its cases match them.
        switch (v.getId()) {
            case R.id.rbConfirm:
            case R.id.rlLeft:
                refreshView();
                break;
            case R.id.tvBillDetail:
                //查看详情
                if (TextUtils.isEmpty(presenter.getQuickAccount().getInvoiceType())) {
                    return;
                }
                Intent intent;
                BaseModel model;
                String key;
                if (OcrInvoiceTypes.isTaxInvoice(presenter.getQuickAccount().getInvoiceType())) {
                    intent = new Intent();
                    intent.setClass(context, InvoiceDetailActivity.class);
                    InvoiceDto dto = new InvoiceDto();
                    model = dto;
                    dto.setId(presenter.getQuickAccount().getExternalUUID());
                    key = "invoiceitem";
                } else {
                    intent = new Intent();
                    intent.setClass(context, OCRInvoiceDetailActivity2.class);
                    OCRInvoice ocrInvoice = new OCRInvoice();
                    model = ocrInvoice;
                    ocrInvoice.setOcrUUID(presenter.getQuickAccount().getExternalUUID());
                    key = "intent_ocrinvoice";
                }
                intent.putExtra(key, model);
                intent.putExtra("INTENT_KEY_FROM_QUICK_ACCOUNT", true);
                startActivityForResult(intent, 2007);
                break;
        }

        // Every action below edits or submits the entry, so they run only when
        // InvoiceStatusUtils.isOperable accepts the entry's status.
        if (!InvoiceStatusUtils.isOperable(presenter.getQuickAccount().getApplyStatus())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvMonthDayWeek:
            case R.id.ivDate:
            case R.id.ivDateTriangleIcon:
                // A bill-sourced entry keeps its date. The picker opens at the current time rather
                // than the shown date, and a chosen date only updates the label.
                if (presenter.getQuickAccount().isFromBill()) return;
                DateUtils.showFullDatePicker(QuickAccountActivity.this,
                        Calendar.getInstance(), new DateUtils.OnDateSelectListener() {
                            @Override
                            public void onDateSelect(Date date) {
                                showDate(date);
                            }
                        });
                break;
            // The three buttons share submitAccount and differ only in flags: again is (true,
            // false), save is (false, false), reimburse is (false, true).
            case R.id.rbQuickAccountAgain:
                submitAccount(true, false);
                break;
            case R.id.rbSave:
                submitAccount(false, false);
                break;
            case R.id.rbReimburse:
                submitAccount(false, true);
                break;
            case R.id.rbDelete:
                deleteDialog.show();
                break;
            case R.id.tvCompany:
                // The picker result comes back through showTeams, and a choice goes through
                // onTeamPicked to showTeam.
                presenter.loadTeams(false, true);
                break;
            case R.id.tvCreateTeam:
                Intent intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("modify_name", false);
                startActivity(intent);
                break;

        }
    }

    /**
     * Overwrites the presenter's entry in place with the screen's current values before handing it
     * to saveQuickAccount.
     */
    private void submitAccount(boolean quickAgain, boolean submitApply) {
        final QuickAccount quickAccount = presenter.getQuickAccount();
        // The login token is read from the stored user info at each submit.
        quickAccount.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());
        try {
            // Empty text saves 0.0. Commas are removed first, so "1,234.50" becomes 1234.5. Text
            // that still fails to parse, such as a ¥-prefixed amount, is caught and the previous
            // amount stays.
            quickAccount.setApplyMoney(TextUtils.isEmpty(etMoney.getText().toString()) ? 0.0 :
                    Double.valueOf(etMoney.getText().toString().replaceAll(",", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        quickAccount.setInvoiceDate(tvMonthDayWeek.getText().toString());
        // With no selected menu, the fee flag, tag name, id and image keep whatever the entry
        // already had.
        SecondLevelMenu selectedMenu = costTagAdapter.getSelectedMenu();
        if (selectedMenu != null) {
            quickAccount.setFeeFlag(selectedMenu.getFeeFlag());
            quickAccount.setCostTag(selectedMenu.getName());
            quickAccount.setCostTagId(selectedMenu.getId());
            quickAccount.setCostTagImg(selectedMenu.getYBaseImg());
        }
        quickAccount.setRemark(etRemark.getText().toString());
        // Only the attachments' image URLs are sent, in the order the view lists them.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < attachmentView.getFileList().size(); i++) {
            list.add(attachmentView.getFileList().get(i).getImgUrl());
        }
        quickAccount.setImages(list);
        presenter.saveQuickAccount(quickAccount, quickAgain, submitApply);
    }


}
