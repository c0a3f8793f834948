/*
 * Shows ask-for-invoice entries as a list with a single row type, and passes row taps to the
 * presenter. The list arrives through the constructor or setData; only the reference is stored,
 * and the caller must notify the adapter afterwards. getItemViewType returns the row layout id,
 * and onCreateViewHolder inflates that id directly. bindItem fills the date, the company, the type
 * description and the formatted amount.
 */
package com.daltaza.atinvoice.module.invoice.askfor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.AskForInvoiceRecordPresenter;
import com.daltaza.atinvoice.utils.common.DateUtils;

import java.util.List;

/**
 * 请票发票记录列表
 */

public class AskForInvoiceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives openInvoice calls when a row is tapped.
     */
    protected AskForInvoiceRecordPresenter presenter;
    private Context context;
    private List<AskForInvoice> invoices;

    public AskForInvoiceRecordAdapter(Context context, List<AskForInvoice> invoices, AskForInvoiceRecordPresenter presenter) {
        this.context = context;
        this.invoices = invoices;
        this.presenter = presenter;
    }


    /**
     * Returns null for a null or empty list and for a negative position. Any other position goes
     * to List.get, which throws if the position is past the end.
     */
    public AskForInvoice getItem(int position) {
        if (invoices == null || invoices.size() == 0) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return invoices.get(position);
    }

    /**
     * Stores the reference only; the caller must call a notify method to redraw.
     */
    public void setData(List<AskForInvoice> invoices) {
        this.invoices = invoices;
    }

    @Override
    public int getItemCount() {
        return invoices == null ? 0 : invoices.size();
    }

    /**
     * The layout resource id is used as the view type, so onCreateViewHolder can inflate it
     * without a lookup.
     */
    @Override
    public int getItemViewType(int position) {
        int resLayoutId = R.layout.ask_for_invoice_recycle_item;
        return resLayoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AskForInvoice invoice = getItem(position);

        if (holder instanceof CommonItemViewHolder) {
            final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
            bindExtras(commonItemViewHolder, invoice);
            bindItem(commonItemViewHolder, invoice);

            // The listener is set again on every bind because holders are recycled, and each
            // listener captures the item for its current position.
            holder.itemView.setOnClickListener(view -> onItemClick(invoice, view));
        }
    }

    private void onItemClick(final AskForInvoice invoice, View v) {
        // Opens the invoice by its id through the presenter.
        presenter.openInvoice(invoice.getId());
    }

    private void bindExtras(CommonItemViewHolder holder, final AskForInvoice invoice) {

    }

    private void bindItem(CommonItemViewHolder holder, final AskForInvoice invoice) {
        // The creation date is formatted with DateUtils.DATE_FORMAT.
        holder.tvDate.setText(DateUtils.formatDate(invoice.getCreateDate(), DateUtils.DATE_FORMAT));
        // Shows an empty string when the item has no ecard info, instead of dereferencing null.
        holder.tvCompany.setText(invoice.getAskEcardInfo()==null? "" : invoice.getAskEcardInfo().getCompany());
        holder.tvInvoiceCategory.setText(invoice.getOcrTypeDesc());
        // The amount is formatted by DateUtils.formatAmount and then placed into the money_value
        // string template.
        holder.tvMoney.setText(context.getString(R.string.money_value,DateUtils.formatAmount(invoice.getAskForAmount())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the layout id returned by getItemViewType.
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvCompany)
        TextView tvCompany;

        @BindView(R.id.tvInvoiceCategory)
        TextView tvInvoiceCategory;

        @BindView(R.id.tvMoney)
        TextView tvMoney;




        CommonItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
