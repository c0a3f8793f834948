/*
 * Butter Knife binding for BaseBillAccountListFragment. The constructor looks up each required
 * view in the inflated layout, assigns it to the fragment's fields and routes clicks on rlLeft and
 * tvBatchApproval to onClick. unbind reverses all of this, and it can be called only once.
 */
package com.daltaza.atinvoice.module.billaccount.list.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

public class BaseBillAccountListFragment_ViewBinding<T extends BaseBillAccountListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listeners. tvBatchApproval has no field on the
     * fragment, only the onClick binding.
     */
    private View rlLeftView;

    private View tvBatchApprovalView;

    public BaseBillAccountListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing, so every one of these
        // views must exist in the fragment's layout.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        // The debouncing listener filters rapid repeated taps before it calls onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchViewCancel.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_unamortized, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLvBooking = Utils.findRequiredViewAsType(source, R.id.lv_unamortized, "field 'mLvBooking'", SwipRefreshListView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.tvBatchApproval, "method 'onClick'");
        tvBatchApprovalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind throws instead of passing silently, because target is cleared at the end
        // of the first.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.toolbar = null;
        t.tvTitle = null;
        t.rlLeft = null;
        t.searchView = null;
        t.mRefreshLayout = null;
        t.mLvBooking = null;
        t.parentView = null;

        // Listeners are removed through the saved views, because the fragment's fields were
        // already nulled above.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvBatchApprovalView.setOnClickListener(null);
        tvBatchApprovalView = null;

        this.target = null;
    }
}
