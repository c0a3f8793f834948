/*
 * Connects FeeTagAddActivity's view fields to views looked up in the source layout, and routes
 * clicks on rlLeft and tvRight to its onClick. The constructor fails if any required view is
 * missing. unbind clears every field and both click listeners, and it can run only once.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.banner.CirclePageIndicator;

public class FeeTagAddActivity_ViewBinding<T extends FeeTagAddActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners after the target's fields are nulled.
     */
    private View viewRlLeft;

    private View viewTvRight;

    public FeeTagAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        viewRlLeft = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        // The view is first fetched untyped so it can serve as the click target, then cast for the
        // TextView field.
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivTagIcon = Utils.findRequiredViewAsType(source, R.id.ivTagIcon, "field 'ivTagIcon'", ImageView.class);
        target.etTagName = Utils.findRequiredViewAsType(source, R.id.etTagName, "field 'etTagName'", EditText.class);
        target.vpFeeTag = Utils.findRequiredViewAsType(source, R.id.vpFeeTag, "field 'vpFeeTag'", ViewPager.class);
        target.roundIndicator = Utils.findRequiredViewAsType(source, R.id.roundIndicator, "field 'roundIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivTagIcon = null;
        target.etTagName = null;
        target.vpFeeTag = null;
        target.roundIndicator = null;

        // Detaching the listeners stops these views from keeping the anonymous classes that
        // reference the activity.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;

        this.target = null;
    }
}
