/*
 * Wires the preview screen's views and clicks to the activity. The constructor finds the toolbar,
 * back button, title, crop view and finish button, checking the type of each, and assigns them to
 * the activity's fields. The back button and finish button get debounced listeners that forward to
 * the activity's onClick, so rapid repeat taps on finish are filtered. unbind nulls each field,
 * removes both listeners and clears the target; a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.view.UCropView;
import com.daltaza.atinvoice.R;

public class InvoiceTopAvatarPreviewActivity_ViewBinding<T extends InvoiceTopAvatarPreviewActivity> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  protected T target;

  private View rlLeftView;

  private View tvFinishView;

  public InvoiceTopAvatarPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.uCropView, "field 'mUCropView'", UCropView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    // The finish view is type-checked as a TextView before it is assigned.
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.mUCropView = null;
    target.tvFinish = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    this.target = null;
  }
}
