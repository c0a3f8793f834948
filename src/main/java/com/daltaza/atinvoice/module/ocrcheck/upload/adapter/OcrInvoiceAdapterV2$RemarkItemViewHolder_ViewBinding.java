/*
 * Binds the title and content text views of the fee-tag row into its holder and releases both on
 * unbind, which throws once the binding has already been cleared.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OcrInvoiceAdapterV2$RemarkItemViewHolder_ViewBinding<T extends OcrInvoiceAdapterV2.RemarkItemViewHolder> implements Unbinder {
  protected T target;

  public OcrInvoiceAdapterV2$RemarkItemViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Both lookups throw when the id is missing or the view is not a TextView, so the row layout
    // must supply both.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;

    this.target = null;
  }
}
