/*
 * Looks up each view of one invoice row by its resource id and stores it in the matching field of
 * the row's view holder, and clears those fields again on unbind. The constructor runs when the
 * holder binds itself to its inflated row. Every lookup is required, so a layout lacking any of
 * these ids makes construction throw rather than leave a null field. unbind works once: it nulls
 * each view field and then the stored holder, and a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltaza.atinvoice.R;

public class InvoiceMultiSelectAdapter$CommonItemViewHolder_ViewBinding<T extends InvoiceMultiSelectAdapter.CommonItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  public InvoiceMultiSelectAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text names the field in the exception message when the view is missing or of another type.
    target.llInvoiceDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llInvoiceDate, "field 'llInvoiceDate'", LinearLayout.class);
    target.tvCheckDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCheckDate, "field 'tvCheckDate'", TextView.class);
    target.invoiceUpdateOn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invoiceUpdateOn, "field 'invoiceUpdateOn'", TextView.class);
    // Fields typed as plain View use findRequiredView, which checks that the view exists but needs
    // no cast.
    target.bgLine = butterknife.internal.Utils.findRequiredView(source, R.id.bgLine, "field 'bgLine'");
    target.invoiceType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invoiceType, "field 'invoiceType'", TextView.class);
    target.invoiceAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invoiceAmount, "field 'invoiceAmount'", TextView.class);
    target.invoiceFeeType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invoiceFeeType, "field 'invoiceFeeType'", TextView.class);
    target.tvFeeTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFeeTag, "field 'tvFeeTag'", TextView.class);
    target.status = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tvCheckStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCheckStatus, "field 'tvCheckStatus'", TextView.class);
    target.tvCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivCheckStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCheckStatus, "field 'ivCheckStatus'", ImageView.class);
    target.ivTagIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivTagIcon, "field 'ivTagIcon'", ImageView.class);
    target.lineBottom = butterknife.internal.Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    target.lineMiddle = butterknife.internal.Utils.findRequiredView(source, R.id.lineMiddle, "field 'lineMiddle'");
    target.rlFeeTag = butterknife.internal.Utils.findRequiredView(source, R.id.rlFeeTag, "field 'rlFeeTag'");
    target.rlInvoiceBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlInvoiceBg, "field 'rlInvoiceBg'", RelativeLayout.class);
    target.tvSelect = butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tvSelect,"field 'tvSelect'",TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference lets the row's views be released while the holder object itself
    // may live on.
    target.llInvoiceDate = null;
    target.tvCheckDate = null;
    target.invoiceUpdateOn = null;
    target.bgLine = null;
    target.invoiceType = null;
    target.invoiceAmount = null;
    target.invoiceFeeType = null;
    target.tvFeeTag = null;
    target.status = null;
    target.tvCheckStatus = null;
    target.tvCheck = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivCheckStatus = null;
    target.ivTagIcon = null;
    target.lineBottom = null;
    target.lineMiddle = null;
    target.rlFeeTag = null;
    target.rlInvoiceBg = null;
    target.tvSelect = null;
    // Cleared last, after the fields, so that the null check above marks this binder as spent.
    this.target = null;
  }
}
