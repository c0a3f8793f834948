/*
 * Connects CreateTeamActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required id in the source view and casts it where the field has a
 * concrete type. It stores the result in the target and gives the back area and the create button
 * a debouncing listener that forwards to target.onClick. unbind reverses this by nulling the four
 * fields and detaching both listeners. A second unbind throws because target was already cleared.
 */
package com.daltaza.atinvoice.module.me.team;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class CreateTeamActivity_ViewBinding<T extends CreateTeamActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the activity's own field holds
   * the same view.
   */
  private View rlLeftView;

  private View btnCreateView;

  public CreateTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener ignores repeat taps that arrive while an earlier one is still being
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.teamItem = Utils.findRequiredViewAsType(source, R.id.teamItem, "field 'teamItem'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks bindings already released, so this guard makes a repeated unbind fail
    // loudly instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.teamItem = null;
    target.btnCreate = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    btnCreateView.setOnClickListener(null);
    btnCreateView = null;

    this.target = null;
  }
}
