/*
 * Attaches BillAccountListFragment's annotated fields to views found under the given root and
 * forwards clicks on rlLeft to the fragment's onClick. unbind clears the fields and the listener.
 * Every lookup is required, so a layout without one of these ids fails during binding instead of
 * leaving a field null.
 */
package com.daltaza.atinvoice.module.billaccount.list.old;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

public class BillAccountListFragment_ViewBinding<T extends BillAccountListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener after the fragment's own rlLeft field has been
     * cleared.
     */
    private View rlLeftClickView;

    public BillAccountListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftClickView = view;
        // The debouncing listener ignores a second click that arrives right after the first, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_unamortized, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLvBooking = Utils.findRequiredViewAsType(source, R.id.lv_unamortized, "field 'mLvBooking'", SwipRefreshListView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a repeated call returns without touching
        // the views.
        if (target == null)
            return;
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.rlLeft = null;
        target.mRefreshLayout = null;
        target.mLvBooking = null;
        target.parentView = null;

        rlLeftClickView.setOnClickListener(null);
        rlLeftClickView = null;
    }
}
