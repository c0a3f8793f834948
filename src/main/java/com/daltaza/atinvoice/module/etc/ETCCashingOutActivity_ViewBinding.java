/*
 * Wires ETCCashingOutActivity to its inflated layout. It looks up the toolbar, back area, title,
 * free-process entry, recommend button and its text, and writes each into the activity's fields.
 * Taps on the back area and the recommend button go through DebouncingOnClickListener to the
 * activity's OnClick, which drops rapid repeat taps. unbind nulls every field it set and removes
 * both click listeners. It must run at most once, because a second call throws
 * IllegalStateException.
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

public class ETCCashingOutActivity_ViewBinding<T extends ETCCashingOutActivity> implements Unbinder {
  protected T target;

  private View rlLeftView;

  /**
   * Kept here so unbind can remove the listener without reading the activity field, which it also
   * nulls.
   */
  private View llRecommendView;

  public ETCCashingOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // No type is given, so the view is stored as a plain View, matching the field's declared type.
    target.flFreeProcess = Utils.findRequiredView(source, R.id.flFreeProcess, "field 'flFreeProcess'");
    view = Utils.findRequiredView(source, R.id.llRecommend, "field 'llRecommend' and method 'OnClick'");
    target.llRecommend = view;
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.flFreeProcess = null;
    target.llRecommend = null;
    // Every field set in the constructor is nulled so the activity holds no view references after
    // unbinding.
    target.tvRecommend = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;

    this.target = null;
  }
}
