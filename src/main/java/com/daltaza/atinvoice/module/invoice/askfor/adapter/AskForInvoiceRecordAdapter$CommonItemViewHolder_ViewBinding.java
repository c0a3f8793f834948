/*
 * Fills the four TextView fields of an ask-for-invoice row holder from its row view, and clears
 * them on unbind. Every id is required: a missing one or a wrong view type throws during binding.
 * The row layout must therefore contain tvDate, tvCompany, tvInvoiceCategory and tvMoney.
 */
package com.daltaza.atinvoice.module.invoice.askfor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class AskForInvoiceRecordAdapter$CommonItemViewHolder_ViewBinding<T extends AskForInvoiceRecordAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public AskForInvoiceRecordAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.tvInvoiceCategory = Utils.findRequiredViewAsType(source, R.id.tvInvoiceCategory, "field 'tvInvoiceCategory'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only one unbind is allowed, because the target becomes null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDate = null;
        target.tvCompany = null;
        target.tvInvoiceCategory = null;
        target.tvMoney=null;

        this.target = null;
    }
}
