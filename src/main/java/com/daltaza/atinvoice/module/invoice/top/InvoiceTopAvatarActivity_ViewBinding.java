/*
 * Wires the avatar screen's views and clicks to the activity. The constructor finds each required
 * view in the source hierarchy, casts it where needed and assigns it to the activity's field. The
 * back button and the setting row get debounced listeners that forward to the activity's onClick.
 * unbind nulls those fields, removes both listeners and clears the target, so a second unbind
 * throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class InvoiceTopAvatarActivity_ViewBinding<T extends InvoiceTopAvatarActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View rlLeftView;

  private View settingItemView;

  public InvoiceTopAvatarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, and it appears in the error if the view
    // is missing.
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
    target.ivBillAccountBg = Utils.findRequiredViewAsType(source, R.id.ivBillAccountBg, "field 'ivBillAccountBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingItem, "field 'settingItem' and method 'onClick'");
    // castView checks that the found view really is a CommonItem before assigning it.
    target.settingItem = Utils.castView(view, R.id.settingItem, "field 'settingItem'", CommonItem.class);
    settingItemView = view;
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
    target.ivBillAccountBg = null;
    target.settingItem = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    settingItemView.setOnClickListener(null);
    settingItemView = null;

    this.target = null;
  }
}
