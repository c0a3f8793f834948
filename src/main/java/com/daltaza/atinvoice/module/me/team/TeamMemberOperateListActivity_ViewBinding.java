/*
 * Binds TeamMemberOperateListActivity's views with Butter Knife. The title, team name, member
 * grid, radio group and empty-state ViewStub become plain field assignments. The back container
 * and the cancel and finish radio buttons also get debounced listeners that forward to the
 * activity's onClick. The retry view inside the stub is not bound here, because the activity wires
 * it itself after inflating. unbind nulls every field, detaches the three listeners and clears
 * target.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamMemberOperateListActivity_ViewBinding<T extends TeamMemberOperateListActivity> implements Unbinder {
  protected T target;

  private View rlLeftView;

  private View rbCancelView;

  private View rbFinishView;

  public TeamMemberOperateListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // Debouncing ignores repeat clicks until the main thread resets it, so a double tap on finish
    // sends one delete or transfer request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
    target.recycleTeamMember = Utils.findRequiredViewAsType(source, R.id.recycleTeamMember, "field 'recycleTeamMember'", RecyclerView.class);
    target.radioGroupQuick = Utils.findRequiredViewAsType(source, R.id.radioGroupQuick, "field 'radioGroupQuick'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rbCancel, "field 'rbCancel' and method 'onClick'");
    target.rbCancel = Utils.castView(view, R.id.rbCancel, "field 'rbCancel'", RadioButton.class);
    rbCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFinish, "field 'rbFinish' and method 'onClick'");
    target.rbFinish = Utils.castView(view, R.id.rbFinish, "field 'rbFinish'", RadioButton.class);
    rbFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field holds the ViewStub itself. Once inflated, the stub leaves the hierarchy, but this
    // reference still lets the activity call setVisibility on it.
    target.stub = Utils.findRequiredViewAsType(source, R.id.stub, "field 'stub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.tvTeamName = null;
    target.recycleTeamMember = null;
    target.radioGroupQuick = null;
    target.rbCancel = null;
    target.rbFinish = null;
    target.stub = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rbCancelView.setOnClickListener(null);
    rbCancelView = null;
    rbFinishView.setOnClickListener(null);
    rbFinishView = null;

    this.target = null;
  }
}
