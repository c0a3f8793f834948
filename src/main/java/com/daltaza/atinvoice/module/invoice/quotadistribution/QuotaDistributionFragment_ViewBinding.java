/*
 * Fills the fragment's annotated fields with views found by id in the inflated layout, and
 * connects the back arrow, reset and confirm views to the fragment's onClick. Those three
 * clickable views are also kept here so unbind can remove their listeners before dropping every
 * reference. Each instance binds once in its constructor and can be unbound once.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class QuotaDistributionFragment_ViewBinding<T extends QuotaDistributionFragment> implements Unbinder {
  protected T target;

  private View rlLeftView;

  private View tvResetView;

  private View tvConfirmView;

  public QuotaDistributionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is missing, so every bound id
    // must exist in the fragment's layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    rlLeftView = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    // DebouncingOnClickListener drops a rapid second click, so a double tap does not run onClick
    // twice.
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.batchDistributionNumberItem = Utils.findRequiredViewAsType(source, R.id.batchDistributionNumberItem, "field 'batchDistributionNumberItem'", CommonItem.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleQuotaDistribution = Utils.findRequiredViewAsType(source, R.id.recycleQuotaDistribution, "field 'recycleQuotaDistribution'", SwipeMenuRecyclerView.class);
    // The view is found first and cast separately so the plain reference can be kept for
    // unbinding.
    View view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    tvResetView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamSurplusQuota = Utils.findRequiredViewAsType(source, R.id.tvTeamSurplusQuota, "field 'tvTeamSurplusQuota'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmDistribute, "field 'tvConfirmDistribute' and method 'onClick'");
    target.tvConfirmDistribute = Utils.castView(view, R.id.tvConfirmDistribute, "field 'tvConfirmDistribute'", TextView.class);
    tvConfirmView = view;
    tvConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.batchDistributionNumberItem = null;
    target.swipeRefreshLayout = null;
    target.recycleQuotaDistribution = null;
    target.tvReset = null;
    target.tvTeamSurplusQuota = null;
    target.tvConfirmDistribute = null;

    // Listeners are removed from the kept views so those views no longer reach the fragment
    // through them.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
