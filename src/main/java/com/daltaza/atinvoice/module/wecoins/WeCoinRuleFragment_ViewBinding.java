/*
 * Wires the coin rules fragment's toolbar, back area, title and rule text from its layout, sends
 * back-area clicks to the fragment's onClick, and undoes all of it on unbind.
 */
package com.daltaza.atinvoice.module.wecoins;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class WeCoinRuleFragment_ViewBinding<T extends WeCoinRuleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View rlLeftView;

  public WeCoinRuleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    view = target.rlLeft;
    this.rlLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRule1 = Utils.findRequiredViewAsType(source, R.id.tvRule1, "field 'tvRule1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any further unbind call throws instead of touching released
    // views.
    this.target = null;

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tvRule1 = null;

    this.rlLeftView.setOnClickListener(null);
    this.rlLeftView = null;
  }
}
