package com.daltaza.atinvoice.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of {@link BaseRecyclerAdapter}: the row is reached through itemView.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
