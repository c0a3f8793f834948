/*
 * Shows the entries of an OCR-read invoice as a RecyclerView list, one row per OCRInvoiceItem,
 * each row a title and a value. Every position reports the same layout resource as its view type,
 * and onCreateViewHolder inflates that resource directly, so all rows share one holder class.
 * Binding also draws on the presenter's current OCR invoice for its invoice_date entry.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseViewHolder;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.module.invoice.detailocr.presenter.OcrInvoiceDetailPresenter;
import com.daltaza.atinvoice.utils.format.FieldFormatter;

import java.util.List;

public class OcrInvoiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OcrInvoiceDetailPresenter presenter;
    private List<OCRInvoiceItem> items;
    private Context context;

    public OcrInvoiceDetailAdapter(Context context, List<OCRInvoiceItem> items, OcrInvoiceDetailPresenter presenter) {
        this.context = context;
        this.items = items;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, which lets onCreateViewHolder inflate viewType
        // without any lookup.
        return R.layout.ocr_invoice_detail_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OCRInvoiceItem item = items.get(position);
        // onCreateViewHolder only ever creates CommonItemViewHolder, so this check passes for
        // every holder.
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder viewHolder = (CommonItemViewHolder) holder;
            // bindInvoiceDate runs first, so the title and value text set by bindItemText is what
            // tvTitle and tvContent finally show.
            bindInvoiceDate(viewHolder, item);
            bindItemText(viewHolder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    /**
     * Only swaps the list reference; item count and binding read the new list from their next call
     * on.
     */
    public void setItems(List<OCRInvoiceItem> items) {
        this.items = items;
    }

    private void bindInvoiceDate(CommonItemViewHolder viewHolder, OCRInvoiceItem item) {
        // Looks up invoice_date in the presenter's item map and casts it to String, so a
        // non-String value there throws ClassCastException.
        viewHolder.bind(FieldFormatter.format(item.getKey(), (String) presenter.getOcrInvoice().getItemMap().get("invoice_date")));
    }

    private void bindItemText(CommonItemViewHolder viewHolder, OCRInvoiceItem item) {
        // The item title is inserted into the text_with_colon format string before display.
        viewHolder.tvTitle.setText(String.format(context.getString(R.string.text_with_colon), item.getTitle()));
        viewHolder.tvContent.setText(item.getValue());
    }

    public class CommonItemViewHolder extends BaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;

        CommonItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
