/*
 * Attaches BillAccountDetailActivity's views from a root view and later releases them. The
 * constructor looks up each view by id and stores it in the matching target field. For
 * twenty-three of these views it also installs a debouncing click listener that forwards to the
 * target's single onClick method, and it keeps those views in this object's own fields. unbind
 * reverses the work: it nulls every target field, detaches the listeners through the saved views
 * and finally drops the target. The constructor runs once before unbind, and unbind may run only
 * once, since a second call finds target null and throws.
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

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.BillAccountDetailRadioGroupItem;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.scrollview.BillAccountScrollview;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type parameter lets the binding write the activity's fields through T while also accepting a
 * subclass of BillAccountDetailActivity.
 */
public class BillAccountDetailActivity_ViewBinding<T extends BillAccountDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value there is also the sign
     * that unbinding already happened.
     */
    protected T target;

    /**
     * Each of these holds a view that got a click listener, so unbind can remove the listener even
     * after the target's own field for that view has been nulled.
     */
    private View rlLeftView;
    private View llFindOrganizationView;
    private View ivIconSetView;
    private View ivQRCodeView;
    private View tvReasonView;
    private View tvQuickKeepAccountView;
    private View ivArrowDetailView;
    private View llSelectBillListView;
    private View ivArrowReceiveView;
    private View ivArrowCompanyView;
    private View teamItemView;
    private View btnCommentView;
    private View rbSaveView;
    private View rbSendToEmailView;
    /**
     * rbSubmitToApprove and rbSubmitToApprove2 are separate ids with separate listeners, though
     * both end in the same onClick call.
     */
    private View rbSubmitToApproveView;
    private View rbSubmitToApprove2View;
    private View rbAgreeView;
    private View rbRejectView;
    private View rbRevokeView;
    private View rbAccountVoucherView;
    private View rbFinishView;
    private View rbRestartApproveView;
    /**
     * rbForward is the last of the twenty-three; unbind detaches them in the same order they are
     * declared here.
     */
    private View rbForwardView;

    /**
     * Every lookup here is required: if an id is not found under source, the helper fails with the
     * quoted field description instead of leaving the field null, so a layout that lacks one of
     * these views breaks at bind time rather than later.
     */
    public BillAccountDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step; it is used where the view only needs
        // a typed field and no listener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Reused for each clickable view, because the untyped reference is needed three times: for
        // the target field, for the saved field used by unbind, and to install the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // rlLeft is assigned as a plain View with no cast, unlike the clickable views whose fields
        // have a narrower type.
        target.rlLeft = view;
        rlLeftView = view;
        // The debouncing listener ignores a click that arrives right after another one, so a quick
        // double tap triggers onClick only once; doClick passes the clicked view on, and onClick
        // must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BillAccountScrollview.class);
        view = Utils.findRequiredView(source, R.id.llFindOrganization, "field 'llFindOrganization' and method 'onClick'");
        target.llFindOrganization = view;
        llFindOrganizationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFindOrganization = Utils.findRequiredViewAsType(source, R.id.tvFindOrganization, "field 'tvFindOrganization'", TextView.class);
        // rivHeadPortrait is bound as an ImageView, so any ImageView subclass in the layout
        // satisfies the cast.
        target.rivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait'", ImageView.class);
        // The layout id ivCoverSetting feeds the field ivIconSet; because the names differ, a
        // failure message names ivIconSet while the layout must still contain ivCoverSetting.
        view = Utils.findRequiredView(source, R.id.ivCoverSetting, "field 'ivIconSet' and method 'onClick'");
        // castView is the second half of a split lookup: the view was first found untyped so it
        // could also be saved and given a listener, and only then narrowed to ImageView.
        target.ivIconSet = Utils.castView(view, R.id.ivCoverSetting, "field 'ivIconSet'", ImageView.class);
        ivIconSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivBillAccountBg = Utils.findRequiredViewAsType(source, R.id.ivBillAccountBg, "field 'ivBillAccountBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode' and method 'onClick'");
        target.ivQRCode = Utils.castView(view, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
        ivQRCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
        // etApplicant and etComment are the only EditText fields; both are bound like any other
        // view and get no listener here.
        target.etApplicant = Utils.findRequiredViewAsType(source, R.id.etApplicant, "field 'etApplicant'", EditText.class);
        target.rlTotalMoney = Utils.findRequiredViewAsType(source, R.id.rlTotalMoney, "field 'rlTotalMoney'", RelativeLayout.class);
        target.tvHeaderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvHeaderTotalMoney, "field 'tvHeaderTotalMoney'", TextView.class);
        // tvReason is a TextView that still receives a click listener, so its taps reach onClick
        // by id just like the arrow and button views.
        view = Utils.findRequiredView(source, R.id.tvReason, "field 'tvReason' and method 'onClick'");
        target.tvReason = Utils.castView(view, R.id.tvReason, "field 'tvReason'", TextView.class);
        tvReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQuickKeepAccount, "field 'tvQuickKeepAccount' and method 'onClick'");
        target.tvQuickKeepAccount = Utils.castView(view, R.id.tvQuickKeepAccount, "field 'tvQuickKeepAccount'", TextView.class);
        tvQuickKeepAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three arrow views, ivArrowDetail, ivArrowReceive and ivArrowCompany, are clickable,
        // while the containers llAccountDetail, llReceive and llCompany are bound without
        // listeners.
        view = Utils.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail' and method 'onClick'");
        target.ivArrowDetail = Utils.castView(view, R.id.ivArrowDetail, "field 'ivArrowDetail'", ImageView.class);
        ivArrowDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.llAccountDetail, "field 'llAccountDetail'", LinearLayout.class);
        // lvAccountDetail, like scrollView, uses one of the app's own view classes; the cast
        // succeeds only if the layout declares that class or a subclass.
        target.lvAccountDetail = Utils.findRequiredViewAsType(source, R.id.lvAccountDetail, "field 'lvAccountDetail'", SwipRefreshListView.class);
        target.tvSelectInvoiceList = Utils.findRequiredViewAsType(source, R.id.tvSelectInvoiceList, "field 'tvSelectInvoiceList'", TextView.class);
        // llSelectBillList is a plain View field, like rlLeft and llFindOrganization, so it is
        // assigned directly without castView.
        view = Utils.findRequiredView(source, R.id.llSelectBillList, "field 'llSelectBillList' and method 'onClick'");
        target.llSelectBillList = view;
        llSelectBillListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.llAccountDetailBottom = Utils.findRequiredViewAsType(source, R.id.llAccountDetailBottom, "field 'llAccountDetailBottom'", LinearLayout.class);
        target.rlReceive = Utils.findRequiredViewAsType(source, R.id.rlReceive, "field 'rlReceive'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivArrowReceive, "field 'ivArrowReceive' and method 'onClick'");
        target.ivArrowReceive = Utils.castView(view, R.id.ivArrowReceive, "field 'ivArrowReceive'", ImageView.class);
        ivArrowReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llReceive = Utils.findRequiredViewAsType(source, R.id.llReceive, "field 'llReceive'", LinearLayout.class);
        // payMethodItem and payMethodItemLook are two distinct views of different types, and both
        // are bound as required, so the layout must contain both.
        target.payMethodItem = Utils.findRequiredViewAsType(source, R.id.payMethodItem, "field 'payMethodItem'", BillAccountDetailRadioGroupItem.class);
        target.payMethodItemLook = Utils.findRequiredViewAsType(source, R.id.payMethodItemLook, "field 'payMethodItemLook'", CommonItem.class);
        target.receiverItem = Utils.findRequiredViewAsType(source, R.id.receiverItem, "field 'receiverItem'", CommonItem.class);
        target.openBankItem = Utils.findRequiredViewAsType(source, R.id.openBankItem, "field 'openBankItem'", CommonItem.class);
        target.receiveAccountItem = Utils.findRequiredViewAsType(source, R.id.receiveAccountItem, "field 'receiveAccountItem'", CommonItem.class);
        target.remarkItem = Utils.findRequiredViewAsType(source, R.id.remarkItem, "field 'remarkItem'", CommonItem.class);
        target.rlBillAccountProcess = Utils.findRequiredViewAsType(source, R.id.rlBillAccountProcess, "field 'rlBillAccountProcess'", RelativeLayout.class);
        // This class attaches neither an adapter nor a listener to rvBillAccountProcess; it only
        // stores the reference.
        target.rvBillAccountProcess = Utils.findRequiredViewAsType(source, R.id.rvBillAccountProcess, "field 'rvBillAccountProcess'", RecyclerView.class);
        target.tvAccountInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvAccountInfoTitle, "field 'tvAccountInfoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivArrowCompany, "field 'ivArrowCompany' and method 'onClick'");
        target.ivArrowCompany = Utils.castView(view, R.id.ivArrowCompany, "field 'ivArrowCompany'", ImageView.class);
        ivArrowCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
        // teamItem is the only CommonItem with a click listener; departmentItem, projectItem and
        // the other CommonItem fields are bound for display only.
        view = Utils.findRequiredView(source, R.id.teamItem, "field 'teamItem' and method 'onClick'");
        target.teamItem = Utils.castView(view, R.id.teamItem, "field 'teamItem'", CommonItem.class);
        teamItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.departmentItem = Utils.findRequiredViewAsType(source, R.id.departmentItem, "field 'departmentItem'", CommonItem.class);
        target.projectItem = Utils.findRequiredViewAsType(source, R.id.projectItem, "field 'projectItem'", CommonItem.class);
        // llComment is looked up without a cast, since its field needs no narrower type than View.
        target.llComment = Utils.findRequiredView(source, R.id.llComment, "field 'llComment'");
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
        // btnComment is typed as TextView, so the layout may use a Button there, as Button extends
        // TextView.
        view = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'onClick'");
        target.btnComment = Utils.castView(view, R.id.btnComment, "field 'btnComment'", TextView.class);
        btnCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The radio group itself gets no listener; each button below is wired to onClick
        // separately, so selections reach the activity as clicks rather than as checked-state
        // changes of the group.
        target.radioGroupBottom = Utils.findRequiredViewAsType(source, R.id.radioGroupBottom, "field 'radioGroupBottom'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rbSave, "field 'rbSave' and method 'onClick'");
        target.rbSave = Utils.castView(view, R.id.rbSave, "field 'rbSave'", RadioButton.class);
        rbSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSendToEmail, "field 'rbSendToEmail' and method 'onClick'");
        target.rbSendToEmail = Utils.castView(view, R.id.rbSendToEmail, "field 'rbSendToEmail'", RadioButton.class);
        rbSendToEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on each radio button repeats the same steps: find it untyped, cast it to
        // RadioButton, save the view for unbind and forward its clicks.
        view = Utils.findRequiredView(source, R.id.rbSubmitToApprove, "field 'rbSubmitToApprove' and method 'onClick'");
        target.rbSubmitToApprove = Utils.castView(view, R.id.rbSubmitToApprove, "field 'rbSubmitToApprove'", RadioButton.class);
        rbSubmitToApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSubmitToApprove2, "field 'rbSubmitToApprove2' and method 'onClick'");
        target.rbSubmitToApprove2 = Utils.castView(view, R.id.rbSubmitToApprove2, "field 'rbSubmitToApprove2'", RadioButton.class);
        rbSubmitToApprove2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbAgree, "field 'rbAgree' and method 'onClick'");
        target.rbAgree = Utils.castView(view, R.id.rbAgree, "field 'rbAgree'", RadioButton.class);
        rbAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbReject, "field 'rbReject' and method 'onClick'");
        target.rbReject = Utils.castView(view, R.id.rbReject, "field 'rbReject'", RadioButton.class);
        rbRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbRevoke, "field 'rbRevoke' and method 'onClick'");
        target.rbRevoke = Utils.castView(view, R.id.rbRevoke, "field 'rbRevoke'", RadioButton.class);
        rbRevokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbAccountVoucher, "field 'rbAccountVoucher' and method 'onClick'");
        target.rbAccountVoucher = Utils.castView(view, R.id.rbAccountVoucher, "field 'rbAccountVoucher'", RadioButton.class);
        rbAccountVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbFinish, "field 'rbFinish' and method 'onClick'");
        target.rbFinish = Utils.castView(view, R.id.rbFinish, "field 'rbFinish'", RadioButton.class);
        rbFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbRestartApprove, "field 'rbRestartApprove' and method 'onClick'");
        target.rbRestartApprove = Utils.castView(view, R.id.rbRestartApprove, "field 'rbRestartApprove'", RadioButton.class);
        rbRestartApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbForward, "field 'rbForward' and method 'onClick'");
        target.rbForward = Utils.castView(view, R.id.rbForward, "field 'rbForward'", RadioButton.class);
        rbForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Like every listener here, this one captures the final target parameter rather
                // than the field, so it would still call the activity's onClick after unbind nulls
                // this.target; detaching the listener in unbind is what stops such calls.
                target.onClick(p0);
            }
        });
    }

    /**
     * The null check on target turns a second call into an IllegalStateException rather than a
     * NullPointerException on the already cleared saved views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling all fifty-six target fields keeps the activity from holding on to the view tree
        // after unbinding.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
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
        target.llComment = null;
        target.etComment = null;
        target.btnComment = null;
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

        // Listeners are detached through the saved views, because the target's fields were just
        // cleared and can no longer reach them; each saved view is nulled right after.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        llFindOrganizationView.setOnClickListener(null);
        llFindOrganizationView = null;
        ivIconSetView.setOnClickListener(null);
        ivIconSetView = null;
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
        btnCommentView.setOnClickListener(null);
        btnCommentView = null;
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

        // Clearing target last is what arms the check at the start of unbind against a repeat
        // call.
        this.target = null;
    }
}
