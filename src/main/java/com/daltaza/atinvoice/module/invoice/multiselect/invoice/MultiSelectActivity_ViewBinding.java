/*
 * Attaches the screen's views to MultiSelectActivity fields and routes clicks on the save text to
 * the activity's onClick. Every lookup is required, so a missing id throws during construction.
 * The save view is kept in a field of its own so that unbind, after nulling the activity's fields,
 * can remove the click listener. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

public class MultiSelectActivity_ViewBinding<T extends MultiSelectActivity> implements Unbinder {
  protected T target;

  private View tvSaveView;

  public MultiSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlLeft = butterknife.internal.Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SearchViewCancel.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Field recycleInvoice is filled from the id recycleInvoiceTop; renaming either side must keep
    // this pairing.
    target.recycleInvoice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTop, "field 'recycleInvoice'", SwipeMenuRecyclerView.class);
    target.parentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    View view;
    // Looked up as a plain view first, so one reference serves both the typed field and the click
    // listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = butterknife.internal.Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    target.etSearch = null;
    target.swipeRefreshLayout = null;
    target.recycleInvoice = null;
    target.parentView = null;
    target.tvSave = null;

    // Removing the listener drops its reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
