/*
 * Injects the back arrow and title into TeamPackageSubmitResultActivity and routes clicks on the
 * back arrow and the return button to its onClick. unbind clears the fields and listeners, then
 * drops the target, and a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.me.team;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamPackageSubmitResultActivity_ViewBinding<T extends TeamPackageSubmitResultActivity> implements Unbinder {
    /**
     * The bound activity; null after unbind.
     */
    protected T target;

    private View rlLeftView;
    private View tvReturnView;

    public TeamPackageSubmitResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        rlLeftView = view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // tvReturn has no field in the activity, so it is only looked up to get a listener, and it
        // is kept here only so unbind can remove that listener.
        tvReturnView = Utils.findRequiredView(source, R.id.tvReturn, "method 'onClick'");
        tvReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlLeft = null;
        target.tvTitle = null;

        // Removes the listeners, because each one keeps a reference to target.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;

        this.target = null;
    }
}
