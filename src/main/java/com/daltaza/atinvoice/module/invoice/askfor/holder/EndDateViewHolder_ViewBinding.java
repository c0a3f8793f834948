/*
 * Connects an EndDateViewHolder to its layout. The constructor finds the delete icon, title and
 * date views by id in source and assigns them to the holder. Clicks on both the delete icon and
 * the date text go to holder.onClick, which tells them apart by view id. unbind clears all of this
 * and can succeed only once.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class EndDateViewHolder_ViewBinding<T extends EndDateViewHolder> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  private View tvDateView;

  public EndDateViewHolder_ViewBinding(final T holder, View source) {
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
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    holder.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The raw view is kept so unbind can still remove its listener after the holder field has been
    // cleared.
    tvDateView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.tvTitle = null;
    target.tvDate = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the holder.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;

    this.target = null;
  }
}
