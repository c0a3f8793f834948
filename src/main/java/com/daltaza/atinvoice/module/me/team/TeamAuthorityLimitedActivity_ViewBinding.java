/*
 * Binds TeamAuthorityLimitedActivity's layout views into its fields and routes clicks on rlLeft
 * and tvBtn to the activity's onClick. Lookups go through ButterKnife's Utils, which throws when a
 * required id is absent or has the wrong type, naming the field in the message. The constructor
 * installs the bindings, and unbind reverses them and may run only once.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamAuthorityLimitedActivity_ViewBinding<T extends TeamAuthorityLimitedActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listeners installed on these two views.
   */
  private View viewRlLeft;

  private View viewTvBtn;

  @UiThread
  public TeamAuthorityLimitedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used for views that also get a listener. Plain fields use
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // ButterKnife's debouncing listener filters out repeated clicks in quick succession before
    // passing the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclePrivilege = Utils.findRequiredViewAsType(source, R.id.recyclePrivilege, "field 'recyclePrivilege'", RecyclerView.class);
    target.recycleDockedERPSoftware = Utils.findRequiredViewAsType(source, R.id.recycleDockedERPSoftware, "field 'recycleDockedERPSoftware'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvBtn = null;
    target.recyclePrivilege = null;
    target.recycleDockedERPSoftware = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;

    this.target = null;
  }
}
