/*
 * Binds the two views of one left-list row holder, looking them up in source and storing them on
 * the holder. unbind nulls both fields and clears target, and a second call throws.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class FeeTagConfigLeftListAdapter$CommonItemViewHolder_ViewBinding<T extends FeeTagConfigLeftListAdapter.CommonItemViewHolder> implements Unbinder {
  protected T target;

  public FeeTagConfigLeftListAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not the expected type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvMenuFeeTagName = Utils.findRequiredViewAsType(source, R.id.tvMenuFeeTagName, "field 'tvMenuFeeTagName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tvMenuFeeTagName = null;

    this.target = null;
  }
}
