/*
 * Binds the views of ThirdBillImportActivity and wires four click targets (back, album, manual
 * record and guide) to its single onClick. The constructor fills the activity's fields and keeps
 * each clickable view in a private field. unbind nulls the fields, detaches all four listeners,
 * and may run only once.
 */
package com.daltaza.atinvoice.module.thirdbill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class ThirdBillImportActivity_ViewBinding<T extends ThirdBillImportActivity>
    implements Unbinder {
  protected T target;

  /**
   * Each of these four fields exists only so that unbind can detach its listener.
   */
  private View rlLeftView;

  private View tvSelectFromAlbumView;

  private View tvManualRecordView;

  private View tvThirdBillGuideView;

  public ThirdBillImportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBillImportTip = Utils.findRequiredViewAsType(source, R.id.tvBillImportTip, "field 'tvBillImportTip'", TextView.class);
    // The view is fetched untyped first so that it can take the listener, then cast to TextView
    // for the activity's field.
    view = Utils.findRequiredView(source, R.id.tvSelectFromAlbum, "field 'tvSelectFromAlbum' and method 'onClick'");
    target.tvSelectFromAlbum = Utils.castView(view, R.id.tvSelectFromAlbum, "field 'tvSelectFromAlbum'", TextView.class);
    tvSelectFromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManualRecord, "field 'tvManualRecord' and method 'onClick'");
    target.tvManualRecord = Utils.castView(view, R.id.tvManualRecord, "field 'tvManualRecord'", TextView.class);
    tvManualRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The guide link only gets a click listener. The activity has no field for it, so unbind
    // clears only the listener.
    view = Utils.findRequiredView(source, R.id.tvThirdBillGuide, "method 'onClick'");
    tvThirdBillGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes any later call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLeft = null;
    target.tvTitle = null;
    target.tvBillImportTip = null;
    target.tvSelectFromAlbum = null;
    target.tvManualRecord = null;

    // Detaching the listeners drops the anonymous callbacks that reference the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvSelectFromAlbumView.setOnClickListener(null);
    tvSelectFromAlbumView = null;
    tvManualRecordView.setOnClickListener(null);
    tvManualRecordView = null;
    tvThirdBillGuideView.setOnClickListener(null);
    tvThirdBillGuideView = null;
  }
}
