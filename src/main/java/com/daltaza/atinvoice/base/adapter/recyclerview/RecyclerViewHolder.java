package com.daltaza.atinvoice.base.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same holder as {@link com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder}, for
 * this package's {@link BaseRecyclerAdapter}: the row is reached through itemView.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
