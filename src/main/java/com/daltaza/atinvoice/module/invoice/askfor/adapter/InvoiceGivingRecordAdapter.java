/*
 * Shows giving records in a single row layout, with each row's content and buttons controlled by
 * the shared presenter. The fragment replaces the list through setRecords and then notifies the
 * adapter. On each bind, updateButtons uses presenter.getInvoiceType to show either the cancel
 * button or the info block. bindItem then fills the avatar, name, dates, type with its source
 * icon, content and amount. Tapping cancel calls presenter.cancelGive with the record's invoice
 * id. Tapping the row opens a look-only detail screen, either the invoice screen or the OCR screen
 * depending on the ocr type.
 */
package com.daltaza.atinvoice.module.invoice.askfor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceGivingRecord;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.InvoiceGivingRecordPresenter;
import com.daltaza.atinvoice.module.invoice.detail3.InvoiceDetailTransitionalActivity;
import com.daltaza.atinvoice.module.invoice.detailocr.OCRInvoiceDetailActivity2;
import com.daltaza.atinvoice.utils.invoice.CameraConstants;
import com.daltaza.atinvoice.utils.invoice.InvoiceStatusUtils;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;

import java.util.List;

/**
 * 赠送记录列表Adapter
 */

public class InvoiceGivingRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same instance the fragment created, read for the type and told about cancels.
     */
    protected InvoiceGivingRecordPresenter presenter;
    private Context context;
    /**
     * Holds the list reference passed by the fragment; it may be null, which counts as zero rows.
     */
    private List<InvoiceGivingRecord> records;

    public InvoiceGivingRecordAdapter(Context context, List<InvoiceGivingRecord> records, InvoiceGivingRecordPresenter presenter) {
        this.context = context;
        this.records = records;
        this.presenter = presenter;
    }


    /**
     * Returns null for a null or empty list and for a negative position. Other positions go to
     * List.get, which throws past the end.
     */
    public InvoiceGivingRecord getItem(int position) {
        if (records == null || records.size() == 0) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return records.get(position);
    }

    /**
     * Stores the reference only; the fragment calls notifyDataSetChanged right after.
     */
    public void setRecords(List<InvoiceGivingRecord> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * The layout id is used as the view type, and onCreateViewHolder inflates it directly.
     */
    @Override
    public int getItemViewType(int position) {
        int resLayoutId = R.layout.invoice_giving_recycle_item;
        return resLayoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InvoiceGivingRecord record = getItem(position);

        if (holder instanceof CommonItemViewHolder) {
            final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
            updateButtons(commonItemViewHolder, record);
            bindItem(commonItemViewHolder, record);
            // Both listeners are replaced on every bind because holders are recycled; each
            // captures the record at this position.
            commonItemViewHolder.tvCancelGive.setOnClickListener(view -> onCancelClick(record, view));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Invoice types open InvoiceDetailTransitionalActivity with "invoice_id", and
                    // other types open OCRInvoiceDetailActivity2 with an OCRInvoice whose ocrUUID
                    // is the invoice id.
                    if (CameraConstants.isInvoiceType(record.getOcrType())) {
                        intent = new Intent();
                        intent.setClass(context, InvoiceDetailTransitionalActivity.class);
                        intent.putExtra("INTENT_KEY_ONLY_LOOK", true);
                        intent.putExtra("invoice_id", record.getInvoiceId());
                    } else {
                        intent = new Intent();
                        intent.setClass(context, OCRInvoiceDetailActivity2.class);
                        OCRInvoice ocrInvoice = new OCRInvoice();
                        ocrInvoice.setOcrUUID(record.getInvoiceId());
                        intent.putExtra("INTENT_KEY_ONLY_LOOK", true);
                        intent.putExtra("intent_ocrinvoice", ocrInvoice);
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    private void onCancelClick(final InvoiceGivingRecord record, View v) {
        // Sends the record's invoice id, not a record-level id, to the presenter.
        presenter.cancelGive(record.getInvoiceId());
    }

    /**
     * 根据赠送和收到区分按钮显示
     */
    private void updateButtons(CommonItemViewHolder holder, final InvoiceGivingRecord record) {
        // With type 1, the info block is hidden and the cancel button is shown. With any other
        // type, for example 2 or 4, it is the reverse. Both branches set both views so that a
        // recycled holder does not keep the previous row's visibility.
        if (presenter.getInvoiceType() == 1) {
            holder.llInfo.setVisibility(View.GONE);
            holder.tvCancelGive.setVisibility(View.VISIBLE);
        } else {
            holder.llInfo.setVisibility(View.VISIBLE);
            holder.tvCancelGive.setVisibility(View.GONE);
        }
    }

    private void bindItem(CommonItemViewHolder holder, final InvoiceGivingRecord record) {
        // The default avatar is used both as the placeholder and as the error image.
        ImageLoader.getInstance().load(context, GlideImageBuilder.builder()
                .url(record.getHeadUrl())
                .into(holder.ivAvatar)
                .placeholder(R.drawable.icon_avater_default)
                .error(R.drawable.icon_avater_default)
                .build());
        holder.tvName.setText(record.getName());
        holder.tvDate.setText(DateUtils.formatDate(record.getCreateDate(), DateUtils.DATE_FORMAT));
        // The source icon goes in the left drawable slot; the zeros leave the top, right and
        // bottom slots empty.
        holder.tvInvoiceCategory.setCompoundDrawablesWithIntrinsicBounds(InvoiceStatusUtils.getSourceIcon(record.getSourceType()), 0, 0, 0);
        holder.tvInvoiceCategory.setText(CameraConstants.getOcrTypeName(record.getOcrType()));
        holder.tvCompany.setText(record.getContent());
        // The invoice_time label is followed by the invoice date in DateUtils.DATE_FORMAT_SHORT.
        holder.tvInvoiceDate.setText(context.getString(R.string.invoice_time)+DateUtils.formatDate(record.getInvoiceDate(), DateUtils.DATE_FORMAT_SHORT));
        // An invoice type with validState 0 shows the tip and the invoice amount. Any other
        // combination hides the tip and shows the summary amount. For example, an invoice type
        // with validState 1 falls to the else branch.
        if(CameraConstants.isInvoiceType(record.getOcrType()) && record.getValidState() == 0){
            holder.tvMoneyTip.setVisibility(View.VISIBLE);
            // The formatted amount is placed into the money_value template with String.format; the
            // leading "" makes it a String.
            holder.tvMoney.setText(String.format(context.getString(R.string.money_value),""+DateUtils.formatAmount(record.getInvoiceAmount())));
        }else{
            holder.tvMoneyTip.setVisibility(View.GONE);
            holder.tvMoney.setText(String.format(context.getString(R.string.money_value),""+DateUtils.formatAmount(record.getInvoiceSummaryAmount())));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the row layout id.
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.tvInvoiceCategory)
        TextView tvInvoiceCategory;

        @BindView(R.id.tvCompany)
        TextView tvCompany;

        @BindView(R.id.tvInvoiceDate)
        TextView tvInvoiceDate;

        @BindView(R.id.tvMoney)
        TextView tvMoney;

        @BindView(R.id.tvMoneyTip)
        TextView tvMoneyTip;

        /**
         * Shown only when the presenter type is 1, and its click cancels the gift.
         */
        @BindView(R.id.tvCancelGive)
        TextView tvCancelGive;

        @BindView(R.id.llTop)
        View llTop;

        /**
         * Hidden when the presenter type is 1, and shown for every other type.
         */
        @BindView(R.id.llInfo)
        View llInfo;


        CommonItemViewHolder(View itemView) {
            super(itemView);
            // Fills all eleven annotated fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
