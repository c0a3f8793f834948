/*
 * Connects ImportActivity's toolbar, back view and title to views in a source hierarchy, and sends
 * clicks on the back view to the activity's onClick. The constructor does all the binding. unbind
 * undoes it once by clearing the fields, the listener and the target, and a second call throws.
 */
package com.daltaza.atinvoice.module.home.importinvoice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class ImportActivity_ViewBinding<T extends ImportActivity> implements Unbinder {
  protected T target;

  private View viewRlLeft;

  public ImportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewRlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = viewRlLeft;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onClick once.
    viewRlLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // target doubles as the bound flag: it is null after unbind, so calling unbind again is an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;

    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;

    this.target = null;
  }
}
