/*
 * Binds TeamBillAccountListFragment's annotated views to the fragment layout. The constructor
 * looks up each required view by id, casts it and assigns it to the target. Only rlLeft also gets
 * a debouncing click listener that forwards to target.onClick. unbind nulls every field, detaches
 * that listener and clears target, so a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

public class TeamBillAccountListFragment_ViewBinding<T extends TeamBillAccountListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after target.rlLeft is set to null.
   */
  private View rlLeftView;

  public TeamBillAccountListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // Debounced, so a click arriving before the previous one is handled is ignored before onClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_unamortized, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLvBooking = Utils.findRequiredViewAsType(source, R.id.lv_unamortized, "field 'mLvBooking'", SwipRefreshListView.class);
    // view_none_info is declared as a plain View, so no cast type is given.
    target.view_none_info = Utils.findRequiredView(source, R.id.view_none_info, "field 'view_none_info'");
    target.invoiceEntry = Utils.findRequiredViewAsType(source, R.id.invoiceEntry, "field 'invoiceEntry'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.mLvBooking = null;
    target.view_none_info = null;
    target.invoiceEntry = null;

    // The listener is detached through the saved view, because target.rlLeft was just cleared.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    this.target = null;
  }
}
