/*
 * Feeds a swipe-menu list with bill account rows, each showing the applicant, the creation date, a
 * total amount in red, a remark, an avatar, a status colour and text, and an optional red dot.
 * getView either inflates a new row or reuses a recycled one with its cached
 * BillAccountViewHolder, then bindHolder fills it from getAccount. The list is held by reference.
 * setAccounts swaps it without telling the view, while refreshAccounts also calls
 * notifyDataSetChanged so the ListView redraws.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillAccountListAdapter extends CusBaseSwipListAdapter {
    private Activity activity;
    private List<RespBillAccountList> accounts;
    private Map<String, Boolean> checkedStates = new HashMap<>();

    public BillAccountListAdapter(Activity context, List<RespBillAccountList> accounts) {
        this.activity = context;
        this.accounts = accounts;
        onAccountsChanged(accounts);
    }

    /**
     * Returns a new empty RespBillAccountList when there is no list or the list is empty, so
     * binding never receives null. For a non-empty list, an index outside it throws
     * IndexOutOfBoundsException from List.get.
     */
    public RespBillAccountList getAccount(int index) {
        if (accounts == null || accounts.size() == 0) {
            return new RespBillAccountList();
        } else {
            return accounts.get(index);
        }
    }

    /**
     * Replaces the list reference without notifying the view. Call refreshAccounts, or
     * notifyDataSetChanged yourself, for the change to appear.
     */
    public void setAccounts(List<RespBillAccountList> accounts) {
        this.accounts = accounts;
    }

    public void refreshAccounts(List<RespBillAccountList> accounts) {
        setAccounts(accounts);
        onAccountsChanged(accounts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // 0-header 1-types
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    private void onAccountsChanged(List<RespBillAccountList> accounts) {

    }

    /**
     * Returns false for every position, so no row is ever treated as a header.
     */
    public boolean isHeaderPosition(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    private View getRowView(final int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // The cast requires this adapter to be attached to a ListView; any other parent throws
        // ClassCastException.
        ListView listView = (ListView) parent;
        BillAccountViewHolder holder;
        // A null convertView means there is no row to recycle. A new row is inflated, its child
        // views are looked up once and the holder is kept in the tag, so later reuse skips
        // findViewById.
        if (convertView == null) {
            itemView = View.inflate(activity, R.layout.item_bill_account_list, null);
            holder = new BillAccountViewHolder();
            findViews(holder, itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (BillAccountViewHolder) itemView.getTag();
        }

        // New and recycled rows are bound alike, so binding must reset every view a previous item
        // may have changed.
        bindHolder(position, holder, listView);
        return itemView;
    }

    private void bindHolder(final int position, BillAccountViewHolder billAccountViewHolder,
                            ListView listView) {
        RespBillAccountList respBillAccountList = getAccount(position);
        updateHeaderVisibility(position, respBillAccountList, billAccountViewHolder, listView);
        billAccountViewHolder.typeText.setText(
                String.format(activity.getString(R.string._bill_account), respBillAccountList.getApplicant()));
        // The creation time is parsed and printed with the same pattern, DATE_FORMAT, for both
        // input and output.
        billAccountViewHolder.timeText
                .setText(
                        FormatUtils.formatDate(respBillAccountList.getCreateTime(), FormatUtils.DATE_FORMAT, FormatUtils.DATE_FORMAT));
        String totalAmountStr = FormatUtils.formatAmount(respBillAccountList.getTotalAmount());
        String money = String.format(activity.getString(R.string.reimbursement_money), totalAmountStr);
        SpannableString spannableString = new SpannableString(money);
        ForegroundColorSpan spanAccount = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.base_red));
        // The red span starts at the length of the reimbursement_money_ string. This assumes the
        // formatted reimbursement_money text begins with exactly that prefix followed by the
        // amount. For a prefix 8 characters long and an amount string "12.50", characters 8 to 12
        // turn red. If the lengths disagree, the colour lands on the wrong text, or the span runs
        // past the end and setSpan throws.
        int startIndex = activity.getString(R.string.reimbursement_money_).length();
        // SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the span's start but not
        // to text inserted at its end.
        spannableString.setSpan(spanAccount, startIndex, startIndex + totalAmountStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        billAccountViewHolder.amountText.setText(spannableString);
        billAccountViewHolder.addressText.setText(String.format(activity.getString(R.string.reimbursement_remark), respBillAccountList.getRemark()));
        String headUrl = ImageOptions.defaultIfEmpty(respBillAccountList.getAvatarUrl());
        ImageLoader.getInstance().displayImage(headUrl, billAccountViewHolder.iconImage, ImageOptions.avatarOptions);
        // The divider background and the status text share the colour chosen for the apply status.
        billAccountViewHolder.divider.setBackgroundColor(ApplyStatusUtils.getStatusColor(activity, respBillAccountList.getApplyStatus()));
        billAccountViewHolder.statusText.setTextColor(ApplyStatusUtils.getStatusColor(activity, respBillAccountList.getApplyStatus()));
        billAccountViewHolder.statusText.setText(ApplyStatusUtils.getStatusText(respBillAccountList.getApplyStatus()));
        // Both branches set visibility because a recycled row may still show the dot from its
        // previous item.
        if (respBillAccountList.isHasRedSpot()) {
            billAccountViewHolder.redDotImage.setVisibility(View.VISIBLE);
        } else {
            billAccountViewHolder.redDotImage.setVisibility(View.GONE);
        }
    }

    /**
     * @param position
     *            current item position
     * @param respOneyList
     *            current item data
     * @param billAccountViewHolder
     *            current item bind holder
     * @param listView
     *            list showing the item
     */
    private void updateHeaderVisibility(int position, final RespBillAccountList respOneyList,
                                        BillAccountViewHolder billAccountViewHolder, ListView listView) {
        // Position, item and list are not consulted: every row gets its divider hidden and its
        // head layout shown.
        billAccountViewHolder.divider.setVisibility(View.GONE);
        billAccountViewHolder.headLayout.setVisibility(View.VISIBLE);
    }

    private void findViews(BillAccountViewHolder holder, View convertView) {
        // The casts assume item_bill_account_list declares these ids with these view types; a
        // mismatch throws ClassCastException when a row is first built.
        holder.headLayout = (RelativeLayout) convertView.findViewById(R.id.layoutHeadPortrait);
        holder.divider = convertView.findViewById(R.id.line);
        holder.typeText = (TextView) convertView.findViewById(R.id.invoiceType);
        holder.amountText = (TextView) convertView.findViewById(R.id.invoiceAmount);
        holder.iconImage = (ImageView) convertView.findViewById(R.id.invoiceIcon);
        holder.redDotImage = (ImageView) convertView.findViewById(R.id.ivRedDot);
        holder.statusText = (TextView) convertView.findViewById(R.id.status);
        holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
        holder.addressText = (TextView) convertView.findViewById(R.id.tvAddress);

    }

    /**
     * view holder for each item
     * 
     */
    public class BillAccountViewHolder {
        RelativeLayout headLayout;
        View divider;
        ImageView iconImage;
        TextView typeText;
        TextView amountText;
        ImageView redDotImage;
        TextView statusText;
        TextView timeText;
        TextView addressText;
    }
}
