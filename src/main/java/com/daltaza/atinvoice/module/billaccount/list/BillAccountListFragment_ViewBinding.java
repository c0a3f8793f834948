/*
 * Binds BillAccountListFragment's refresh layout, swipe list and parent view group to its fields
 * by id, and clears them again in unbind. A missing view or one of the wrong type fails in the
 * constructor with the quoted field description. unbind nulls the target when it finishes, so a
 * second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

public class BillAccountListFragment_ViewBinding<T extends BillAccountListFragment> implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    public BillAccountListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_unamortized, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLvBooking = Utils.findRequiredViewAsType(source, R.id.lv_unamortized, "field 'mLvBooking'", SwipRefreshListView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefreshLayout = null;
        target.mLvBooking = null;
        target.parentView = null;

        this.target = null;
    }
}
