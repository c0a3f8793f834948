/*
 * Connects a CashOutRecordAdapter.CommonItemViewHolder to the seven views of its item layout. The
 * constructor looks up each id under the given root view and stores the typed view in the matching
 * holder field, and unbind sets those fields back to null. Unbind can run only once after
 * construction.
 */
package com.daltaza.atinvoice.module.etc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class CashOutRecordAdapter$CommonItemViewHolder_ViewBinding<T extends CashOutRecordAdapter.CommonItemViewHolder> implements Unbinder {
  protected T target;

  public CashOutRecordAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name is what appears in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tvYuan, "field 'tvYuan'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by setting target to null, so any later call fails here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvGet = null;
    target.tvMoney = null;
    target.tvYuan = null;

    this.target = null;
  }
}
