/*
 * Binds the toolbar, title, tab layout and pager of AskForInvoiceRecordActivity by id and routes
 * clicks on rlLeft to its onClick. unbind clears these fields and the listener, and throws if it
 * is called a second time.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class AskForInvoiceRecordActivity_ViewBinding<T extends AskForInvoiceRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Private copy of rlLeft, so its listener can still be removed after the activity field is
   * nulled.
   */
  private View viewRlLeft;

  public AskForInvoiceRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The chained assignment stores the one view it finds both in the activity field and in
    // viewRlLeft.
    viewRlLeft = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    viewRlLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tabRecord, "field 'tabRecord'", TabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vpRecord, "field 'vpRecord'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind passes this check; target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tabRecord = null;
    target.vpRecord = null;

    // Goes through the private copy because target.rlLeft was set to null just above.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
  }
}
