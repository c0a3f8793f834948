/*
 * Connects a RemarkViewHolder to its layout. The delete icon, title and remark field are found by
 * id in source and stored in the holder, and clicks on the delete icon are forwarded to
 * holder.onClick. unbind clears those fields and the listener, and can succeed only once.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class RemarkViewHolder_ViewBinding<T extends RemarkViewHolder> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  public RemarkViewHolder_ViewBinding(final T holder, View source) {
    this.target = holder;

    View view;
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    holder.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
    // holder.onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvTitle'", TextView.class);
    holder.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.tvTitle = null;
    target.etRemark = null;

    // The listener is removed so the view no longer references the holder after unbind.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
