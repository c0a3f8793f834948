/*
 * Binds the settings fragment's toolbar, back area, title and four clickable rows to the
 * fragment's fields, and routes clicks on five of them to the fragment's one onClick method
 * through debouncing listeners. The constructor looks up each view by id in the source view, and
 * ButterKnife throws if a required view is missing. unbind undoes this by clearing the fields and
 * detaching the listeners. A second unbind call throws.
 */
package com.daltaza.atinvoice.module.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can still remove the click listener after
     * those fields are nulled.
     */
    private View viewRlLeft;

    private View viewInvoiceCheckSetting;

    private View viewFeeTag;

    private View viewCoverSetting;

    private View viewLogout;

    public SettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and the method, so a missing view produces an error
        // naming what needed it.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        viewRlLeft = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap
        // does not run onClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invoiceCheckSetting, "field 'invoiceCheckSetting' and method 'onClick'");
        target.invoiceCheckSetting = Utils.castView(view, R.id.invoiceCheckSetting, "field 'invoiceCheckSetting'", CommonItem.class);
        viewInvoiceCheckSetting = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feeTag, "field 'feeTag' and method 'onClick'");
        target.feeTag = Utils.castView(view, R.id.feeTag, "field 'feeTag'", CommonItem.class);
        viewFeeTag = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coverSetting, "field 'coverSetting' and method 'onClick'");
        target.coverSetting = Utils.castView(view, R.id.coverSetting, "field 'coverSetting'", CommonItem.class);
        viewCoverSetting = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
        // logout is held as a plain View, so no cast is needed, unlike the CommonItem rows.
        target.logout = view;
        viewLogout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.invoiceCheckSetting = null;
        target.feeTag = null;
        target.coverSetting = null;
        target.logout = null;

        // Each listener captures the target, so removing them stops the views from keeping the
        // fragment reachable.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewInvoiceCheckSetting.setOnClickListener(null);
        viewInvoiceCheckSetting = null;
        viewFeeTag.setOnClickListener(null);
        viewFeeTag = null;
        viewCoverSetting.setOnClickListener(null);
        viewCoverSetting = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;

        // Cleared last so that a repeat call fails the null check above.
        this.target = null;
    }
}
