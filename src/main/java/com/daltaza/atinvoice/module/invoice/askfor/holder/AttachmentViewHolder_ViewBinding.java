/*
 * Connects an AttachmentViewHolder to its layout. The constructor finds the delete icon, title and
 * attachment view by id in source, stores them in the holder's fields, and routes delete-icon
 * clicks to holder.onClick. unbind undoes this and can succeed only once.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.attachmentviewonlyimageview.AttachmentView;

public class AttachmentViewHolder_ViewBinding<T extends AttachmentViewHolder> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  public AttachmentViewHolder_ViewBinding(final T holder, View source) {
    this.target = holder;

    View view;
    // If the id is missing, the lookup throws, and the description string names the field in that
    // error.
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
    holder.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.tvTitle = null;
    target.attachmentView = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
