/*
 * Binds the four views of one ranking row into a RankAdapter.CommonItemViewHolder and clears them
 * again. The constructor looks up each view by id in the row's root view and fails if any is
 * absent or of the wrong type. unbind nulls the same fields and may be called only once per
 * binding.
 */
package com.daltaza.atinvoice.module.wecoins.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class RankAdapter$CommonItemViewHolder_ViewBinding<T extends RankAdapter.CommonItemViewHolder> implements Unbinder {
  protected T target;

  public RankAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRank = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCredit = null;

    this.target = null;
  }
}
