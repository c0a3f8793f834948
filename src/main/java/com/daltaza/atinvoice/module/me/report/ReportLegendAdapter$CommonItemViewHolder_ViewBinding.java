/*
 * Looks up a legend row's icon, label and amount views in source and stores them in the holder's
 * fields. unbind clears those fields, then target, and throws IllegalStateException if called
 * again.
 */
package com.daltaza.atinvoice.module.me.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.CircleView;

/**
 * ReportLegendAdapter CommonItemViewHolder_ViewBinding
 *
 */
public class ReportLegendAdapter$CommonItemViewHolder_ViewBinding<T extends ReportLegendAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public ReportLegendAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.viewLegendIcon = Utils.findRequiredViewAsType(source, R.id.viewLegendIcon, "field 'viewLegendIcon'", CircleView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewLegendIcon = null;
        target.tvLabel = null;
        target.tvMoney = null;

        this.target = null;
    }
}
