/*
 * Butter Knife binding for BatchApprovalFragment. The constructor finds each required view by id,
 * stores it in the fragment's fields, and attaches a debouncing click listener that forwards to
 * onClick for rlLeft, tvSelectAll, tvAgree and tvReject. unbind clears the fields and removes
 * those four listeners, and it can be called only once per binding.
 */
package com.daltaza.atinvoice.module.billaccount.list.batch.approval;

import android.support.annotation.CallSuper;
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

public class BatchApprovalFragment_ViewBinding<T extends BatchApprovalFragment> implements Unbinder {
    protected T target;

    /**
     * The four click targets are kept as plain views so unbind can detach their listeners after
     * the fragment's fields have been cleared.
     */
    private View rlLeftView;

    private View tvSelectAllView;

    private View tvAgreeView;

    private View tvRejectView;

    public BatchApprovalFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws with the quoted field name if the id is missing, so the layout must
        // contain every bound view.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // A view that is both a field and a click target is looked up once. castView turns it into
        // a TextView for the field, and the untyped reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onClick'");
        target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        // Each listener captures the final target parameter rather than this.target, so it keeps
        // calling the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tvSelectedTip, "field 'tvSelectedTip'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_unamortized, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLvBooking = Utils.findRequiredViewAsType(source, R.id.lv_unamortized, "field 'mLvBooking'", SwipRefreshListView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onClick'");
        target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onClick'");
        target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
        tvRejectView = view;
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
        // Fails if unbind has already run, because target is nulled at the end.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.toolbar = null;
        t.rlLeft = null;
        t.tvTitle = null;
        t.tvRight = null;
        t.tvSelectAll = null;
        t.tvSelectedTip = null;
        t.mRefreshLayout = null;
        t.mLvBooking = null;
        t.parentView = null;
        t.tvAgree = null;
        t.tvReject = null;

        // Removing the listeners drops their hold on the fragment; the fragment's fields no longer
        // point at these views.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        tvRejectView.setOnClickListener(null);
        tvRejectView = null;

        this.target = null;
    }
}
