/*
 * Renders bill account rows for a swipe-menu ListView, one adapter per list page. The status given
 * at construction picks both the row variant and the data used. Status 0 shows the colored side
 * line, hides the avatar block, and uses the update time and the row's own avatar. Other statuses
 * use the create time and the apply sheet's avatar, and status 1 also shows the avatar block and
 * hides the line. The list page replaces the data through updateItems, and getView inflates or
 * reuses a row and fills it from the item at that position.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils;
import com.daltaza.atinvoice.view.swipemenulistview.CusBaseSwipListAdapter;

import java.util.List;

/**
 * 对账单列表首页适配器
 */
public class BillAccountListAdapter extends CusBaseSwipListAdapter {
    /**
     * Used to inflate rows and to read strings and colors.
     */
    private Activity context;
    private List<RespBillAccountList> items;
    /**
     * Fixed for the adapter's lifetime and read on every row bind.
     */
    private int status;

    public BillAccountListAdapter(Activity context, List<RespBillAccountList> items, int status) {
        this.context = context;
        this.items = items;
        this.status = status;
    }


    /**
     * Caches a row's view lookups; one instance is stored as the tag of each inflated row.
     */
    public class ViewHolder {
        ImageView ivIcon;
        View lineView;
        TextView tvApplicant;
        TextView tvAmount;
        TextView tvStatus;
        ImageView ivRedDotMyBillAccount, ivRedDot;
        RelativeLayout layoutHeadPortrait;
        TextView tvTime;
        TextView tvAddress;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItemAt still needs a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Requires 0 <= position < items.size(); otherwise List.get throws.
     */
    public RespBillAccountList getItemAt(int position) {
        return items.get(position);
    }

    public void setItems(List<RespBillAccountList> items) {
        this.items = items;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks the list to redraw.
     */
    public void updateItems(List<RespBillAccountList> items) {
        this.setItems(items);
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Fills a holder from the item at position; the time, avatar source and visible parts depend
     * on status.
     */
    private void bindViewHolder(int position, ViewHolder holder, ListView parent) {
        RespBillAccountList item = getItemAt(position);
        updateStatusViews(position, item, holder, parent);
        holder.tvApplicant.setText(String.format(context.getString(R.string._bill_account), item.getApplicant()));
        // Status 0 shows the update time, any other status the create time; the same pattern is
        // passed as both the input and the output format.
        holder.tvTime.setText(FormatUtils.formatDate(status == 0 ? item.getUpdateTime() : item.getCreateTime(), FormatUtils.DATE_PATTERN, FormatUtils.DATE_PATTERN));
        String money = FormatUtils.formatMoney(item.getTotalAmount());
        String text = String.format(context.getString(R.string.reimbursement_money), money);
        SpannableString spannableString = new SpannableString(text);
        // Colors only the amount inside the formatted sentence. The span starts at the length of
        // reimbursement_money_ and covers money.length() characters, so that prefix string must
        // match the text before the placeholder in reimbursement_money. For example, with a
        // 5-character prefix and money "12.50", characters 5 to 10 are colored.
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.normal_black));
        String money_ = context.getString(R.string.reimbursement_money_);
        spannableString.setSpan(span, money_.length(), (money_.length() + money.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvAmount.setText(spannableString);
        holder.tvAddress.setText(String.format(context.getString(R.string.reimbursement_remark), item.getRemark()));
        // For any status other than 0, the avatar comes from getApplySheet(), so that value must
        // be non-null for those rows.
        String avatarUrl = status == 0 ? item.getAvatarUrl() : item.getApplySheet().getAvatarUrl();
        ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(avatarUrl), holder.ivIcon, ImageOptions.avatarOptions);
        // Line color and status text color both come from the same apply status, so they always
        // match.
        holder.lineView.setBackgroundColor(ApplyStatusUtils.getStatusColor(context, item.getApplyStatus()));
        holder.tvStatus.setTextColor(ApplyStatusUtils.getStatusColor(context, item.getApplyStatus()));
        holder.tvStatus.setText(ApplyStatusUtils.getStatusText(item.getApplyStatus()));
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift.
        if (item.isHasRedSpot()) {
            holder.ivRedDotMyBillAccount.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedDotMyBillAccount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        // The cast requires the adapter to sit in a ListView; any other parent throws a
        // ClassCastException.
        ListView lv = (ListView) parent;
        ViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag; only a new row is inflated and has
        // its views looked up.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bill_account_list, null);
            holder = new ViewHolder();
            initViewHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(position, holder, lv);
        return convertView;
    }

    private void initViewHolder(ViewHolder holder, View convertView) {
        holder.layoutHeadPortrait = convertView.findViewById(R.id.layoutHeadPortrait);
        holder.lineView = convertView.findViewById(R.id.line);
        // Layout ids differ from field names: the applicant goes into invoiceType, the amount into
        // invoiceAmount and the avatar into invoiceIcon.
        holder.tvApplicant = convertView.findViewById(R.id.invoiceType);
        holder.tvAmount = convertView.findViewById(R.id.invoiceAmount);
        holder.ivIcon = convertView.findViewById(R.id.invoiceIcon);
        holder.ivRedDotMyBillAccount = convertView.findViewById(R.id.ivRedDotMyBillAccount);
        holder.ivRedDot = convertView.findViewById(R.id.ivRedDot);
        holder.tvStatus = convertView.findViewById(R.id.status);
        holder.tvTime = convertView.findViewById(R.id.tvTime);
        holder.tvAddress = convertView.findViewById(R.id.tvAddress);

    }


    /**
     * Only status 0 and 1 change visibility; any other status leaves a recycled row's visibility
     * as it was.
     */
    private void updateStatusViews(int position, RespBillAccountList item, ViewHolder holder, ListView parent) {
        if (status == 0) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.layoutHeadPortrait.setVisibility(View.GONE);
        } else if (status == 1) {
            holder.lineView.setVisibility(View.GONE);
            holder.layoutHeadPortrait.setVisibility(View.VISIBLE);
        }
    }


}
