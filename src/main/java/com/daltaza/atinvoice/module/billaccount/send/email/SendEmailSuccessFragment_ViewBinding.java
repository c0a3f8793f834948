/*
 * Binds SendEmailSuccessFragment's toolbar, back view, title and send button by id, and routes
 * clicks on the back view and the button to the fragment's onClick. unbind clears those fields and
 * listeners and may be called only once, since a second call finds target null and throws.
 */
package com.daltaza.atinvoice.module.billaccount.send.email;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class SendEmailSuccessFragment_ViewBinding<T extends SendEmailSuccessFragment> implements Unbinder {
  protected T target;

  private View rlLeftView;

  private View btnSendView;

  /**
   * findRequiredView throws IllegalStateException, naming the field, if an id is absent from
   * source, so all four views must exist in the inflated layout.
   */
  public SendEmailSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The view fields are kept only so their click listeners can be removed here before target is
   * cleared.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.btnSend = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    this.target = null;
  }
}
