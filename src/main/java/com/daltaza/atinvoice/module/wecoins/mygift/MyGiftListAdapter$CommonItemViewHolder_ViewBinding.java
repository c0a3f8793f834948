/*
 * Fills the gift list item holder's fields from its item view when the holder is constructed, and
 * nulls them on unbind. No click listeners are attached here, because the adapter sets the root
 * click itself at bind time.
 */
package com.daltaza.atinvoice.module.wecoins.mygift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class MyGiftListAdapter$CommonItemViewHolder_ViewBinding<T extends MyGiftListAdapter.CommonItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent from the item layout, so a wrong layout fails on the
   * first holder created.
   */
  public MyGiftListAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tvGiftCardName = Utils.findRequiredViewAsType(source, R.id.tvGiftCardName, "field 'tvGiftCardName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.ivOverdue, "field 'ivOverdue'", ImageView.class);
    target.tvPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.tvPeriodOfValidity, "field 'tvPeriodOfValidity'", TextView.class);
    target.tvDateRange = Utils.findRequiredViewAsType(source, R.id.tvDateRange, "field 'tvDateRange'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.tvGiftCardName = null;
    target.ivGift = null;
    target.ivOverdue = null;
    target.tvPeriodOfValidity = null;
    target.tvDateRange = null;

    // Clearing target marks the binding as already released.
    this.target = null;
  }
}
