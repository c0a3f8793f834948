/*
 * Shows invoices as selectable rows, each inflated from one layout and filled from an InvoiceDto
 * by bindItem. The list lives in the inherited dataList, which setData replaces without notifying,
 * so callers must notify the adapter themselves. Selection state comes from the inherited
 * isSelected and decides which drawable the two check views show. onItemSelected casts the
 * ListItem it gets to InvoiceDto and forwards it to onInvoiceSelected, an empty hook that a
 * subclass may override.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.ListItem;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.presenter.InvoiceTopMultiSelectPresenter;
import com.daltaza.atinvoice.utils.constants.CameraConstants;
import com.daltaza.atinvoice.utils.common.DateUtils;

import java.util.List;

public class InvoiceMultiSelectAdapter extends BaseRecyclerAdapter {

    /**
     * Used only to format the amount text through a string resource.
     */
    private Context context;
    private InvoiceTopMultiSelectPresenter presenter;

    public InvoiceMultiSelectAdapter(Context context, InvoiceTopMultiSelectPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Receives the invoice forwarded by onItemSelected; the body here does nothing.
     */
    protected void onInvoiceSelected(InvoiceDto item) {
    }

    @Override
    protected void onItemSelected(ListItem item) {
        // Throws ClassCastException if an item that is not an InvoiceDto reaches this method.
        onInvoiceSelected((InvoiceDto) item);
    }

    public void setData(List<InvoiceDto> objects) {
        // Keeps the caller's list reference as is; MultiSelectActivity calls notifyDataSetChanged
        // right after this.
        dataList = objects;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the list is empty until setData runs.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every row has the same type, and that type is the layout resource itself, which
        // onCreateViewHolder inflates directly.
        return R.layout.item_header_ocr_invoice_list;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The base class binding runs first; the row's own views are filled afterwards.
        super.onBindViewHolder(holder, position);
        final InvoiceDto item = (InvoiceDto) getItem(position);
        bindItem((CommonItemViewHolder) holder, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(type, parent, false));
    }

    private void bindItem(CommonItemViewHolder holder, InvoiceDto item) {
        // tvSelect and tvCheck both take their drawable from the same isSelected test, so the two
        // always show the same state.
        if (isSelected(item))
            holder.tvSelect.setBackgroundResource(R.drawable.selected);
        else
            holder.tvSelect.setBackgroundResource(R.drawable.unselected);

        // Reads the item again at the holder's current adapter position and fills the row's text
        // from that one.
        final InvoiceDto invoice = (InvoiceDto) getItem(holder.getAdapterPosition());
        // Hook call with the position, item and holder; its body is empty.
        onItemBound(holder.getAdapterPosition(), invoice, holder);

        //发票类型(文字)
        holder.invoiceType.setText(CameraConstants.getTypeName(invoice.getOcrType()));

        if (isSelected(item))
            holder.tvCheck.setBackgroundResource(R.drawable.selected);
        else
            holder.tvCheck.setBackgroundResource(R.drawable.unselected);
        //金额
        holder.invoiceAmount.setText(invoice.getInvoiceSummaryAmount() == 0 ? "" : context.getString(R.string.money_value, DateUtils.formatMoney(Double.valueOf(invoice.getInvoiceSummaryAmount()))));
        //发票时间
        if (TextUtils.isEmpty(invoice.getTime())) {
            // GONE lets the row close up when there is no time, whereas empty content below uses
            // INVISIBLE and keeps its space.
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setText(invoice.getTime());
            // Set back to VISIBLE explicitly because a recycled holder may still carry GONE from
            // an earlier row.
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        //发票内容
        if (TextUtils.isEmpty(invoice.getContent())) {
            holder.tvContent.setVisibility(View.INVISIBLE);
        } else {
            holder.tvContent.setText(invoice.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        //是否有费用标签
        if (invoice.getFeeFlag() != null) {
            // The null check comes first so the comparison never unboxes a null; flags 1 and 2
            // show the same tag block, while any other value or null hides it with INVISIBLE.
            if (invoice.getFeeFlag() == 1) {
                holder.rlFeeTag.setVisibility(View.VISIBLE);
                // A null cost tag becomes empty text so a recycled row does not keep the previous
                // row's tag.
                holder.tvFeeTag.setText(invoice.getUserCostTag() != null ? invoice.getUserCostTag() : "");
                //费用标签 costTag
                ImageLoader.getInstance().displayImage(invoice.getCostTagImg(), holder.ivTagIcon);
            } else if (invoice.getFeeFlag() == 2) {
                holder.rlFeeTag.setVisibility(View.VISIBLE);
                holder.tvFeeTag.setText(invoice.getUserCostTag() != null ? invoice.getUserCostTag() : "");
                //费用标签 costTag
                ImageLoader.getInstance().displayImage(invoice.getCostTagImg(), holder.ivTagIcon);
            } else {
                holder.rlFeeTag.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.rlFeeTag.setVisibility(View.INVISIBLE);
        }
        //报销状态
        if (invoice.getApplyStatus() == 0) {
            // Status 0, 1 and 2 each map to one string; any other value sets no text here and
            // leaves what the view already held.
            holder.status.setText(R.string.no_reimburse);
        } else if (invoice.getApplyStatus() == 1) {
            holder.status.setText(R.string.submitted);
        } else if (invoice.getApplyStatus() == 2) {
            holder.status.setText(R.string.reimbursing);
        }
        //验真状态
        if (CameraConstants.canCheck(invoice.getOcrType())) {
            // Only types for which canCheck is true show a badge: validState 0 shows the unchecked
            // image, 4 the inconsistent image, and any other value hides it.
            if (invoice.getValidState() == 0) {
                holder.ivCheckStatus.setVisibility(View.VISIBLE);
                holder.ivCheckStatus.setImageResource(R.drawable.unchecked);
            } else if (invoice.getValidState() == 4) {
                holder.ivCheckStatus.setVisibility(View.VISIBLE);
                holder.ivCheckStatus.setImageResource(R.drawable.inconsistent);
            } else {
                holder.ivCheckStatus.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.ivCheckStatus.setVisibility(View.INVISIBLE);
        }
    }

    private void onItemBound(int i, InvoiceDto invoice, CommonItemViewHolder holder) {
    }

    /**
     * Holds the row's views; fields are package-private so the binding class in this package can
     * assign them.
     */
    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llInvoiceDate)
        LinearLayout llInvoiceDate;
        @BindView(R.id.tvCheckDate)
        TextView tvCheckDate;//验真时间
        @BindView(R.id.invoiceUpdateOn)
        TextView invoiceUpdateOn;
        @BindView(R.id.bgLine)
        View bgLine;
        @BindView(R.id.invoiceType)
        TextView invoiceType;
        @BindView(R.id.invoiceAmount)
        TextView invoiceAmount;
        @BindView(R.id.invoiceFeeType)
        TextView invoiceFeeType;
        @BindView(R.id.tvFeeTag)
        TextView tvFeeTag;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.tvCheckStatus)
        TextView tvCheckStatus;
        @BindView(R.id.tvCheck)
        TextView tvCheck;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivCheckStatus)
        ImageView ivCheckStatus;
        @BindView(R.id.ivTagIcon)
        ImageView ivTagIcon;
        @BindView(R.id.lineBottom)
        View lineBottom;
        @BindView(R.id.lineMiddle)
        View lineMiddle;
        @BindView(R.id.rlFeeTag)
        View rlFeeTag;
        @BindView(R.id.rlInvoiceBg)
        RelativeLayout rlInvoiceBg;
        @BindView(R.id.tvSelect)
        TextView tvSelect;

        CommonItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields above from itemView and throws if any id is missing from
            // the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
