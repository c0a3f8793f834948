/*
 * Binds the detail screen's toolbar, back button, title, tab layout and pager to the activity's
 * fields, and fails if any view is missing or has the wrong type. Only the back button gets a
 * debounced listener, which calls the activity's onClick. unbind nulls each field, removes the
 * back button's listener and clears the target, so calling it twice throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;

public class InvoiceTopDetailActivity_ViewBinding<T extends InvoiceTopDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View rlLeftView;

  public InvoiceTopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each lookup is independent, so binding order here need not follow field order in the
    // activity.
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutInvoiceTop, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    target.vpInvoiceTop = Utils.findRequiredViewAsType(source, R.id.vpInvoiceTop, "field 'vpInvoiceTop'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.mEnhanceTabLayout = null;
    target.vpInvoiceTop = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    this.target = null;
  }
}
