/*
 * Attaches InvoiceTopRecordsFragment's annotated view fields to the inflated layout and routes
 * clicks on its back control to the fragment's onClick. unbind nulls those fields, removes the one
 * listener and clears target, so a second call throws.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class InvoiceTopRecordsFragment_ViewBinding<T extends InvoiceTopRecordsFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View rlLeftView;

  public InvoiceTopRecordsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is absent from source, and the quoted text names the field
    // in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // Debouncing drops rapid repeat taps before forwarding the view to onClick, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SearchViewCancel.class);
    // recycle gets no adapter or listener here; the fragment sets those in initViews and
    // bindListeners.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", SwipeMenuRecyclerView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.recycle = null;
    target.parentView = null;

    // Removing the listener keeps later taps from reaching a released fragment.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    this.target = null;
  }
}
