/*
 * Wires ETCCashOutModeSelectionActivity to its inflated layout. It stores the toolbar, back area
 * and title in the activity's fields. It sends taps on the back area and on both payment options
 * to the activity's OnClick. Clicks go through DebouncingOnClickListener, so a rapid repeat tap is
 * dropped. unbind clears the activity fields and the click listeners and can run only once.
 */
package com.daltaza.atinvoice.module.etc;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class ETCCashOutModeSelectionActivity_ViewBinding<T extends ETCCashOutModeSelectionActivity> implements Unbinder {
  protected T target;

  /**
   * Views are held here so unbind can remove their click listeners. The two payment option views
   * are not stored on the activity, so these are the only references to them.
   */
  private View rlLeftView;

  private View llAlipayView;

  private View llBankAccountView;

  public ETCCashOutModeSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from the layout, and the quoted text names the field or method
    // that needed it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'OnClick'");
    target.rlLeft = view;
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The Alipay and bank rows are only click targets, so nothing is written to the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.llAlipay, "method 'OnClick'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBankAccount, "method 'OnClick'");
    llBankAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llBankAccountView.setOnClickListener(null);
    llBankAccountView = null;

    // Dropping the target lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
