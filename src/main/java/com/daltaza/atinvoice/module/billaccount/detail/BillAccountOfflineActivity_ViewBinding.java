/*
 * Connects a BillAccountOfflineActivity to the views of its inflated layout through ButterKnife.
 * The constructor looks up each view by resource id under the given root and casts it where the
 * target field needs a specific type. It then stores the view in the activity's field and, for
 * seventeen views, installs a debounced click listener that forwards to the activity's single
 * onClick(View). The clickable views are also kept in private fields of this binder, because
 * unbind needs them to detach those listeners after it has cleared the activity's fields. unbind
 * can succeed only once, and the binder holds the target until then.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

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
 * T may be BillAccountOfflineActivity or any subclass, so the same binder fills the fields a
 * subclass inherits.
 */
public class BillAccountOfflineActivity_ViewBinding<T extends BillAccountOfflineActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it for null to detect a second call.
   */
  protected T target;

  /**
   * Each ...View field holds one clickable view, the same object assigned to the matching target
   * field, so unbind can still remove its listener after the target fields are nulled.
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

  private View rbMarkPaymentView;

  /**
   * source is the root searched for every id. Every lookup is required, so a layout lacking any of
   * these ids, or holding a view of the wrong class under one, makes construction throw at that
   * point, after the earlier fields have already been set on target.
   */
  public BillAccountOfflineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and cast; the quoted description appears only in the
    // exception message when the id is missing or the class does not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // For a clickable view the lookup and cast are split: the raw View goes into the local view so
    // it can be stored and given a listener. rlLeft's target field takes the View without a cast,
    // as do llFindOrganization and llSelectBillList.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. Two taps that land before that post runs, even on two
    // different views in this binder, therefore deliver only the first to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter captured by the anonymous class. Every
        // listener calls the same method with the clicked view, so the activity can tell the
        // seventeen sources apart only from v.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFollowPublicAccountTip, "field 'tvFollowPublicAccountTip' and method 'onClick'");
    // castView checks the already-found view against TextView and reports a mismatch under this
    // field's description.
    target.tvFollowPublicAccountTip = Utils.castView(view, R.id.tvFollowPublicAccountTip, "field 'tvFollowPublicAccountTip'", TextView.class);
    tvFollowPublicAccountTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvApproverNotInTeam = Utils.findRequiredViewAsType(source, R.id.tvApproverNotInTeam, "field 'tvApproverNotInTeam'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BillAccountScrollview.class);
    view = Utils.findRequiredView(source, R.id.llFindOrganization, "field 'llFindOrganization' and method 'onClick'");
    target.llFindOrganization = view;
    llFindOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFindOrganization = Utils.findRequiredViewAsType(source, R.id.tvFindOrganization, "field 'tvFindOrganization'", TextView.class);
    target.rivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait'", ImageView.class);
    // The layout id ivCoverSetting is stored in the field ivIconSet, so searching for the id will
    // not turn up the field name.
    view = Utils.findRequiredView(source, R.id.ivCoverSetting, "field 'ivIconSet' and method 'onClick'");
    target.ivIconSet = Utils.castView(view, R.id.ivCoverSetting, "field 'ivIconSet'", ImageView.class);
    ivCoverSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivBillAccountBg = Utils.findRequiredViewAsType(source, R.id.ivBillAccountBg, "field 'ivBillAccountBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode' and method 'onClick'");
    target.ivQRCode = Utils.castView(view, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    ivQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
    target.etApplicant = Utils.findRequiredViewAsType(source, R.id.etApplicant, "field 'etApplicant'", EditText.class);
    target.rlTotalMoney = Utils.findRequiredViewAsType(source, R.id.rlTotalMoney, "field 'rlTotalMoney'", RelativeLayout.class);
    target.tvHeaderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvHeaderTotalMoney, "field 'tvHeaderTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tvReason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuickKeepAccount, "field 'tvQuickKeepAccount' and method 'onClick'");
    target.tvQuickKeepAccount = Utils.castView(view, R.id.tvQuickKeepAccount, "field 'tvQuickKeepAccount'", TextView.class);
    tvQuickKeepAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail' and method 'onClick'");
    target.ivArrowDetail = Utils.castView(view, R.id.ivArrowDetail, "field 'ivArrowDetail'", ImageView.class);
    ivArrowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.llAccountDetail, "field 'llAccountDetail'", LinearLayout.class);
    // The cast accepts this class or a subclass; a view of any other class under this id fails the
    // cast and stops binding here.
    target.lvAccountDetail = Utils.findRequiredViewAsType(source, R.id.lvAccountDetail, "field 'lvAccountDetail'", SwipRefreshListView.class);
    target.tvSelectInvoiceList = Utils.findRequiredViewAsType(source, R.id.tvSelectInvoiceList, "field 'tvSelectInvoiceList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectBillList, "field 'llSelectBillList' and method 'onClick'");
    target.llSelectBillList = view;
    llSelectBillListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.llReceive, "field 'llReceive'", LinearLayout.class);
    // payMethodItem and payMethodItemLook are bound without listeners; only views that get a
    // listener here also get a matching ...View field.
    target.payMethodItem = Utils.findRequiredViewAsType(source, R.id.payMethodItem, "field 'payMethodItem'", BillAccountDetailRadioGroupItem.class);
    target.payMethodItemLook = Utils.findRequiredViewAsType(source, R.id.payMethodItemLook, "field 'payMethodItemLook'", CommonItem.class);
    target.receiverItem = Utils.findRequiredViewAsType(source, R.id.receiverItem, "field 'receiverItem'", CommonItem.class);
    target.openBankItem = Utils.findRequiredViewAsType(source, R.id.openBankItem, "field 'openBankItem'", CommonItem.class);
    target.receiveAccountItem = Utils.findRequiredViewAsType(source, R.id.receiveAccountItem, "field 'receiveAccountItem'", CommonItem.class);
    target.remarkItem = Utils.findRequiredViewAsType(source, R.id.remarkItem, "field 'remarkItem'", CommonItem.class);
    target.tvAccountInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvAccountInfoTitle, "field 'tvAccountInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivArrowCompany, "field 'ivArrowCompany' and method 'onClick'");
    target.ivArrowCompany = Utils.castView(view, R.id.ivArrowCompany, "field 'ivArrowCompany'", ImageView.class);
    ivArrowCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    // The team, department and project items are both typed CommonItem fields and click sources,
    // so each needs the split lookup, the cast and a stored View.
    view = Utils.findRequiredView(source, R.id.teamItem, "field 'teamItem' and method 'onClick'");
    target.teamItem = Utils.castView(view, R.id.teamItem, "field 'teamItem'", CommonItem.class);
    teamItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.departmentItem, "field 'departmentItem' and method 'onClick'");
    target.departmentItem = Utils.castView(view, R.id.departmentItem, "field 'departmentItem'", CommonItem.class);
    departmentItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.projectItem, "field 'projectItem' and method 'onClick'");
    target.projectItem = Utils.castView(view, R.id.projectItem, "field 'projectItem'", CommonItem.class);
    projectItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // radioGroupBottom is bound only as a field. Clicks on rbSave, rbSendToEmail and rbMarkPayment
    // reach onClick through their own listeners below, not through the group.
    target.radioGroupBottom = Utils.findRequiredViewAsType(source, R.id.radioGroupBottom, "field 'radioGroupBottom'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rbSave, "field 'rbSave' and method 'onClick'");
    target.rbSave = Utils.castView(view, R.id.rbSave, "field 'rbSave'", RadioButton.class);
    rbSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSendToEmail, "field 'rbSendToEmail' and method 'onClick'");
    target.rbSendToEmail = Utils.castView(view, R.id.rbSendToEmail, "field 'rbSendToEmail'", RadioButton.class);
    rbSendToEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMarkPayment, "field 'rbMarkPayment' and method 'onClick'");
    target.rbMarkPayment = Utils.castView(view, R.id.rbMarkPayment, "field 'rbMarkPayment'", RadioButton.class);
    rbMarkPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every reference this binding created, first in the activity and then in itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling goes through the local copy because this.target is cleared only at the end. The
    // order is activity fields, then listeners, then the target reference.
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
    target.tvAccountInfoTitle = null;
    target.ivArrowCompany = null;
    target.llCompany = null;
    target.teamItem = null;
    target.departmentItem = null;
    target.projectItem = null;
    target.radioGroupBottom = null;
    target.rbSave = null;
    target.rbSendToEmail = null;
    target.rbMarkPayment = null;

    // Detaching each listener drops the anonymous class that captured the activity, so a view that
    // outlives the activity no longer keeps it reachable. The binder's own view field is then
    // nulled as well.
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
    rbMarkPaymentView.setOnClickListener(null);
    rbMarkPaymentView = null;

    // Cleared last, this is the value the null check above reads on any later call.
    this.target = null;
  }
}
