/*
 * Wires a MailActivity to its inflated layout by looking up each annotated view in source and
 * assigning it to the activity's fields. It also attaches debounced listeners to the back area and
 * the copy button, and both forward to OnClick. unbind reverses every step and may run only once
 * per binding.
 */
package com.daltaza.atinvoice.module.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class MailActivity_ViewBinding<T extends MailActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the listener-bearing views so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewRlLeft;

  private View viewCopyEMail;

  public MailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'OnClick'");
    target.rlLeft = view;
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvEMail = Utils.findRequiredViewAsType(source, R.id.tvEMail, "field 'tvEMail'", TextView.class);
    target.tvOldEMail = Utils.findRequiredViewAsType(source, R.id.tvOldEMail, "field 'tvOldEMail'", TextView.class);
    target.tvTip13 = Utils.findRequiredViewAsType(source, R.id.tvTip13, "field 'tvTip13'", TextView.class);
    target.tvTip14 = Utils.findRequiredViewAsType(source, R.id.tvTip14, "field 'tvTip14'", TextView.class);
    target.tvTip22 = Utils.findRequiredViewAsType(source, R.id.tvTip22, "field 'tvTip22'", TextView.class);
    target.tvTip32 = Utils.findRequiredViewAsType(source, R.id.tvTip32, "field 'tvTip32'", TextView.class);
    // The copy button has no field on the activity, so this binding is the only holder of its
    // reference.
    view = Utils.findRequiredView(source, R.id.tvCopyEMail, "method 'OnClick'");
    viewCopyEMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tvEMail = null;
    target.tvOldEMail = null;
    target.tvTip13 = null;
    target.tvTip14 = null;
    target.tvTip22 = null;
    target.tvTip32 = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewCopyEMail.setOnClickListener(null);
    viewCopyEMail = null;

    this.target = null;
  }
}
