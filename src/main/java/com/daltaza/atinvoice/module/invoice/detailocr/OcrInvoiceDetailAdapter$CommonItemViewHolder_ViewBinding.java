/*
 * Binds the title and content text views of one row's item view into a CommonItemViewHolder, and
 * clears them again on unbind. Both ids are required, so an item layout lacking either throws
 * during construction.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OcrInvoiceDetailAdapter$CommonItemViewHolder_ViewBinding<T extends OcrInvoiceDetailAdapter.CommonItemViewHolder>
        implements Unbinder {
    protected T target;

    public OcrInvoiceDetailAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvContent = null;

        this.target = null;
    }
}
