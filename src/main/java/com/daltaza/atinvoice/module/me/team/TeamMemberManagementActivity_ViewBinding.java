/*
 * Binds TeamMemberManagementActivity's views with Butter Knife, filling its toolbar, header texts,
 * member grid and container fields from the root view. Three views (the back container, the
 * add-members text and the view-more container) also get debounced click listeners that all
 * forward to the single onClick, which tells them apart by view id. The binding keeps its own
 * references to those three so unbind can detach their listeners before dropping the target.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamMemberManagementActivity_ViewBinding<T extends TeamMemberManagementActivity> implements Unbinder {
  protected T target;

  private View rlLeftView;

  private View tvIncreaseMembersView;

  private View flViewMoreMembersView;

  public TeamMemberManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its reset, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLeftMemberNumber = Utils.findRequiredViewAsType(source, R.id.tvLeftMemberNumber, "field 'tvLeftMemberNumber'", TextView.class);
    target.tvTotalLimitMemberNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalLimitMemberNumber, "field 'tvTotalLimitMemberNumber'", TextView.class);
    target.tvInvitedMemberNumber = Utils.findRequiredViewAsType(source, R.id.tvInvitedMemberNumber, "field 'tvInvitedMemberNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIncreaseMembers, "field 'tvIncreaseMembers' and method 'onClick'");
    target.tvIncreaseMembers = Utils.castView(view, R.id.tvIncreaseMembers, "field 'tvIncreaseMembers'", TextView.class);
    tvIncreaseMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycleTeamMember = Utils.findRequiredViewAsType(source, R.id.recycleTeamMember, "field 'recycleTeamMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flViewMoreMembers, "field 'flViewMoreMembers' and method 'onClick'");
    // This view is bound as a plain View with no cast, so any view type may carry this id in the
    // layout.
    target.flViewMoreMembers = view;
    flViewMoreMembersView = view;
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tvLeftMemberNumber = null;
    target.tvTotalLimitMemberNumber = null;
    target.tvInvitedMemberNumber = null;
    target.tvIncreaseMembers = null;
    target.recycleTeamMember = null;
    target.flViewMoreMembers = null;

    // Clearing the listeners removes the links that lead from these views back to the activity
    // through the anonymous listeners.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvIncreaseMembersView.setOnClickListener(null);
    tvIncreaseMembersView = null;
    flViewMoreMembersView.setOnClickListener(null);
    flViewMoreMembersView = null;

    this.target = null;
  }
}
