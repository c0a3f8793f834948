/*
 * Connects a WeCoinGivingViewHolder to its layout. The constructor finds the delete icon, tip text
 * and number field by id in source and assigns them to the holder, and delete-icon clicks are
 * forwarded to holder.onClick. unbind clears the fields and the listener, and can succeed only
 * once.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class WeCoinGivingViewHolder_ViewBinding<T extends WeCoinGivingViewHolder> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  public WeCoinGivingViewHolder_ViewBinding(final T holder, View source) {
    this.target = holder;

    View view;
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    holder.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    // Only the delete icon gets a click listener; tvTip and etWeCoinNumber are bound as plain
    // fields.
    holder.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    holder.etWeCoinNumber = Utils.findRequiredViewAsType(source, R.id.etWeCoinNumber, "field 'etWeCoinNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.tvTip = null;
    target.etWeCoinNumber = null;

    // Clearing the listener releases the anonymous class that holds the holder.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
