package com.daltaza.atinvoice.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A RecyclerView holder whose ButterKnife fields are bound from the row view. A row of an invoice
 * field also keeps the display format of its field, as FieldFormatter gives it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected String format;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(String format) {
        this.format = format;
    }

    public void applyFormat(String format) {
        this.format = format;
    }
}
