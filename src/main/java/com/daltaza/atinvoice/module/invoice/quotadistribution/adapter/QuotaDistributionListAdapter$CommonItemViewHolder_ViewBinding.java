/*
 * Connects the quota row holder's view fields to its inflated layout and later clears them. The
 * constructor looks up each of the eight views by id inside the source view and stores it on the
 * target holder. unbind nulls the same fields and drops the target, so each binding can be cleared
 * only once.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class QuotaDistributionListAdapter$CommonItemViewHolder_ViewBinding<T extends QuotaDistributionListAdapter.CommonItemViewHolder>
        implements Unbinder {
    protected T target;

    public QuotaDistributionListAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails with an exception naming the field if the id is
        // absent from the layout or the view is not of the requested class.
        target.rivAvator = Utils.findRequiredViewAsType(source, R.id.rivAvator, "field 'rivAvator'", ImageView.class);
        target.ivMinus = Utils.findRequiredViewAsType(source, R.id.ivMinus, "field 'ivMinus'", ImageView.class);
        target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvHistoryDistribution = Utils.findRequiredViewAsType(source, R.id.tvHistoryDistribution, "field 'tvHistoryDistribution'", TextView.class);
        target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tvUsed, "field 'tvUsed'", TextView.class);
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tvSurplus, "field 'tvSurplus'", TextView.class);
        target.etQuota = Utils.findRequiredViewAsType(source, R.id.etQuota, "field 'etQuota'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rivAvator = null;
        target.ivMinus = null;
        target.ivPlus = null;
        target.tvName = null;
        target.tvHistoryDistribution = null;
        target.tvUsed = null;
        target.tvSurplus = null;
        target.etQuota = null;

        this.target = null;
    }
}
