/*
 * Binds the web-client screen's five views and attaches one debouncing click listener each to the
 * back area and the copy control, both forwarding to the activity's onClick. unbind nulls the
 * fields and removes both listeners, and it is allowed only once.
 */
package com.daltaza.atinvoice.module.me.other;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class UsingWebActivity_ViewBinding<T extends UsingWebActivity> implements Unbinder {
    protected T target;
    /**
     * These two fields keep the clickable views so unbind can detach their listeners. The local
     * view variable is reused and cannot be relied on for that.
     */
    private View rlLeftView;
    private View tvCopyUrlView;

    public UsingWebActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Fetched as a plain View so the same instance can be cast into its field and also given a
        // listener. The message names both uses for a missing-id failure.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // view is reassigned here for the second clickable element. tvCopyUrlView captures it
        // right after the cast, before view is reused.
        view = Utils.findRequiredView(source, R.id.tvCopyUrl, "field 'tvCopyUrl' and method 'onClick'");
        target.tvCopyUrl = Utils.castView(view, R.id.tvCopyUrl, "field 'tvCopyUrl'", TextView.class);
        tvCopyUrlView = view;
        // This listener calls the same onClick as the back area. The activity tells the two apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycleWebFunctions = Utils.findRequiredViewAsType(source, R.id.recycleWebFunctions, "field 'recycleWebFunctions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, further calls throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvCopyUrl = null;
        target.recycleWebFunctions = null;

        // Each listener captures target. Removing both ensures neither view keeps a reference to
        // the activity after unbind.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvCopyUrlView.setOnClickListener(null);
        tvCopyUrlView = null;

        this.target = null;
    }

}
