/*
 * Finds the fragment's container, swipe refresh layout and recycler view in the inflated layout
 * and stores them on the fragment; unbind clears them and fails if called twice.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;

public class WeCoinDetailFragment_ViewBinding<T extends WeCoinDetailFragment> implements Unbinder {
    protected T target;

    public WeCoinDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so layout
        // changes fail at bind time rather than later.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleWeCoinDetail = Utils.findRequiredViewAsType(source, R.id.recycleWeCoinDetail, "field 'recycleWeCoinDetail'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentView = null;
        target.swipeRefreshLayout = null;
        target.recycleWeCoinDetail = null;

        this.target = null;
    }
}
