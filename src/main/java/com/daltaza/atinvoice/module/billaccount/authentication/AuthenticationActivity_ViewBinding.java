/*
 * Connects AuthenticationActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id in the given root view, casts it where a typed
 * field needs that, and stores it in the target's field. Five clickable views (rlLeft, ivMore and
 * the three radio buttons) get a DebouncingOnClickListener that forwards to target.onClick, and
 * each of these views is also kept in a private field. unbind reverses this: it clears every
 * target field, removes the five listeners and drops the target. A second call to unbind throws.
 */
package com.daltaza.atinvoice.module.billaccount.authentication;

import android.support.annotation.CallSuper;
import android.view.View;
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
import com.daltaza.atinvoice.view.RoundImageView;
import com.daltaza.atinvoice.view.businessview.AuthenticationInfoItem;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses this field to detect being called twice.
   */
  protected T target;

  /**
   * Keeps the rlLeft view so unbind can remove its click listener; the field name is used as it
   * stands.
   */
  private View applyCodeView;

  private View ivMoreView;

  private View rbAssistView;

  private View rbOneKeyView;

  private View rbCancelView;

  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the id is missing from the
    // layout, naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    applyCodeView = view;
    // The debouncing wrapper drops taps that arrive too soon after a previous one, then calls the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait'", RoundImageView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.ivAuthentication, "field 'ivAuthentication'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.nameItem = Utils.findRequiredViewAsType(source, R.id.nameItem, "field 'nameItem'", AuthenticationInfoItem.class);
    target.authenticationStatusItem = Utils.findRequiredViewAsType(source, R.id.authenticationStatusItem, "field 'authenticationStatusItem'", AuthenticationInfoItem.class);
    target.companyNameItem = Utils.findRequiredViewAsType(source, R.id.companyNameItem, "field 'companyNameItem'", AuthenticationInfoItem.class);
    target.departmentItem = Utils.findRequiredViewAsType(source, R.id.departmentItem, "field 'departmentItem'", AuthenticationInfoItem.class);
    target.companyJobItem = Utils.findRequiredViewAsType(source, R.id.companyJobItem, "field 'companyJobItem'", AuthenticationInfoItem.class);
    target.telItem = Utils.findRequiredViewAsType(source, R.id.telItem, "field 'telItem'", AuthenticationInfoItem.class);
    // rlBottomTitle and ivMore are declared as plain View fields, so they are stored without a
    // typed cast.
    target.rlBottomTitle = Utils.findRequiredView(source, R.id.rlBottomTitle, "field 'rlBottomTitle'");
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = view;
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    target.applyCodeItem = Utils.findRequiredViewAsType(source, R.id.applyCodeItem, "field 'applyCodeItem'", CommonItem.class);
    target.billerItem = Utils.findRequiredViewAsType(source, R.id.billerItem, "field 'billerItem'", CommonItem.class);
    target.timeItem = Utils.findRequiredViewAsType(source, R.id.timeItem, "field 'timeItem'", CommonItem.class);
    target.billAmountItem = Utils.findRequiredViewAsType(source, R.id.billAmountItem, "field 'billAmountItem'", CommonItem.class);
    target.billReasonItem = Utils.findRequiredViewAsType(source, R.id.billReasonItem, "field 'billReasonItem'", CommonItem.class);
    target.operateItem = Utils.findRequiredViewAsType(source, R.id.operateItem, "field 'operateItem'", CommonItem.class);
    target.approvalOpinionItem = Utils.findRequiredViewAsType(source, R.id.approvalOpinionItem, "field 'approvalOpinionItem'", CommonItem.class);
    // The three radio buttons each receive the same forwarding listener. Taps on them therefore
    // run the activity's validation and submission logic.
    view = Utils.findRequiredView(source, R.id.rbAssistAuthentication, "field 'rbAssistAuthentication' and method 'onClick'");
    target.rbAssistAuthentication = Utils.castView(view, R.id.rbAssistAuthentication, "field 'rbAssistAuthentication'", RadioButton.class);
    rbAssistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOneKeyAuthentication, "field 'rbOneKeyAuthentication' and method 'onClick'");
    target.rbOneKeyAuthentication = Utils.castView(view, R.id.rbOneKeyAuthentication, "field 'rbOneKeyAuthentication'", RadioButton.class);
    rbOneKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbCancelAuthentication, "field 'rbCancelAuthentication' and method 'onClick'");
    target.rbCancelAuthentication = Utils.castView(view, R.id.rbCancelAuthentication, "field 'rbCancelAuthentication'", RadioButton.class);
    rbCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up last because the group has no click binding; the activity only checks buttons and
    // changes visibility through it.
    target.radioGroupBottom = Utils.findRequiredViewAsType(source, R.id.radioGroupBottom, "field 'radioGroupBottom'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.rivHeadPortrait = null;
    target.ivAuthentication = null;
    target.tvName = null;
    target.nameItem = null;
    target.authenticationStatusItem = null;
    target.companyNameItem = null;
    target.departmentItem = null;
    target.companyJobItem = null;
    target.telItem = null;
    target.rlBottomTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.applyCodeItem = null;
    target.billerItem = null;
    target.timeItem = null;
    target.billAmountItem = null;
    target.billReasonItem = null;
    target.operateItem = null;
    target.approvalOpinionItem = null;
    target.rbAssistAuthentication = null;
    target.rbOneKeyAuthentication = null;
    target.rbCancelAuthentication = null;
    target.radioGroupBottom = null;

    // Listeners are removed from the saved view references, not from the target fields, which have
    // already been set to null above.
    applyCodeView.setOnClickListener(null);
    applyCodeView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    rbAssistView.setOnClickListener(null);
    rbAssistView = null;
    rbOneKeyView.setOnClickListener(null);
    rbOneKeyView = null;
    rbCancelView.setOnClickListener(null);
    rbCancelView = null;

    // Clearing the target makes any later unbind fail the guard check.
    this.target = null;
  }
}
