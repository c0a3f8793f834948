/*
 * Connects TeamInvitationResultActivity's fields to the views of its inflated layout and forwards
 * clicks on rlLeft and tvPackageManagement to the activity's onClick. Each lookup goes through
 * ButterKnife's Utils, which throws when a required id is missing or has the wrong type, using the
 * description string to name the field. unbind clears the fields and listeners and can be called
 * only once.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamInvitationResultActivity_ViewBinding<T extends TeamInvitationResultActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are saved here because unbind needs them to clear their listeners after
   * the activity's fields are nulled.
   */
  private View viewRlLeft;

  private View viewTvPackageManagement;

  @UiThread
  public TeamInvitationResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // The package link is bound even when initView later hides it. A view set to GONE receives no
    // clicks, so onClick then sees only rlLeft.
    view = Utils.findRequiredView(source, R.id.tvPackageManagement, "field 'tvPackageManagement' and method 'onClick'");
    target.tvPackageManagement = Utils.castView(view, R.id.tvPackageManagement, "field 'tvPackageManagement'", TextView.class);
    viewTvPackageManagement = view;
    // Each debouncing listener drops rapid repeated clicks and hands the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target becomes null only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvPackageManagement = null;

    // Detaching listeners first means the views stop calling into the activity before the
    // references go.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewTvPackageManagement.setOnClickListener(null);
    viewTvPackageManagement = null;

    this.target = null;
  }
}
