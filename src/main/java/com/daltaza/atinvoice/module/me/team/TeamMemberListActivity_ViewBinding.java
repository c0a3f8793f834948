/*
 * Binds TeamMemberListActivity's views with Butter Knife. The constructor looks up the back
 * container, title, parent view, pull-to-refresh layout and swipe-menu list in the given root view
 * and stores them in the activity's fields. Clicks on the back container go to the activity's
 * onClick, and unbind undoes all of this.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;

public class TeamMemberListActivity_ViewBinding<T extends TeamMemberListActivity> implements Unbinder {
  protected T target;

  private View rlLeftView;

  public TeamMemberListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id, so a renamed id
    // breaks the screen at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleTeamMember = Utils.findRequiredViewAsType(source, R.id.recycleTeamMember, "field 'recycleTeamMember'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.parentView = null;
    target.swipeRefreshLayout = null;
    target.recycleTeamMember = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    this.target = null;
  }
}
