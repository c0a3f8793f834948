/*
 * Wires WeCoinDetailActivity's annotated fields to views in the layout and routes clicks on the
 * back area to the activity's onClick; unbind undoes both and may run only once.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class WeCoinDetailActivity_ViewBinding<T extends WeCoinDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately so that unbind can remove the click listener after the target field is
     * cleared.
     */
    private View rlLeftView;

    public WeCoinDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the view is missing, using this description to name the field
        // and method.
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        rlLeftView = target.rlLeft;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap calls finish once.
        rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tabWeCoinDetail = Utils.findRequiredViewAsType(source, R.id.tabWeCoinDetail, "field 'tabWeCoinDetail'", TabLayout.class);
        target.vpWeCoinDetail = Utils.findRequiredViewAsType(source, R.id.vpWeCoinDetail, "field 'vpWeCoinDetail'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tabWeCoinDetail = null;
        target.vpWeCoinDetail = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;

        this.target = null;
    }
}
