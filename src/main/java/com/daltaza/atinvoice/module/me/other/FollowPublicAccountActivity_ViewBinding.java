/*
 * Binds the follow-public-account screen's four views and connects clicks on the back area to the
 * activity's onClick. unbind clears the fields, detaches the listener, and may run only once.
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

public class FollowPublicAccountActivity_ViewBinding<T extends FollowPublicAccountActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener. That anonymous listener captures target,
     * and the view would otherwise keep pointing at the activity.
     */
    private View rlLeftView;

    public FollowPublicAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The view is fetched as a plain View first because it is both cast into rlLeft and given
        // a listener. The message names both uses for the exception thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // Each click accepted by the debouncing listener is forwarded to onClick with the tapped
        // view, whose id onClick then checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recycleFollowPublicAccount = Utils.findRequiredViewAsType(source, R.id.recycleFollowPublicAccount, "field 'recycleFollowPublicAccount'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a second call throws instead of touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.recycleFollowPublicAccount = null;

        // rlLeftView is still valid here because the constructor always set it. Clearing the
        // listener drops the captured activity reference.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;

        this.target = null;
    }

}
