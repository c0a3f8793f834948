/*
 * Connects CreateTeamActivity's annotated fields and click method to the inflated layout. The
 * constructor looks up each required view by id, casts it, stores it in the target, and wires
 * rlLeft and btnCreate to target.onClick through a debouncing listener. unbind nulls the fields
 * and listeners; a second call throws IllegalStateException because target is already null.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class CreateTeamActivity_ViewBinding<T extends CreateTeamActivity> implements Unbinder {
  protected T target;

  private View rlLeftView;

  private View btnCreateView;

  public CreateTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception Butter Knife throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    // Kept so unbind can detach the listener after target.rlLeft has been cleared.
    rlLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.etTeamName, "field 'etTeamName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
    btnCreateView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.etTeamName = null;
    target.btnCreate = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;

    this.target = null;
  }
}
