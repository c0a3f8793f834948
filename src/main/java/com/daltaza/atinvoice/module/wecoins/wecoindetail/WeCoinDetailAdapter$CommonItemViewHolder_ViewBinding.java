/*
 * Looks up the four text views of a detail row inside the item view and stores them on the view
 * holder; unbind nulls them and refuses to run a second time.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class WeCoinDetailAdapter$CommonItemViewHolder_ViewBinding<T extends WeCoinDetailAdapter.CommonItemViewHolder>
        implements Unbinder {
    protected T target;

    public WeCoinDetailAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks that id or the view is not a TextView.
        target.tvUseMethod = Utils.findRequiredViewAsType(source, R.id.tvUseMethod, "field 'tvUseMethod'", TextView.class);
        target.tvDetailChange = Utils.findRequiredViewAsType(source, R.id.tvDetailChange, "field 'tvDetailChange'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tvRemain, "field 'tvRemain'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this check catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUseMethod = null;
        target.tvDetailChange = null;
        target.tvDate = null;
        target.tvRemain = null;

        this.target = null;
    }
}
