/*
 * Looks up each view the common field row needs from the row's root view and stores it in the
 * holder's fields, then sets those fields back to null on unbind. The holder keeps these
 * references until unbind runs, and unbind may run only once per binding.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OcrInvoiceAdapterV2$CommonItemViewHolder_ViewBinding<T extends OcrInvoiceAdapterV2.CommonItemViewHolder> implements Unbinder {
  protected T target;

  public OcrInvoiceAdapterV2$CommonItemViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view is
    // not of the given type, so the common row layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(view, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvTopTip = Utils.findRequiredViewAsType(view, R.id.tvTopTip, "field 'tvTopTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvUnit = null;
    target.tvContent = null;
    target.tvRightText = null;
    target.etValue = null;
    target.tvTopTip = null;

    this.target = null;
  }
}
