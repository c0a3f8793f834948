/*
 * Renders a ListView of QuickAccount records in two row kinds: header rows, which carry a date
 * label and a tick that selects every selectable record on that date, and plain record rows.
 * getView picks the row kind from getItemViewType and inflates and caches a view holder on first
 * use. Both kinds finish in bindItem, since the header holder extends the item holder and its
 * layout also carries the record widgets. Selection state lives in inherited maps: dateCheckedMap
 * is keyed by formatted invoice date, and checkedIdMap by each record's checked id, which
 * isChecked reads while binding. A header click rewrites both maps and then calls
 * notifyDataSetChanged so every row redraws.
 */
package com.daltaza.atinvoice.module.account.book;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseListAdapter;
import com.daltaza.atinvoice.base.adapter.CheckModeHelper;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.InvoiceStatusUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountBookAdapter extends BaseListAdapter<QuickAccount> {

    private Context context;

    /**
     * Keeps the caller's list reference as dataList, so later changes to that list show once the
     * adapter is notified.
     */
    public AccountBookAdapter(AdapterView<? super BaseAdapter> adapterView, Context ctx, List<QuickAccount> data) {
        super(adapterView);
        this.context = ctx;
        this.dataList = data;
    }

    @Override
    protected boolean isCheckable(QuickAccount obj) {
        // Only records whose apply status InvoiceStatusUtils reports as selectable can be checked;
        // the header click below applies the same test before marking a record.
        return InvoiceStatusUtils.isSelectable(obj.getApplyStatus());
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular record.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View viewT;
        // Type 0 is a header row and type 1 a plain record row, matching getItemViewType and the
        // count of two in getViewTypeCount.
        int itemType = getItemViewType(i);
        if (itemType == 0) {
            viewT = getHeaderView(i, view, viewGroup);
        } else {
            viewT = getItemView(i, view, viewGroup);
        }
        return viewT;
    }

    private View getHeaderView(int i, View view, ViewGroup viewGroup) {
        // The cast assumes the parent is a ListView; any other parent throws ClassCastException.
        ListView listView = (ListView) viewGroup;
        HeaderViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_header_account_book_list, null);
            holder = new HeaderViewHolder();
            holder.bgLine = view.findViewById(R.id.bgLine);
            holder.llInvoiceDate = (LinearLayout) view.findViewById(R.id.llInvoiceDate);
            holder.tvInvoiceUpdateTime = (TextView) view.findViewById(R.id.tvInvoiceUpdateTime);
            holder.tvDayDesc = (TextView) view.findViewById(R.id.tvDayDesc);
            holder.tvCheckDate = (TextView) view.findViewById(R.id.tvCheckDate);
            // The header layout also holds the record widgets, so the same lookups fill the
            // inherited fields.
            bindHolderViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        // The listener is replaced on every bind because a recycled view can move to another
        // position; it captures the mode and position current at bind time.
        holder.llInvoiceDate.setOnClickListener(new CheckAllClickListener(mode, i, dateCheckedMap, checkedIdMap));
        QuickAccount obj = getDataItem(i);

        holder.tvInvoiceUpdateTime.setText(obj.getInvoiceDate(FormatUtils.INVOICE_DATE_FORMAT, null));
        holder.tvDayDesc.setText(InvoiceStatusUtils.getDayDesc(context, obj.getInvoiceDateTimeStamp()));

        // The date tick state is looked up by the invoice date formatted with INVOICE_DATE_FORMAT;
        // a missing entry counts as unchecked.
        Boolean check = dateCheckedMap.get(obj.getInvoiceDate(FormatUtils.INVOICE_DATE_FORMAT, null));
        if (check != null && check) {
            holder.tvCheckDate.setBackgroundResource(R.drawable.selected);
        } else {
            holder.tvCheckDate.setBackgroundResource(R.drawable.unselected);
        }
        // In check mode the date tick shows only when dateCountMap holds a non-zero count for the
        // record's date, and otherwise stays INVISIBLE so its space is kept; outside check mode it
        // is GONE.
        if (CheckModeHelper.isCheckMode(mode)) {
            if (dateCountMap.get(obj.getDate()) != null && dateCountMap.get(obj.getDate()) != 0) {
                holder.tvCheckDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvCheckDate.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvCheckDate.setVisibility(View.GONE);
        }

        // A header row also shows its own record, so the record fields are bound exactly as for a
        // plain row.
        bindItem(i, holder, listView);
        return view;
    }

    private void bindHolderViews(ItemViewHolder holder, View convertView) {
        holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
        holder.ivTagIcon = (ImageView) convertView.findViewById(R.id.ivTagIcon);
        holder.lineBottom = convertView.findViewById(R.id.lineBottom);
        holder.lineMiddle = convertView.findViewById(R.id.lineMiddle);
        holder.llFeeTag = convertView.findViewById(R.id.llFeeTag);
        holder.ivBusiness = (ImageView) convertView.findViewById(R.id.ivBusiness);
        holder.ivFromBill = (ImageView) convertView.findViewById(R.id.ivFromBill);
        holder.tvInvoiceAmount = (TextView) convertView.findViewById(R.id.invoiceAmount);
        holder.tvApplyStatus = (TextView) convertView.findViewById(R.id.tvApplyStatus);
        holder.tvFeeTag = (TextView) convertView.findViewById(R.id.tvFeeTag);
        // The fee tag colour is set once, when the holder is created, not on each bind.
        holder.tvFeeTag.setTextColor(Color.BLACK);
        holder.tvCheck = (TextView) convertView.findViewById(R.id.tvCheck);
    }

    private View getItemView(int i, View view, ViewGroup viewGroup) {
        ListView listView = (ListView) viewGroup;
        ItemViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_account_book_list, null);
            holder = new ItemViewHolder();
            bindHolderViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        bindItem(i, holder, listView);
        return view;
    }

    /**
     * Shows the record's tick only in check mode and only for selectable records; unselectable
     * records keep it INVISIBLE so rows stay aligned, and outside check mode it is GONE.
     */
    public void updateCheckState(int i, QuickAccount obj, ItemViewHolder holder, ListView listView, int
            firstVisibleItem) {
        if (CheckModeHelper.isCheckMode(mode)) {
            if (InvoiceStatusUtils.isSelectable(obj.getApplyStatus())) {
                holder.tvCheck.setVisibility(View.VISIBLE);
            } else {
                holder.tvCheck.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvCheck.setVisibility(View.GONE);
        }
    }

    public void bindItem(int i, ItemViewHolder holder, ListView listView) {
        QuickAccount obj = getDataItem(i);

        updateCheckState(i, obj, holder, listView, mode);

        // The tick drawable follows isChecked, which reads the inherited selection state, so a
        // header click shows here after the redraw.
        if (isChecked(obj)) {
            holder.tvCheck.setBackgroundResource(R.drawable.selected);
        } else {
            holder.tvCheck.setBackgroundResource(R.drawable.unselected);
        }

        // A zero amount leaves the field blank; any other amount is formatted by
        // FormatUtils.formatMoney and inserted into the money_value string resource.
        holder.tvInvoiceAmount.setText(obj.getApplyMoney() == 0 ? "" : String.format(context.getString(R.string.money_value), "" + FormatUtils.formatMoney(obj.getApplyMoney())));
        holder.tvFeeTag.setText(obj.getCostTag() == null ? "" : obj.getCostTag());
        ImageLoader.getInstance().displayImage(obj.getCostTagImg(), holder.ivTagIcon);

        // A fee flag of 1 adds the business tag icon to the right of the fee text; any other value
        // clears the icon, which a recycled view needs.
        if (obj.getFeeFlag() == 1) {
            holder.tvFeeTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_fee_tag, 0);
        } else {
            holder.tvFeeTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        //显示费用标签是否居中
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llFeeTag.getLayoutParams();
        // With no remark the fee tag block is centred vertically; with a remark the rule is
        // removed. Both branches run so a recycled view drops the previous row's rule, and
        // setLayoutParams applies the change.
        if (TextUtils.isEmpty(obj.getRemark())) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        holder.llFeeTag.setLayoutParams(lp);

        holder.tvRemark.setText(obj.getRemark());
        holder.tvApplyStatus.setText(InvoiceStatusUtils.getStatusText(obj.getApplyStatus()));

        holder.ivFromBill.setVisibility(obj.isFromBill() ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置数据
     *
     * @param dataList
     */
    public void setData(List<QuickAccount> dataList) {
        // Only the reference is swapped; nothing here notifies the list, so the caller must call
        // notifyDataSetChanged to redraw.
        this.dataList = dataList;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    private class CheckAllClickListener implements View.OnClickListener {
        private int mode;
        private int position;
        private Map<String, Boolean> dateCheckedMap;
        private HashMap<String, Boolean> checkedIdMap;

        public CheckAllClickListener(int mode, int position, Map<String, Boolean> dateCheckedMap, HashMap<String, Boolean> checkedIdMap) {
            this.mode = mode;
            this.position = position;
            this.dateCheckedMap = dateCheckedMap;
            this.checkedIdMap = checkedIdMap;
        }

        @Override
        public void onClick(View v) {
            if (CheckModeHelper.isCheckMode(mode)) {
                // The clicked header's formatted date is both the key into dateCheckedMap and the
                // value compared against each record.
                String date = getDataItem(position).getInvoiceDate(FormatUtils.INVOICE_DATE_FORMAT, null);
                Boolean bCheck = dateCheckedMap.get(date);
                boolean check;
                // The date tick toggles: a missing or false entry becomes true, and true becomes
                // false.
                if (bCheck != null && bCheck) {
                    dateCheckedMap.put(date, false);
                    check = false;
                } else {
                    dateCheckedMap.put(date, true);
                    check = true;
                }
                // Every checkable record with the same formatted date is set to the new state. For
                // example, ticking a date with three records, one of them unselectable, marks the
                // other two true in checkedIdMap.
                for (int i = 0; i < dataList.size(); i++) {
                    QuickAccount obj = getDataItem(i);
                    if (obj != null && TextUtils.equals(date, obj.getInvoiceDate(FormatUtils.INVOICE_DATE_FORMAT, null))) {
                        if (isCheckable(obj)) {
                            checkedIdMap.put(obj.getCheckedId(), check);
                        }
                    }
                }
                // Redraws all rows so the record ticks and the date tick reflect the updated maps.
                AccountBookAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Extends the item holder so bindItem can accept a header holder and fill its record fields.
     */
    public static class HeaderViewHolder extends ItemViewHolder {
        public LinearLayout llInvoiceDate;
        public TextView tvCheckDate;
        public TextView tvInvoiceUpdateTime;
        public TextView tvDayDesc;
        public View bgLine;
    }

    public static class ItemViewHolder {
        public TextView tvInvoiceAmount;
        public TextView tvFeeTag;
        public TextView tvApplyStatus;
        public TextView tvCheck;
        public TextView tvRemark;
        public ImageView ivTagIcon;
        public ImageView ivBusiness;
        public ImageView ivFromBill;

        public View lineBottom;
        public View lineMiddle;
        public View llFeeTag;
    }
}
