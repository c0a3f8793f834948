/*
 * Finds the nested RecyclerView in the trip-list row and stores it in the holder, and clears that
 * reference on unbind; a second unbind throws.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OcrInvoiceAdapterV2$RecycleItemViewHolder_ViewBinding<T extends OcrInvoiceAdapterV2.RecycleItemViewHolder> implements Unbinder {
  protected T target;

  public OcrInvoiceAdapterV2$RecycleItemViewHolder_ViewBinding(T target, View view) {
    this.target = target;

      // Throws when the layout lacks this id or the view found is not a RecyclerView.
      target.ocrRecyclerView = Utils.findRequiredViewAsType(view, R.id.ocrRecyclerView, "field 'ocrRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ocrRecyclerView = null;

    this.target = null;
  }
}
