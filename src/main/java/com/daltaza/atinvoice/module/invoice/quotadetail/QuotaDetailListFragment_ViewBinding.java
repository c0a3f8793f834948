/*
 * ButterKnife binding for QuotaDetailListFragment. The constructor finds the three required views
 * in the source and assigns them to the fragment's fields. unbind sets them back to null and can
 * run only once.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;

public class QuotaDetailListFragment_ViewBinding<T extends QuotaDetailListFragment> implements Unbinder {
  protected T target;

  public QuotaDetailListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has a different type, and
    // the message names the field.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleQuotaDetail = Utils.findRequiredViewAsType(source, R.id.recycleQuotaDetail, "field 'recycleQuotaDetail'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentView = null;
    target.swipeRefreshLayout = null;
    target.recycleQuotaDetail = null;

    this.target = null;
  }
}
