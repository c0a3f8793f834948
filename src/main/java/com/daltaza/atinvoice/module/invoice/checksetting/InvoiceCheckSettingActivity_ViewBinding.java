/*
 * Binds InvoiceCheckSettingActivity to its layout in ButterKnife's style. The constructor looks up
 * every view field by id, checks it against its declared type and assigns it on the target. Each
 * of the five clickable views gets a debouncing listener that forwards to the target's onClick,
 * and those views are also kept here. unbind clears every field it set, removes the listeners and
 * finally drops the target, so each binding supports a single unbind.
 */
package com.daltaza.atinvoice.module.invoice.checksetting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class InvoiceCheckSettingActivity_ViewBinding<T extends InvoiceCheckSettingActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind; its null state is what makes a second unbind
     * throw.
     */
    protected T target;

    /**
     * These view references are kept only so unbind can remove the listeners after the target's
     * fields are nulled.
     */
    private View rlLeftView;
    private View tvIncreaseView;
    private View checkDistributionView;
    private View amountDetailView;
    private View businessServiceView;

    public InvoiceCheckSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing from
        // source or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        this.rlLeftView = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        this.rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAutoCheckNumber = Utils.findRequiredViewAsType(source, R.id.tvAutoCheckNumber, "field 'tvAutoCheckNumber'", TextView.class);
        target.tvTotalLimitNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalLimitNumber, "field 'tvTotalLimitNumber'", TextView.class);
        target.tvCheckedSheet = Utils.findRequiredViewAsType(source, R.id.tvCheckedSheet, "field 'tvCheckedSheet'", TextView.class);
        target.tvCheckedSheetNumber = Utils.findRequiredViewAsType(source, R.id.tvCheckedSheetNumber, "field 'tvCheckedSheetNumber'", TextView.class);
        // Looked up as a plain View first so the same reference serves both the typed field and
        // the listener; castView then checks the type.
        View increaseView = Utils.findRequiredView(source, R.id.tvIncreaseCheckLimit, "field 'tvIncreaseCheckLimit' and method 'onClick'");
        target.tvIncreaseCheckLimit = Utils.castView(increaseView, R.id.tvIncreaseCheckLimit, "field 'tvIncreaseCheckLimit'", TextView.class);
        tvIncreaseView = increaseView;
        this.tvIncreaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View distributionView = Utils.findRequiredView(source, R.id.checkAmountDistributionItem, "field 'checkAmountDistributionItem' and method 'onClick'");
        target.checkAmountDistributionItem = Utils.castView(distributionView, R.id.checkAmountDistributionItem, "field 'checkAmountDistributionItem'", CommonItem.class);
        checkDistributionView = distributionView;
        this.checkDistributionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View detailView = Utils.findRequiredView(source, R.id.amountOfDetailItem, "field 'amountOfDetailItem' and method 'onClick'");
        target.amountOfDetailItem = Utils.castView(detailView, R.id.amountOfDetailItem, "field 'amountOfDetailItem'", CommonItem.class);
        amountDetailView = detailView;
        this.amountDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View serviceView = Utils.findRequiredView(source, R.id.businessCustomerServiceItem, "field 'businessCustomerServiceItem' and method 'onClick'");
        target.businessCustomerServiceItem = Utils.castView(serviceView, R.id.businessCustomerServiceItem, "field 'businessCustomerServiceItem'", CommonItem.class);
        businessServiceView = serviceView;
        this.businessServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This throws on a second call, because this.target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvAutoCheckNumber = null;
        target.tvTotalLimitNumber = null;
        target.tvCheckedSheet = null;
        target.tvCheckedSheetNumber = null;
        target.tvIncreaseCheckLimit = null;
        target.checkAmountDistributionItem = null;
        target.amountOfDetailItem = null;
        target.businessCustomerServiceItem = null;

        // The listeners are removed as well as the fields nulled, because each listener captures
        // the target and would otherwise keep calling its onClick.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvIncreaseView.setOnClickListener(null);
        tvIncreaseView = null;
        checkDistributionView.setOnClickListener(null);
        checkDistributionView = null;
        amountDetailView.setOnClickListener(null);
        amountDetailView = null;
        businessServiceView.setOnClickListener(null);
        businessServiceView = null;

        this.target = null;
    }
}
