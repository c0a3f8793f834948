/*
 * Connects MyGiftFragment's toolbar, title, container, refresh layout and gift list fields to
 * views in its layout, and sends clicks on rlLeft to the fragment's onClick. unbind nulls those
 * fields, removes the rlLeft listener and then drops the target, so a second call throws.
 */
package com.daltaza.atinvoice.module.wecoins.mygift;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;

public class MyGiftFragment_ViewBinding<T extends MyGiftFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after target.rlLeft has been nulled.
   */
  private View rlLeftView;

  public MyGiftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing rlLeft id throws here with the field and method named in the message.
    rlLeftView = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = rlLeftView;
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // parentView, swipeRefreshLayout and recycleMyGift must all exist in the layout, because the
    // fragment's initViews and setListeners use them right after binding.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleMyGift = Utils.findRequiredViewAsType(source, R.id.recycleMyGift, "field 'recycleMyGift'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.parentView = null;
    target.swipeRefreshLayout = null;
    target.recycleMyGift = null;

    // The listener is removed before the saved view is dropped, so the view stops pointing at the
    // fragment.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;

    this.target = null;
  }
}
