/*
 * Binds each bill account row of the to-do list. It inflates item_bill_account_list only when no
 * row can be reused and caches the row's child views in a ViewHolder kept as the view's tag. The
 * items come from BaseBillAccountListAdapter through getItem.
 */
package com.daltaza.atinvoice.module.billaccount.list.todo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.module.billaccount.list.base.BaseBillAccountListAdapter;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils;

/**
 * Rows of the to-do list: the applicant's avatar and name, the amount, the submit time, the
 * reason and the apply status.
 */
public class TodoBillAccountListAdapter extends BaseBillAccountListAdapter {
    private Context context;

    public TodoBillAccountListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null convertView means the list has no row to reuse, so a new row is inflated and
            // its children are looked up once.
            convertView = View.inflate(context, R.layout.item_bill_account_list, null);
            holder = new ViewHolder();
            holder.ivIcon = convertView.findViewById(R.id.invoiceIcon);
            holder.tvApplicant = convertView.findViewById(R.id.invoiceType);
            holder.tvAmount = convertView.findViewById(R.id.invoiceAmount);
            holder.tvStatus = convertView.findViewById(R.id.status);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvAddress = convertView.findViewById(R.id.tvAddress);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder, so only the contents below are rebound.
            // Each field is set on every call, so no value from the row's previous item remains.
            holder = (ViewHolder) convertView.getTag();
        }
        RespBillAccountList item = getItem(position);
        // The view with id invoiceType shows the applicant and tvAddress shows the remark, each
        // put into its string resource's format.
        holder.tvApplicant.setText(String.format(context.getString(R.string._bill_account), item.getApplicant()));
        holder.tvAmount.setText(String.format(context.getString(R.string.reimbursement_money), FormatUtils.formatMoney(item.getTotalAmount())));
        // The same pattern is passed as both the input and the output pattern.
        holder.tvTime.setText(FormatUtils.formatDate(item.getCreateTime(), FormatUtils.DATE_PATTERN, FormatUtils.DATE_PATTERN));
        holder.tvAddress.setText(String.format(context.getString(R.string.reimbursement_remark), item.getRemark()));
        ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(item.getAvatarUrl()), holder.ivIcon, ImageOptions.avatarOptions);
        // The colour and the text both come from the apply status, so the two stay matched.
        holder.tvStatus.setTextColor(ApplyStatusUtils.getStatusColor(context, item.getApplyStatus()));
        holder.tvStatus.setText(ApplyStatusUtils.getStatusText(item.getApplyStatus()));
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvApplicant;
        TextView tvAmount;
        TextView tvStatus;
        TextView tvTime;
        TextView tvAddress;
    }
}
