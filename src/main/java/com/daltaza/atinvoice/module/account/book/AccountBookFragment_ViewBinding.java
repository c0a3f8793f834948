/*
 * Copies views from the source layout into the fragment's fields and connects the four clickable
 * ones, rlLeft, tvReimburse, tvCancel and tvNote, to the fragment's onClick. It keeps its own
 * references to those four views so that unbind can detach their listeners. unbind then nulls
 * every bound field, and the target is cleared, so it can run only once.
 */
package com.daltaza.atinvoice.module.account.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

public class AccountBookFragment_ViewBinding<T extends AccountBookFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as already cleared.
   */
  protected T target;

  private View rlLeftView;

  private View tvReimburseView;

  private View tvCancelView;

  private View tvNoteView;

  public AccountBookFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout, so
    // every view here must exist in the layout the fragment inflates.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
    // produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReimburse, "field 'tvReimburse' and method 'onClick'");
    target.tvReimburse = Utils.castView(view, R.id.tvReimburse, "field 'tvReimburse'", TextView.class);
    tvReimburseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View with no cast, since the fragment only changes its background and
    // visibility.
    target.layoutAccountBookReimburse = Utils.findRequiredView(source, R.id.layoutAccountBookReimburse, "field 'layoutAccountBookReimburse'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.swipeRefreshListView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshListView, "field 'swipeRefreshListView'", SwipRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClick'");
    target.tvNote = Utils.castView(view, R.id.tvNote, "field 'tvNote'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tvReimburse = null;
    target.tvCancel = null;
    target.layoutAccountBookReimburse = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshListView = null;
    target.tvNote = null;
    target.parentView = null;

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // fragment after unbinding.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvReimburseView.setOnClickListener(null);
    tvReimburseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;

    this.target = null;
  }
}
