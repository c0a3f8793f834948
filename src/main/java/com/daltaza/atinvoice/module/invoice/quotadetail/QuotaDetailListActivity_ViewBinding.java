/*
 * ButterKnife binding for QuotaDetailListActivity. The constructor looks up each required view in
 * the source and assigns it to the activity's fields, and it sends clicks on rlLeft to onClick.
 * unbind clears those fields and the click listener, and it can run only once.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class QuotaDetailListActivity_ViewBinding<T extends QuotaDetailListActivity> implements Unbinder {
  protected T target;

  /**
   * A separate reference to rlLeft is kept so that unbind can remove its listener after the
   * target's field is set to null.
   */
  private View rlLeftView;

  public QuotaDetailListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView throws if the id is missing, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onClick runs once
    // for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabAmountDetail = Utils.findRequiredViewAsType(source, R.id.tabAmountDetail, "field 'tabAmountDetail'", TabLayout.class);
    target.vpAmountDetail = Utils.findRequiredViewAsType(source, R.id.vpAmountDetail, "field 'vpAmountDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tabAmountDetail = null;
    target.vpAmountDetail = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    this.target = null;
  }
}
