/*
 * Looks up the bill-account edit screen's views by resource id in a source View and stores each
 * one in a field of the target activity. Twenty-five of these views also get a debouncing click
 * listener that forwards every click to the single target.onClick(View). The constructor does all
 * lookup and wiring at once and fails fast if any id is missing or has the wrong type. A private
 * copy of each clickable view is kept so unbind() can detach its listener later. unbind() is meant
 * to run once after construction: it clears every target field and listener, then nulls target so
 * a second call throws.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.BillAccountDetailRadioGroupItem;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.scrollview.BillAccountScrollview;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

/**
 * The class is generic over the activity type, so a subclass of BillAccountEditActivity can also
 * be bound. The target fields it assigns directly must be visible from this package for these
 * writes to compile.
 */
public class BillAccountEditActivity_ViewBinding<T extends BillAccountEditActivity> implements Unbinder {
    /**
     * The bound activity is non-null from the constructor until unbind(). The null check on it is
     * what makes a repeated unbind() fail.
     */
    protected T target;

    /**
     * Each of these 25 fields holds the raw View of one clickable widget and is used only by
     * unbind() to remove that widget's listener. They are kept apart from the target's fields
     * because unbind() nulls those fields before it clears the listeners.
     */
    private View rlLeftView;
    private View tvFollowPublicAccountTipView;
    private View llFindOrganizationView;
    private View ivCoverSettingView;
    private View ivQRCodeView;
    private View tvReasonView;
    private View tvQuickKeepAccountView;
    private View ivArrowDetailView;
    private View llSelectBillListView;
    private View ivArrowReceiveView;
    private View ivArrowCompanyView;
    private View teamItemView;
    private View departmentItemView;
    private View projectItemView;
    private View rbSaveView;
    private View rbSendToEmailView;
    private View rbSubmitToApproveView;
    private View rbSubmitToApprove2View;
    private View rbAgreeView;
    private View rbRejectView;
    private View rbRevokeView;
    private View rbAccountVoucherView;
    private View rbFinishView;
    private View rbRestartApproveView;
    private View rbForwardView;

    /**
     * Every findRequiredView and findRequiredViewAsType call throws IllegalStateException naming
     * the quoted field when the id is missing from source. The typed variants and castView also
     * throw when the view has a different class. A layout change therefore fails here instead of
     * as a later NullPointerException, and the quoted strings only feed those messages.
     */
    public BillAccountEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookups run in this order, so the first missing or mistyped id stops the constructor.
        // Later target fields are then left unset, while listeners already attached to earlier
        // views stay attached.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // rlLeft is stored as a plain View, so one chained assignment fills both the target field
        // and the private listener field with no cast step.
        this.rlLeftView = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // DebouncingOnClickListener maps onClick to doClick and then drops further clicks until a
        // re-enable posted to the main thread has run. That block covers this listener and every
        // other one of its kind, so a double tap on one button, or quick taps on two buttons,
        // reaches target.onClick once.
        this.rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All 25 listeners call the same target.onClick with the clicked view, so the View
                // passed in is the only way the handler can tell which widget was tapped.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // A clickable typed view takes three steps: find it as a plain View, cast it into the
        // typed target field, and keep the same View in the private field. That private copy lets
        // unbind() clear the listener after the typed field has been nulled.
        View tvFollowPublicAccountTip = Utils.findRequiredView(source, R.id.tvFollowPublicAccountTip, "field 'tvFollowPublicAccountTip' and method 'onClick'");
        target.tvFollowPublicAccountTip = Utils.castView(tvFollowPublicAccountTip, R.id.tvFollowPublicAccountTip, "field 'tvFollowPublicAccountTip'", TextView.class);
        this.tvFollowPublicAccountTipView = tvFollowPublicAccountTip;
        this.tvFollowPublicAccountTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click binding are only looked up and cast, and unbind() just nulls them.
        target.tvApproverNotInTeam = Utils.findRequiredViewAsType(source, R.id.tvApproverNotInTeam, "field 'tvApproverNotInTeam'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BillAccountScrollview.class);
        this.llFindOrganizationView = target.llFindOrganization = Utils.findRequiredView(source, R.id.llFindOrganization, "field 'llFindOrganization' and method 'onClick'");
        this.llFindOrganizationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFindOrganization = Utils.findRequiredViewAsType(source, R.id.tvFindOrganization, "field 'tvFindOrganization'", TextView.class);
        target.rivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait'", ImageView.class);
        // The layout id is ivCoverSetting, but the target field is ivIconSet and the listener
        // field is ivCoverSettingView. Renaming any of the three means editing each reference here
        // and in unbind() by hand.
        View ivIconSet = Utils.findRequiredView(source, R.id.ivCoverSetting, "field 'ivIconSet' and method 'onClick'");
        target.ivIconSet = Utils.castView(ivIconSet, R.id.ivCoverSetting, "field 'ivIconSet'", ImageView.class);
        this.ivCoverSettingView = ivIconSet;
        this.ivCoverSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivBillAccountBg = Utils.findRequiredViewAsType(source, R.id.ivBillAccountBg, "field 'ivBillAccountBg'", ImageView.class);
        View ivQRCode = Utils.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode' and method 'onClick'");
        target.ivQRCode = Utils.castView(ivQRCode, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
        this.ivQRCodeView = ivQRCode;
        this.ivQRCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
        target.etApplicant = Utils.findRequiredViewAsType(source, R.id.etApplicant, "field 'etApplicant'", EditText.class);
        target.rlTotalMoney = Utils.findRequiredViewAsType(source, R.id.rlTotalMoney, "field 'rlTotalMoney'", RelativeLayout.class);
        target.tvHeaderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvHeaderTotalMoney, "field 'tvHeaderTotalMoney'", TextView.class);
        View tvReason = Utils.findRequiredView(source, R.id.tvReason, "field 'tvReason' and method 'onClick'");
        target.tvReason = Utils.castView(tvReason, R.id.tvReason, "field 'tvReason'", TextView.class);
        this.tvReasonView = tvReason;
        this.tvReasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvQuickKeepAccount = Utils.findRequiredView(source, R.id.tvQuickKeepAccount, "field 'tvQuickKeepAccount' and method 'onClick'");
        target.tvQuickKeepAccount = Utils.castView(tvQuickKeepAccount, R.id.tvQuickKeepAccount, "field 'tvQuickKeepAccount'", TextView.class);
        this.tvQuickKeepAccountView = tvQuickKeepAccount;
        this.tvQuickKeepAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ivArrowDetail = Utils.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail' and method 'onClick'");
        target.ivArrowDetail = Utils.castView(ivArrowDetail, R.id.ivArrowDetail, "field 'ivArrowDetail'", ImageView.class);
        this.ivArrowDetailView = ivArrowDetail;
        this.ivArrowDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.llAccountDetail, "field 'llAccountDetail'", LinearLayout.class);
        // The layout must declare this view as a SwipRefreshListView, because
        // findRequiredViewAsType throws if the view found has another class.
        target.lvAccountDetail = Utils.findRequiredViewAsType(source, R.id.lvAccountDetail, "field 'lvAccountDetail'", SwipRefreshListView.class);
        target.tvSelectInvoiceList = Utils.findRequiredViewAsType(source, R.id.tvSelectInvoiceList, "field 'tvSelectInvoiceList'", TextView.class);
        // Like rlLeft and llFindOrganization, llSelectBillList is kept untyped, so one chained
        // assignment fills both fields.
        this.llSelectBillListView = target.llSelectBillList = Utils.findRequiredView(source, R.id.llSelectBillList, "field 'llSelectBillList' and method 'onClick'");
        this.llSelectBillListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.llAccountDetailBottom = Utils.findRequiredViewAsType(source, R.id.llAccountDetailBottom, "field 'llAccountDetailBottom'", LinearLayout.class);
        target.rlReceive = Utils.findRequiredViewAsType(source, R.id.rlReceive, "field 'rlReceive'", RelativeLayout.class);
        View ivArrowReceive = Utils.findRequiredView(source, R.id.ivArrowReceive, "field 'ivArrowReceive' and method 'onClick'");
        target.ivArrowReceive = Utils.castView(ivArrowReceive, R.id.ivArrowReceive, "field 'ivArrowReceive'", ImageView.class);
        this.ivArrowReceiveView = ivArrowReceive;
        this.ivArrowReceiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llReceive = Utils.findRequiredViewAsType(source, R.id.llReceive, "field 'llReceive'", LinearLayout.class);
        // payMethodItem and payMethodItemLook are both required lookups, so the layout must
        // contain both ids or construction throws.
        target.payMethodItem = Utils.findRequiredViewAsType(source, R.id.payMethodItem, "field 'payMethodItem'", BillAccountDetailRadioGroupItem.class);
        target.payMethodItemLook = Utils.findRequiredViewAsType(source, R.id.payMethodItemLook, "field 'payMethodItemLook'", CommonItem.class);
        target.receiverItem = Utils.findRequiredViewAsType(source, R.id.receiverItem, "field 'receiverItem'", CommonItem.class);
        target.openBankItem = Utils.findRequiredViewAsType(source, R.id.openBankItem, "field 'openBankItem'", CommonItem.class);
        target.receiveAccountItem = Utils.findRequiredViewAsType(source, R.id.receiveAccountItem, "field 'receiveAccountItem'", CommonItem.class);
        target.remarkItem = Utils.findRequiredViewAsType(source, R.id.remarkItem, "field 'remarkItem'", CommonItem.class);
        target.rlBillAccountProcess = Utils.findRequiredViewAsType(source, R.id.rlBillAccountProcess, "field 'rlBillAccountProcess'", RelativeLayout.class);
        // The process list is bound only as a RecyclerView field; this class sets no adapter or
        // layout manager on it.
        target.rvBillAccountProcess = Utils.findRequiredViewAsType(source, R.id.rvBillAccountProcess, "field 'rvBillAccountProcess'", RecyclerView.class);
        target.tvAccountInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvAccountInfoTitle, "field 'tvAccountInfoTitle'", TextView.class);
        View ivArrowCompany = Utils.findRequiredView(source, R.id.ivArrowCompany, "field 'ivArrowCompany' and method 'onClick'");
        target.ivArrowCompany = Utils.castView(ivArrowCompany, R.id.ivArrowCompany, "field 'ivArrowCompany'", ImageView.class);
        this.ivArrowCompanyView = ivArrowCompany;
        this.ivArrowCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
        // teamItem, departmentItem and projectItem are CommonItem views bound twice: as typed
        // fields the activity can use, and as click sources routed to onClick.
        View teamItem = Utils.findRequiredView(source, R.id.teamItem, "field 'teamItem' and method 'onClick'");
        target.teamItem = Utils.castView(teamItem, R.id.teamItem, "field 'teamItem'", CommonItem.class);
        this.teamItemView = teamItem;
        this.teamItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View departmentItem = Utils.findRequiredView(source, R.id.departmentItem, "field 'departmentItem' and method 'onClick'");
        target.departmentItem = Utils.castView(departmentItem, R.id.departmentItem, "field 'departmentItem'", CommonItem.class);
        this.departmentItemView = departmentItem;
        this.departmentItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View projectItem = Utils.findRequiredView(source, R.id.projectItem, "field 'projectItem' and method 'onClick'");
        target.projectItem = Utils.castView(projectItem, R.id.projectItem, "field 'projectItem'", CommonItem.class);
        this.projectItemView = projectItem;
        this.projectItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The radio group itself gets no listener; each button below gets its own click listener
        // instead. A click listener fires on every tap, even on a button that is already checked,
        // which a checked-change listener would not do.
        target.radioGroupBottom = Utils.findRequiredViewAsType(source, R.id.radioGroupBottom, "field 'radioGroupBottom'", RadioGroup.class);
        View rbSave = Utils.findRequiredView(source, R.id.rbSave, "field 'rbSave' and method 'onClick'");
        target.rbSave = Utils.castView(rbSave, R.id.rbSave, "field 'rbSave'", RadioButton.class);
        this.rbSaveView = rbSave;
        this.rbSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbSendToEmail = Utils.findRequiredView(source, R.id.rbSendToEmail, "field 'rbSendToEmail' and method 'onClick'");
        target.rbSendToEmail = Utils.castView(rbSendToEmail, R.id.rbSendToEmail, "field 'rbSendToEmail'", RadioButton.class);
        this.rbSendToEmailView = rbSendToEmail;
        this.rbSendToEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbSubmitToApprove = Utils.findRequiredView(source, R.id.rbSubmitToApprove, "field 'rbSubmitToApprove' and method 'onClick'");
        target.rbSubmitToApprove = Utils.castView(rbSubmitToApprove, R.id.rbSubmitToApprove, "field 'rbSubmitToApprove'", RadioButton.class);
        this.rbSubmitToApproveView = rbSubmitToApprove;
        this.rbSubmitToApproveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This second submit-to-approve button has its own id but reaches the same onClick as
        // rbSubmitToApprove, so the handler can tell the two apart only by the view it receives.
        View rbSubmitToApprove2 = Utils.findRequiredView(source, R.id.rbSubmitToApprove2, "field 'rbSubmitToApprove2' and method 'onClick'");
        target.rbSubmitToApprove2 = Utils.castView(rbSubmitToApprove2, R.id.rbSubmitToApprove2, "field 'rbSubmitToApprove2'", RadioButton.class);
        this.rbSubmitToApprove2View = rbSubmitToApprove2;
        this.rbSubmitToApprove2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbAgree = Utils.findRequiredView(source, R.id.rbAgree, "field 'rbAgree' and method 'onClick'");
        target.rbAgree = Utils.castView(rbAgree, R.id.rbAgree, "field 'rbAgree'", RadioButton.class);
        this.rbAgreeView = rbAgree;
        this.rbAgreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbReject = Utils.findRequiredView(source, R.id.rbReject, "field 'rbReject' and method 'onClick'");
        target.rbReject = Utils.castView(rbReject, R.id.rbReject, "field 'rbReject'", RadioButton.class);
        this.rbRejectView = rbReject;
        this.rbRejectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbRevoke = Utils.findRequiredView(source, R.id.rbRevoke, "field 'rbRevoke' and method 'onClick'");
        target.rbRevoke = Utils.castView(rbRevoke, R.id.rbRevoke, "field 'rbRevoke'", RadioButton.class);
        this.rbRevokeView = rbRevoke;
        this.rbRevokeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbAccountVoucher = Utils.findRequiredView(source, R.id.rbAccountVoucher, "field 'rbAccountVoucher' and method 'onClick'");
        target.rbAccountVoucher = Utils.castView(rbAccountVoucher, R.id.rbAccountVoucher, "field 'rbAccountVoucher'", RadioButton.class);
        this.rbAccountVoucherView = rbAccountVoucher;
        this.rbAccountVoucherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbFinish = Utils.findRequiredView(source, R.id.rbFinish, "field 'rbFinish' and method 'onClick'");
        target.rbFinish = Utils.castView(rbFinish, R.id.rbFinish, "field 'rbFinish'", RadioButton.class);
        this.rbFinishView = rbFinish;
        this.rbFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbRestartApprove = Utils.findRequiredView(source, R.id.rbRestartApprove, "field 'rbRestartApprove' and method 'onClick'");
        target.rbRestartApprove = Utils.castView(rbRestartApprove, R.id.rbRestartApprove, "field 'rbRestartApprove'", RadioButton.class);
        this.rbRestartApproveView = rbRestartApprove;
        this.rbRestartApproveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This list of clickable views must stay in step with the private fields above and with
        // the listener removals in unbind(). A view left out of unbind() keeps its listener, and
        // with it the target, reachable from that view.
        View rbForward = Utils.findRequiredView(source, R.id.rbForward, "field 'rbForward' and method 'onClick'");
        target.rbForward = Utils.castView(rbForward, R.id.rbForward, "field 'rbForward'", RadioButton.class);
        this.rbForwardView = rbForward;
        this.rbForwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears everything the constructor set up in three passes: the target's view fields first,
     * then each private view's listener, and finally target itself.
     */
    @Override
    public void unbind() {
        // target is read once into a local, so the guard and all the field writes below use the
        // same instance.
        T target = this.target;
        // After a first unbind() target is null, so a second call throws here. Without this guard
        // it would go on to call setOnClickListener on private fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the view tree be collected once nothing else
        // refers to it. It also makes any later use of these fields fail with a
        // NullPointerException instead of touching a stale view.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvFollowPublicAccountTip = null;
        target.tvApproverNotInTeam = null;
        target.scrollView = null;
        target.llFindOrganization = null;
        target.tvFindOrganization = null;
        target.rivHeadPortrait = null;
        target.ivIconSet = null;
        target.tvName = null;
        target.ivBillAccountBg = null;
        target.ivQRCode = null;
        target.tvSubmitTime = null;
        target.etApplicant = null;
        target.rlTotalMoney = null;
        target.tvHeaderTotalMoney = null;
        target.tvReason = null;
        target.tvQuickKeepAccount = null;
        target.ivArrowDetail = null;
        target.llAccountDetail = null;
        target.lvAccountDetail = null;
        target.tvSelectInvoiceList = null;
        target.llSelectBillList = null;
        target.tvTotalMoney = null;
        target.llAccountDetailBottom = null;
        target.rlReceive = null;
        target.ivArrowReceive = null;
        target.llReceive = null;
        target.payMethodItem = null;
        target.payMethodItemLook = null;
        target.receiverItem = null;
        target.openBankItem = null;
        target.receiveAccountItem = null;
        target.remarkItem = null;
        target.rlBillAccountProcess = null;
        target.rvBillAccountProcess = null;
        target.tvAccountInfoTitle = null;
        target.ivArrowCompany = null;
        target.llCompany = null;
        target.teamItem = null;
        target.departmentItem = null;
        target.projectItem = null;
        target.radioGroupBottom = null;
        target.rbSave = null;
        target.rbSendToEmail = null;
        target.rbSubmitToApprove = null;
        target.rbSubmitToApprove2 = null;
        target.rbAgree = null;
        target.rbReject = null;
        target.rbRevoke = null;
        target.rbAccountVoucher = null;
        target.rbFinish = null;
        target.rbRestartApprove = null;
        target.rbForward = null;

        // Each anonymous listener captures target, so detaching it stops a view that outlives this
        // binding from keeping the activity reachable. The private field is nulled right after so
        // this binding drops the view as well.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvFollowPublicAccountTipView.setOnClickListener(null);
        tvFollowPublicAccountTipView = null;
        llFindOrganizationView.setOnClickListener(null);
        llFindOrganizationView = null;
        ivCoverSettingView.setOnClickListener(null);
        ivCoverSettingView = null;
        ivQRCodeView.setOnClickListener(null);
        ivQRCodeView = null;
        tvReasonView.setOnClickListener(null);
        tvReasonView = null;
        tvQuickKeepAccountView.setOnClickListener(null);
        tvQuickKeepAccountView = null;
        ivArrowDetailView.setOnClickListener(null);
        ivArrowDetailView = null;
        llSelectBillListView.setOnClickListener(null);
        llSelectBillListView = null;
        ivArrowReceiveView.setOnClickListener(null);
        ivArrowReceiveView = null;
        ivArrowCompanyView.setOnClickListener(null);
        ivArrowCompanyView = null;
        teamItemView.setOnClickListener(null);
        teamItemView = null;
        departmentItemView.setOnClickListener(null);
        departmentItemView = null;
        projectItemView.setOnClickListener(null);
        projectItemView = null;
        rbSaveView.setOnClickListener(null);
        rbSaveView = null;
        rbSendToEmailView.setOnClickListener(null);
        rbSendToEmailView = null;
        rbSubmitToApproveView.setOnClickListener(null);
        rbSubmitToApproveView = null;
        rbSubmitToApprove2View.setOnClickListener(null);
        rbSubmitToApprove2View = null;
        rbAgreeView.setOnClickListener(null);
        rbAgreeView = null;
        rbRejectView.setOnClickListener(null);
        rbRejectView = null;
        rbRevokeView.setOnClickListener(null);
        rbRevokeView = null;
        rbAccountVoucherView.setOnClickListener(null);
        rbAccountVoucherView = null;
        rbFinishView.setOnClickListener(null);
        rbFinishView = null;
        rbRestartApproveView.setOnClickListener(null);
        rbRestartApproveView = null;
        rbForwardView.setOnClickListener(null);
        rbForwardView = null;

        // target is cleared last, after the private fields that unbind() itself needed, so the
        // guard at the top trips on any later call.
        this.target = null;
    }
}
