/*
 * Attaches InvoiceTopListActivity's annotated view fields to the inflated layout and wires its
 * three clickable controls to its onClick. The constructor finds each view by id in source and
 * assigns it into the target. unbind nulls those fields, removes the click listeners and clears
 * target, so it can run only once.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

public class InvoiceTopListActivity_ViewBinding<T extends InvoiceTopListActivity> implements Unbinder {
  /**
   * Cleared by unbind, which treats a null value here as a sign that it has already run.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the two fields below.
   */
  private View rlLeftView;

  private View ivMoreView;

  private View ivAddView;

  public InvoiceTopListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent from source, and the quoted text names the field
    // in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // The debouncing wrapper drops rapid repeat clicks, then forwards the tapped view to the
    // target's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SearchViewCancel.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = view;
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid and list get no listener here; the activity attaches their adapters and listeners
    // in initViews and bindListeners.
    target.recycleInvoiceTopRecord = Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTopRecord, "field 'recycleInvoiceTopRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = view;
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clInvoiceTopRecords = Utils.findRequiredView(source, R.id.clInvoiceTopRecords, "field 'clInvoiceTopRecords'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleInvoiceTop = Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTop, "field 'recycleInvoiceTop'", SwipeMenuRecyclerView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.line = null;
    target.etSearch = null;
    target.ivMore = null;
    target.recycleInvoiceTopRecord = null;
    target.ivAdd = null;
    target.clInvoiceTopRecords = null;
    target.swipeRefreshLayout = null;
    target.recycleInvoiceTop = null;
    target.parentView = null;

    // Removing the listeners stops later clicks from reaching a released activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;

    this.target = null;
  }
}
