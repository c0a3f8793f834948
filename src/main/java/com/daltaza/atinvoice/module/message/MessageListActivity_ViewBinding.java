/*
 * Wires MessageListActivity's view fields to the inflated layout and connects its back area to
 * onClick. The constructor does all lookups and unbind undoes them. Every lookup is required, so a
 * layout missing any of these ids fails in the constructor. unbind may run once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.daltaza.atinvoice.module.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View rlLeftView;

  public MessageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.swipeRefreshListView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshListView, "field 'swipeRefreshListView'", SwipRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshListView = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    this.target = null;
  }
}
