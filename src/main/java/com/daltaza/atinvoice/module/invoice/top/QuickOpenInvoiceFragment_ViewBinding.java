/*
 * Connects QuickOpenInvoiceFragment to its layout with Butter Knife. The constructor finds
 * ivQRCode, which must exist in the layout, type-checks it as an ImageView, and forwards its
 * clicks through a debouncing listener to target.onClick. unbind clears the field and the
 * listener, and may run only once.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.daltaza.atinvoice.R;

public class QuickOpenInvoiceFragment_ViewBinding<T extends QuickOpenInvoiceFragment> implements Unbinder {
  protected T target;

  private View ivQRCodeView;

  public QuickOpenInvoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode' and method 'onClick'");
    target.ivQRCode = butterknife.internal.Utils.castView(view, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    // Kept so unbind can detach the click listener without another lookup.
    ivQRCodeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQRCode = null;

    // The listener is removed first so the view no longer references the fragment through target.
    ivQRCodeView.setOnClickListener(null);
    ivQRCodeView = null;

    this.target = null;
  }
}
