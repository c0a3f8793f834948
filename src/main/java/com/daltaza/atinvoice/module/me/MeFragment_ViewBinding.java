/*
 * Binds MeFragment's view fields to views found by id in an inflated layout, and sends clicks on
 * eleven of those views to the fragment's single onClick(View), which must then tell them apart by
 * id. The constructor does all the lookups and listener setup at once. unbind reverses this: it
 * nulls the eighteen fragment fields, removes each listener, and finally drops the fragment
 * reference. The private View fields are the state the two share, holding the clickable views so
 * their listeners can still be cleared after the fragment's own fields are gone.
 */
package com.daltaza.atinvoice.module.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.RoundImageView;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and that null is what makes
   * a second unbind throw.
   */
  protected T target;

  private View messageLayoutView;

  private View personInfoItemView;

  private View teamLayoutView;

  private View accountAndSecurityView;

  private View makeComplaintsView;

  private View myInvoiceTopView;

  private View settingView;

  private View helpCenterView;

  private View userNameView;

  private View roundIconView;

  /**
   * tvMyWeCoin has no field on the fragment, so this is the only reference through which its
   * listener is later removed.
   */
  private View tvMyWeCoinView;

  /**
   * source must contain every id used below. findRequiredView and findRequiredViewAsType throw an
   * IllegalStateException naming the quoted description if a view is missing, so a layout that
   * drops any of these ids fails here rather than later.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object can be stored on the fragment, kept in a
    // private field and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onClick'");
    // messageLayout is typed as a plain View, so it is stored without castView; compare
    // personInfoItem below, which is checked as CommonItem.
    target.messageLayout = view;
    messageLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled. This applies across all such listeners, so two quick taps on different items
    // run onClick only for the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personInfoItem, "field 'personInfoItem' and method 'onClick'");
    // castView checks the found view against CommonItem and throws with the field description on a
    // mismatch.
    target.personInfoItem = Utils.castView(view, R.id.personInfoItem, "field 'personInfoItem'", CommonItem.class);
    personInfoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // business, report and about are stored but get no listener from this binder, so onClick is
    // never called for them from here.
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.teamLayout, "field 'teamLayout' and method 'onClick'");
    target.teamLayout = view;
    teamLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountAndSecurity, "field 'accountAndSecurity' and method 'onClick'");
    target.accountAndSecurity = Utils.castView(view, R.id.accountAndSecurity, "field 'accountAndSecurity'", CommonItem.class);
    accountAndSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.makeComplaints, "field 'makeComplaints' and method 'onClick'");
    target.makeComplaints = Utils.castView(view, R.id.makeComplaints, "field 'makeComplaints'", CommonItem.class);
    makeComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.myInvoiceTop, "field 'myInvoiceTop' and method 'onClick'");
    target.myInvoiceTop = view;
    myInvoiceTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", CommonItem.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpCenter, "field 'helpCenter' and method 'onClick'");
    target.helpCenter = Utils.castView(view, R.id.helpCenter, "field 'helpCenter'", CommonItem.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.userName, "field 'userName' and method 'onClick'");
    target.userName = Utils.castView(view, R.id.userName, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.roundIcon, "field 'roundIcon' and method 'onClick'");
    target.roundIcon = Utils.castView(view, R.id.roundIcon, "field 'roundIcon'", RoundImageView.class);
    roundIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // root is kept as a plain View with no click handling.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // Only a listener is attached here; the description names just the method because the fragment
    // has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvMyWeCoin, "method 'onClick'");
    tvMyWeCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.messageLayout = null;
    target.tvMessageCount = null;
    target.personInfoItem = null;
    target.business = null;
    target.teamLayout = null;
    target.accountAndSecurity = null;
    target.makeComplaints = null;
    target.report = null;
    target.myInvoiceTop = null;
    target.about = null;
    target.setting = null;
    target.helpCenter = null;
    target.userName = null;
    target.roundIcon = null;
    target.root = null;

    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    personInfoItemView.setOnClickListener(null);
    personInfoItemView = null;
    teamLayoutView.setOnClickListener(null);
    teamLayoutView = null;
    accountAndSecurityView.setOnClickListener(null);
    accountAndSecurityView = null;
    makeComplaintsView.setOnClickListener(null);
    makeComplaintsView = null;
    myInvoiceTopView.setOnClickListener(null);
    myInvoiceTopView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    roundIconView.setOnClickListener(null);
    roundIconView = null;
    tvMyWeCoinView.setOnClickListener(null);
    tvMyWeCoinView = null;

    this.target = null;
  }
}
