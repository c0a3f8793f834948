/*
 * Binds TeamListActivity's layout views into its fields and forwards clicks on rlLeft, ivRight and
 * btnCreateTeam to the activity's onClick through ButterKnife listeners. Each required view is
 * looked up in the source view and cast to its field type. A missing id or wrong type fails at
 * once, naming the field. unbind clears the fields, detaches the three listeners and nulls target,
 * so it may run only once.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

public class TeamListActivity_ViewBinding<T extends TeamListActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach exactly the listeners installed
   * here.
   */
  private View viewRlLeft;

  private View viewIvRight;

  private View viewBtnCreateTeam;

  @UiThread
  public TeamListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that also get a click listener are found with findRequiredView and then cast with
    // castView. Plain fields use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // Every listener passes the clicked view to the same onClick, which tells the views apart by
    // id. The debouncing base class filters out repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cast checks against SearchViewCancel and SwipeMenuRecyclerView, so the layout must use
    // those exact view classes, or binding throws.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchViewCancel.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleTeam = Utils.findRequiredViewAsType(source, R.id.recycleTeam, "field 'recycleTeam'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCreateTeam, "field 'btnCreateTeam' and method 'onClick'");
    target.btnCreateTeam = Utils.castView(view, R.id.btnCreateTeam, "field 'btnCreateTeam'", Button.class);
    viewBtnCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // parentView is the container that TeamListActivity passes to EmptyViewManager when it builds
    // the empty state.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is nulled only at the end of a completed call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field, so the activity holds no view references after unbinding.
    target.rlLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
    target.recycleTeam = null;
    target.btnCreateTeam = null;
    target.parentView = null;

    // Removing the listeners keeps the views from holding the activity through them after
    // unbinding.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewBtnCreateTeam.setOnClickListener(null);
    viewBtnCreateTeam = null;

    this.target = null;
  }
}
