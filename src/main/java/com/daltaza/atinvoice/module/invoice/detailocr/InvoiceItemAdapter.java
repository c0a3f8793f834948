/*
 * Binds a list of OCR invoice items into a RecyclerView, one row per item showing a title and a
 * value. The list may be null, in which case getItemCount reports zero, so the adapter can be
 * created empty and filled later. The owner fills it through setItems and then a notify call. The
 * row layout id doubles as the view type, which onCreateViewHolder inflates directly.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.OCRInvoiceItem;

import java.util.List;

/**
 * ocr详情的单据项Adapter
 */

public class InvoiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OCRInvoiceItem> items;

    public InvoiceItemAdapter(Context context, List<OCRInvoiceItem> items) {
        this.context = context;
        this.items = items;
    }

    private void bindItem(ItemViewHolder holder, OCRInvoiceItem item) {
        // The title is passed as the only argument of the text_with_colon format string, while the
        // value is shown as is.
        holder.titleView.setText(String.format(context.getString(R.string.text_with_colon), item.getTitle()));
        holder.contentView.setText(item.getValue());
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter for the list to redraw.
     */
    public void setItems(List<OCRInvoiceItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, and returning the layout id lets onCreateViewHolder inflate it
        // with no lookup.
        return R.layout.ocr_invoice_detail_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OCRInvoiceItem item = items.get(position);
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

}
