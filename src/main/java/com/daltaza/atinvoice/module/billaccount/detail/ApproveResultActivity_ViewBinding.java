/*
 * Binds ApproveResultActivity's views from a root view and later releases them. The constructor
 * stores each required view in the target's fields and routes clicks on rlLeft and tvGo to the
 * target's onClick through debouncing listeners. unbind nulls those fields, detaches the two
 * listeners and drops the target, so it can run only once.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltaza.atinvoice.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApproveResultActivity_ViewBinding<T extends ApproveResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still reach the view after clearing
     * target.rlLeft.
     */
    private View rlLeftView;
    private View tvGoView;

    public ApproveResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
        // The lookup is split into find and cast because the untyped view is also saved in
        // tvGoView and given a listener.
        target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
        tvGoView = view;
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
        // A second call throws, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivBg = null;
        target.tvTip = null;
        target.tvGo = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvGoView.setOnClickListener(null);
        tvGoView = null;

        this.target = null;
    }
}
