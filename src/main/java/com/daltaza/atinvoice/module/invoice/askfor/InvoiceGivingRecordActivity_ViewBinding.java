/*
 * ButterKnife binding for the giving-record screen. It fills five view fields by id and attaches a
 * debouncing click listener to the back arrow that forwards to target.onClick. unbind nulls the
 * fields, detaches that listener through a stored reference, and throws if it is called a second
 * time.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class InvoiceGivingRecordActivity_ViewBinding<T extends InvoiceGivingRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can still reach the view after target.rlLeft has been nulled.
     */
    private View rlLeftView;

    public InvoiceGivingRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // The same view object both fills the activity field and is kept here for unbind.
        rlLeftView = target.rlLeft;
        target.rlLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;


        // Detaches the listener through the stored reference, since target.rlLeft is already null
        // at this point.
        this.rlLeftView.setOnClickListener(null);
        this.rlLeftView = null;


        this.target = null;
    }
}
