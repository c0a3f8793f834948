/*
 * Connects SelectTeamActivity's annotated fields and onClick to the layout. The constructor looks
 * up each required id in the source view and casts it when the field has a concrete type. It gives
 * the back area, tvAddTeam and tvNext a debouncing listener that calls target.onClick. unbind
 * nulls all eight fields, detaches the three listeners and clears target, so a second unbind
 * throws.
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

public class SelectTeamActivity_ViewBinding<T extends SelectTeamActivity> implements Unbinder {
  protected T target;

  private View rlLeftView;

  private View tvAddTeamView;

  /**
   * Kept, like the other two listener views, only so unbind can remove its click listener.
   */
  private View tvNextView;

  public SelectTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener forwards one tap to the activity's onClick and ignores taps that
    // come while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // llBillAccountTip is a plain View field, so it is looked up without a type cast, unlike its
    // neighbours.
    target.llBillAccountTip = Utils.findRequiredView(source, R.id.llBillAccountTip, "field 'llBillAccountTip'");
    target.recycleSelectTeam = Utils.findRequiredViewAsType(source, R.id.recycleSelectTeam, "field 'recycleSelectTeam'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAddTeam, "field 'tvAddTeam' and method 'onClick'");
    target.tvAddTeam = Utils.castView(view, R.id.tvAddTeam, "field 'tvAddTeam'", TextView.class);
    tvAddTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    // target is nulled at the end of a successful unbind, so this guard turns a repeated call into
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.parentView = null;
    target.swipeRefreshLayout = null;
    target.llBillAccountTip = null;
    target.recycleSelectTeam = null;
    target.tvAddTeam = null;
    target.tvNext = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    tvAddTeamView.setOnClickListener(null);
    tvAddTeamView = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
