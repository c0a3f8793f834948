/*
 * Connects an InvoiceContentViewHolder to its layout. The required views are found by id in source
 * and assigned to the holder, and only the delete icon gets a click listener, which forwards to
 * holder.onClick. unbind clears the fields and that listener, and can succeed only once.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class InvoiceContentViewHolder_ViewBinding<T extends InvoiceContentViewHolder> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  public InvoiceContentViewHolder_ViewBinding(final T holder, View source) {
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
    // findRequiredViewAsType both finds and casts the view; a missing view or a wrong type throws
    // with the given description.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvTitle'", TextView.class);
    holder.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.etInvoiceContent, "field 'etInvoiceContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.tvTitle = null;
    target.etInvoiceContent = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
