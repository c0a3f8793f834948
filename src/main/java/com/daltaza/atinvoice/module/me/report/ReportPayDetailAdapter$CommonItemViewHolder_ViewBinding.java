/*
 * Connects a ReportPayDetailAdapter row holder to its two text views: the constructor looks up
 * tvName and tvValue in the row view by id, and unbind clears them and the target, so a second
 * unbind call does nothing.
 */
package com.daltaza.atinvoice.module.me.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class ReportPayDetailAdapter$CommonItemViewHolder_ViewBinding<T extends ReportPayDetailAdapter.CommonItemViewHolder> implements Unbinder {
  protected T target;

  public ReportPayDetailAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    target.tvName = null;
    target.tvValue = null;
    target = null;
  }
}
