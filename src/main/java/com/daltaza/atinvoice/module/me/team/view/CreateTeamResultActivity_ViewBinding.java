/*
 * Wires CreateTeamResultActivity's annotated views to its layout. The constructor finds and casts
 * each required view, stores it in the target, and attaches debouncing click listeners on rlLeft
 * and rbOperate that forward to target.onClick. unbind clears every field, both listeners and then
 * target, so calling it twice throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class CreateTeamResultActivity_ViewBinding<T extends CreateTeamResultActivity> implements Unbinder {
  protected T target;

  /**
   * Raw view kept so its listener can be removed in unbind, after target.rlLeft is nulled.
   */
  private View rlLeftView;

  private View rbOperateView;

  public CreateTeamResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no rlLeft.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivOperateResult = Utils.findRequiredViewAsType(source, R.id.ivOperateResult, "field 'ivOperateResult'", ImageView.class);
    target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tvResultTip, "field 'tvResultTip'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbOperate, "field 'rbOperate' and method 'onClick'");
    // castView throws an exception naming the field if the layout's rbOperate is not a
    // RadioButton.
    target.rbOperate = Utils.castView(view, R.id.rbOperate, "field 'rbOperate'", RadioButton.class);
    rbOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.ivOperateResult = null;
    target.tvResultTip = null;
    target.tvResult = null;
    target.tvReason = null;
    target.rbOperate = null;

    // Listeners are detached through the saved views, because the target fields were just set to
    // null.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rbOperateView.setOnClickListener(null);
    rbOperateView = null;

    this.target = null;
  }
}
