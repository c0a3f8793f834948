/*
 * ButterKnife binder for SelectFeeTagDialogFragment. The constructor looks up each annotated view
 * in the source view, casts it into the fragment's field, and wires root, tvCompany, tvCreateTeam,
 * tvCancel and tvConfirm to the fragment's onClick. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may be called only once.
 */
package com.daltaza.atinvoice.view.dialogfragment;

import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.banner.RoundRectPageIndicator;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;
import com.daltaza.atinvoice.view.viewpager.WrapContentHeightViewPager;

public class SelectFeeTagDialogFragment_ViewBinding<T extends SelectFeeTagDialogFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. This includes tvCancel and
   * tvConfirm, which have no field in the fragment.
   */
  private View rootView;

  private View tvCompanyView;

  private View tvCreateTeamView;

  private View tvCancelView;

  private View tvConfirmView;

  public SelectFeeTagDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed id breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", ViewGroup.class);
    rootView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.tabLayoutFeeTag = Utils.findRequiredViewAsType(source, R.id.tabLayoutFeeTag, "field 'tabLayoutFeeTag'", EnhanceTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCompany, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.feeTagGroup = Utils.findRequiredViewAsType(source, R.id.feeTagGroup, "field 'feeTagGroup'", Group.class);
    target.vpFeeTag = Utils.findRequiredViewAsType(source, R.id.vpFeeTag, "field 'vpFeeTag'", WrapContentHeightViewPager.class);
    target.roundRectIndicator = Utils.findRequiredViewAsType(source, R.id.roundRectIndicator, "field 'roundRectIndicator'", RoundRectPageIndicator.class);
    target.createTeamGroup = Utils.findRequiredViewAsType(source, R.id.createTeamGroup, "field 'createTeamGroup'", Group.class);
    target.tvCreateTeamTip = Utils.findRequiredViewAsType(source, R.id.tvCreateTeamTip, "field 'tvCreateTeamTip'", TextView.class);
    target.tvCreateTeamTip1 = Utils.findRequiredViewAsType(source, R.id.tvCreateTeamTip1, "field 'tvCreateTeamTip1'", TextView.class);
    target.tvCreateTeamTip2 = Utils.findRequiredViewAsType(source, R.id.tvCreateTeamTip2, "field 'tvCreateTeamTip2'", TextView.class);
    target.tvCreateTeamTip3 = Utils.findRequiredViewAsType(source, R.id.tvCreateTeamTip3, "field 'tvCreateTeamTip3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCreateTeam, "field 'tvCreateTeam' and method 'onClick'");
    target.tvCreateTeam = Utils.castView(view, R.id.tvCreateTeam, "field 'tvCreateTeam'", TextView.class);
    tvCreateTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCancel and tvConfirm are bound only for their clicks; the fragment has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment no longer holds these views after unbind.
    target.root = null;
    target.tabLayoutFeeTag = null;
    target.tvCompany = null;
    target.feeTagGroup = null;
    target.vpFeeTag = null;
    target.roundRectIndicator = null;
    target.createTeamGroup = null;
    target.tvCreateTeamTip = null;
    target.tvCreateTeamTip1 = null;
    target.tvCreateTeamTip2 = null;
    target.tvCreateTeamTip3 = null;
    target.tvCreateTeam = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    rootView.setOnClickListener(null);
    rootView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvCreateTeamView.setOnClickListener(null);
    tvCreateTeamView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
