/*
 * Looks up each view of one adapter row in the inflated row view and stores it in the matching
 * field of the row's holder, then clears those fields again on unbind. The holder's fields can be
 * read only after the constructor has run. unbind may run only once, since a second call finds no
 * target and throws.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class InvoiceTopMultiSelectAdapter$CommonItemViewHolder_ViewBinding<T extends InvoiceTopMultiSelectAdapter.CommonItemViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup throws an IllegalStateException naming the field if the id is absent from
     * source, so the row layout must contain all ten ids. line stays a plain View, and the rest
     * are cast to their declared types.
     */
    public InvoiceTopMultiSelectAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tvTaxpayerNumber, "field 'tvTaxpayerNumber'", TextView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        target.tvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'tvGood'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.ivAuthentication, "field 'ivAuthentication'", ImageView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", ConstraintLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvSelect = null;
        target.tvCompanyName = null;
        target.tvTaxpayerNumber = null;
        target.tvCollection = null;
        target.tvGood = null;
        target.tvShare = null;
        target.ivAvatar = null;
        target.ivAuthentication = null;
        target.clRoot = null;
        target.line = null;

        // Dropping the target last makes any later unbind fail the null check above.
        this.target = null;
    }
}
