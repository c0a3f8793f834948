/*
 * Binds the views of BillAccountCoverSelectActivity to its fields and routes clicks on rlLeft and
 * tvFinish to its onClick, undoing all of it on unbind. The constructor looks up each view by id
 * and fails if one is missing or of the wrong type. It keeps the two clickable views so their
 * listeners can be removed later.
 */
package com.daltaza.atinvoice.module.me.billaccount.cover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class BillAccountCoverSelectActivity_ViewBinding<T extends BillAccountCoverSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the click listeners set in the constructor.
   */
  private View rlLeftView;

  private View tvFinishView;

  public BillAccountCoverSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.recycleImage = Utils.findRequiredViewAsType(source, R.id.recycleImage, "field 'recycleImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivCover = null;
    target.recycleImage = null;
    target.tvFinish = null;

    // Removing the listeners drops their reference to target, so the activity is no longer held
    // through these views.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    this.target = null;
  }
}
