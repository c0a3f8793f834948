/*
 * Binds a date-grouped invoice list into a ListView. The first row of each run of equal update
 * dates gets a header layout and every other row gets a plain item layout, and both are filled by
 * the same findItemViews and bindItemView steps. Check state is kept in selectedItems, keyed by
 * list position. It is changed one row at a time through setItemChecked, or for a whole date by
 * the header's DateCheckListener, and read back with getCheckedPositions. Check boxes appear only
 * when mode is 2. Header detection compares each row with the one before it, so rows with equal
 * dates must sit next to each other to share one header.
 */
package com.daltaza.atinvoice.module.invoice.multiselect;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils2;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.view.swipemenulistview.CusBaseSwipListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceSelectAdapter extends CusBaseSwipListAdapter {

    private Activity activity;
    private List<InvoiceDto> invoices;
    private int listType;
    //模式 2-多选
    private int mode = 0;
    /**
     * Per-date toggle state for header clicks, keyed by the update-on string. A missing entry
     * counts as unchecked, so the first click on a date checks it.
     */
    private Map<String, Boolean> dateChecked = new HashMap<>();
    /**
     * Checked flags keyed by adapter position rather than by invoice. setInvoices does not touch
     * them, so after the list is replaced they apply to whatever now sits at those positions.
     */
    SparseBooleanArray selectedItems = new SparseBooleanArray();

    public InvoiceSelectAdapter(Activity activity, List<InvoiceDto> data, int type) {
        this.activity = activity;
        this.invoices = data;
        this.listType = type;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a row.
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public Object getItem(int i) {
        return getInvoice(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 is a date header and type 1 is a plain item, as decided by getItemViewType.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                convertView = buildHeaderView(position, convertView, parent);
                break;
            case 1:
                convertView = buildItemView(position, convertView, parent);
                break;
        }
        return convertView;
    }

    private View buildHeaderView(int position, View convertView, ViewGroup parent) {
        // The parent is cast to ListView, so this adapter only works inside a ListView.
        final ListView listView = (ListView) parent;
        DateHeaderHolder holder;
        // Because there are two view types, ListView only hands a recycled header view back to a
        // header row. That is why the tag can be cast to DateHeaderHolder here.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_header_ocr_invoice_list, null);
            holder = new DateHeaderHolder();
            holder.bgLine = convertView.findViewById(R.id.bgLine);
            holder.dateContainer = (LinearLayout) convertView.findViewById(R.id.llInvoiceDate);
            holder.tvUpdateOn = (TextView) convertView.findViewById(R.id.invoiceUpdateOn);
            holder.tvCheckDate = (TextView) convertView.findViewById(R.id.tvCheckDate);
            holder.tvInvoiceType = (TextView) convertView.findViewById(R.id.invoiceType);
            // The header layout also contains the item views, so bindItemView can fill it the same
            // way it fills a plain row.
            findItemViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DateHeaderHolder) convertView.getTag();
        }

        // A new listener is set on every bind so it carries the current position after the view is
        // recycled.
        holder.dateContainer.setOnClickListener(new DateCheckListener(listView, holder.tvCheckDate, position));

        InvoiceDto invoice = getInvoice(position);
        holder.tvUpdateOn.setText(invoice.getUpdateOn());
        holder.tvCheckDate.setVisibility(View.GONE);
        bindItemView(position, holder, listView);
        return convertView;
    }

    private void bindItemState(int position, InvoiceDto invoiceDto, ItemViewHolder holder, ListView listView) {
        // In multi-select mode, a row whose apply status passes ApplyStatusUtils2 shows its check
        // box on white. Any other row hides the box and uses the list background colour. Outside
        // multi-select mode every row is white with no box.
        if (isMultiSelectMode(listView)) {
            if (ApplyStatusUtils2.isSelectableStatus(invoiceDto.getApplyStatus())) {
                holder.tvCheck.setVisibility(View.VISIBLE);
                holder.invoiceBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                holder.tvCheck.setVisibility(View.GONE);
                holder.invoiceBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.invoice_list_bg_color));
            }
        } else {
            holder.tvCheck.setVisibility(View.GONE);
            holder.invoiceBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }
        // The middle line shows only on date-header rows.
        if (isDateHeader(position)) {
            holder.lineMiddle.setVisibility(View.VISIBLE);
        } else {
            holder.lineMiddle.setVisibility(View.GONE);
        }
    }

    private void bindItemView(int position, ItemViewHolder holder, ListView listView) {
        final InvoiceDto invoice = getInvoice(position);
        bindItemState(position, invoice, holder, listView);
        holder.tvInvoiceType.setText(OcrInvoiceTypes.getTypeNameByValue(invoice.getOcrType()));
        // SparseBooleanArray.get returns false for a position that was never set.
        boolean isChecked = selectedItems.get(position);
        // isSelectable is checked again here, so a stored flag is not drawn as selected for an
        // invoice whose status is not 0 or 8.
        if (isChecked && isSelectable(invoice)) {
            holder.tvCheck.setBackgroundResource(R.drawable.selected);
        } else {
            holder.tvCheck.setBackgroundResource(R.drawable.unselected);
        }
        // An amount of 0 leaves the text empty. Any other amount is formatted by FormatUtils and
        // placed into the money_value string.
        holder.tvAmount.setText(invoice.getInvoiceSummaryAmount() == 0 ? "" : String.format(activity.getString(R.string.money_value), "" + FormatUtils.formatAmount(invoice.getInvoiceSummaryAmount())));
        if (TextUtils.isEmpty(invoice.getTime())) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setText(invoice.getTime());
            holder.tvTime.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(invoice.getContent())) {
            // Empty content is made INVISIBLE and keeps its space, whereas an empty time above is
            // made GONE and collapses.
            holder.tvContent.setVisibility(View.INVISIBLE);
        } else {
            holder.tvContent.setText(invoice.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        // feeFlag is a boxed value, so it is checked for null before it is compared. Flags 1 and 2
        // show the cost tag text and image; any other value hides the tag area but keeps its
        // space.
        if (invoice.getFeeFlag() != null) {
            if (invoice.getFeeFlag() == 1) {
                holder.feeTagLayout.setVisibility(View.VISIBLE);
                holder.tvFeeTag.setText(invoice.getUserCostTag() != null ? invoice.getUserCostTag() : "");
                ImageLoader.getInstance().displayImage(invoice.getCostTagImg(), holder.ivCostTag);
            } else if (invoice.getFeeFlag() == 2) {
                holder.feeTagLayout.setVisibility(View.VISIBLE);
                holder.tvFeeTag.setText(invoice.getUserCostTag() != null ? invoice.getUserCostTag() : "");
                ImageLoader.getInstance().displayImage(invoice.getCostTagImg(), holder.ivCostTag);
            } else {
                holder.feeTagLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.feeTagLayout.setVisibility(View.INVISIBLE);
        }
        // Apply statuses 0, 1 and 2 each map to a status string; any other status shows blank
        // text.
        if (invoice.getApplyStatus() == 0) {
            holder.tvStatus.setText(R.string.no_reimburse);
        } else if (invoice.getApplyStatus() == 1) {
            holder.tvStatus.setText(R.string.submitted);
        } else if (invoice.getApplyStatus() == 2) {
            holder.tvStatus.setText(R.string.reimbursing);
        } else {
            holder.tvStatus.setText("");
        }

        if (OcrInvoiceTypes.isTaxInvoice(invoice.getOcrType())) {
            //0-待查验 4-与发票信息不符
            if (invoice.getValidState() == 0) {
                holder.ivCheckStatus.setVisibility(View.VISIBLE);
                holder.ivCheckStatus.setImageResource(R.drawable.unchecked);
            } else if (invoice.getValidState() == 4) {
                holder.ivCheckStatus.setVisibility(View.VISIBLE);
                holder.ivCheckStatus.setImageResource(R.drawable.inconsistent);
            } else {
                // Other valid states hide the icon, and so do non-tax invoices below.
                holder.ivCheckStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.ivCheckStatus.setVisibility(View.INVISIBLE);
        }
        // The listener is attached on every bind, but an INVISIBLE icon receives no clicks, so the
        // popup can only open for states 0 and 4.
        holder.ivCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(activity).inflate(R.layout.check_status_pop_tip, null);
                TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
                if (invoice.getValidState() == 0) {
                    tvTip.setText(R.string.unchecked);
                } else if (invoice.getValidState() == 4) {
                    tvTip.setText(R.string.inconsistent);
                }
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(view);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new PaintDrawable(0));
                // Measuring with UNSPECIFIED specs gives the tip's natural size before it is
                // shown, which the position math needs.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                int popViewHeight = view.getMeasuredHeight();
                int popViewWidth = view.getMeasuredWidth();
                int y = 30;
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // This centres the tip horizontally over the icon and places it 30 px above it.
                // For example, an icon at x=100 with width 40 and a tip 120 wide and 50 tall gives
                // x=100+20-60=60 and y=iconTop-50-30.
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (v.getWidth() / 2) - (popViewWidth / 2), location[1] - popViewHeight - y);
            }
        });
    }

    /**
     * Shared by both row layouts; a DateHeaderHolder passes through here after its header-only
     * views are found.
     */
    private void findItemViews(ItemViewHolder holder, View convertView) {
        holder.tvInvoiceType = (TextView) convertView.findViewById(R.id.invoiceType);
        holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
        holder.ivCheckStatus = (ImageView) convertView.findViewById(R.id.ivCheckStatus);
        holder.tvAmount = (TextView) convertView.findViewById(R.id.invoiceAmount);
        holder.tvStatus = (TextView) convertView.findViewById(R.id.status);
        holder.tvFeeType = (TextView) convertView.findViewById(R.id.invoiceFeeType);
        holder.tvCheck = (TextView) convertView.findViewById(R.id.tvCheck);
        holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        holder.lineBottom = convertView.findViewById(R.id.lineBottom);
        holder.lineMiddle = convertView.findViewById(R.id.lineMiddle);
        holder.invoiceBg = (RelativeLayout) convertView.findViewById(R.id.rlInvoiceBg);
        holder.tvFeeTag = (TextView) convertView.findViewById(R.id.tvFeeTag);
        // The fee tag text colour is set once at inflate time, not on every bind.
        holder.tvFeeTag.setTextColor(Color.BLACK);
        holder.feeTagLayout = convertView.findViewById(R.id.rlFeeTag);
        holder.ivCostTag = (ImageView) convertView.findViewById(R.id.ivTagIcon);
        holder.invoiceBg = (RelativeLayout) convertView.findViewById(R.id.rlInvoiceBg);
    }

    @Override
    public int getViewTypeCount() {
        // Two types give ListView separate recycle pools for headers and items.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, update dates A, A, B give a header at 0, an item at 1 and a header at 2.
        if (isDateHeader(position)) {
            return 0;
        }
        return 1;
    }

    private View buildItemView(int position, View convertView, ViewGroup parent) {
        final ListView listView = (ListView) parent;
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_ocr_invoice_list_v3, null);
            holder = new ItemViewHolder();
            findItemViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        bindItemView(position, holder, listView);
        return convertView;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 是否可以选择这个item
     */
    public static boolean isSelectable(InvoiceDto invoice) {
        // Only apply statuses 0 and 8 can be checked. This is decided separately from the
        // ApplyStatusUtils2 test that controls whether the check box is visible.
        return invoice.getApplyStatus() == 0 || invoice.getApplyStatus() == 8;
    }

    /**
     * 判断当前是否为多选模式
     */
    private boolean isMultiSelectMode(ListView listView) {
        // Only mode 2 turns on check boxes and header date toggling.
        if (getMode() == 2) {
            return true;
        }
        if (getMode() == 0) {
        }
        return false;
    }

    public InvoiceDto getInvoice(int position) {
        // With a null list an empty InvoiceDto is returned; otherwise List.get throws for an
        // out-of-range position.
        if (invoices == null) {
            return new InvoiceDto();
        }
        return invoices.get(position);
    }

    public void setInvoices(List<InvoiceDto> invoiceDtos) {
        // The list is swapped without clearing selectedItems or redrawing; a redraw needs
        // notifyDataSetChanged.
        this.invoices = invoiceDtos;
    }

    /**
     * 单独设置某个item的选择状态
     */
    public void setItemChecked(boolean useTheRealStatus, boolean checked, int position) {
        InvoiceDto invoice = getInvoice(position);
        if (invoice == null) {
            return;
        }
        // Unselectable invoices are ignored in both the set and the toggle paths.
        if (!isSelectable(invoice)) {
            return;
        }
        // When useTheRealStatus is true, checked is written as given. When it is false the flag is
        // flipped and checked is ignored; an unset position reads false and becomes true.
        if (useTheRealStatus) {
            selectedItems.put(position, checked);
        } else {
            if (selectedItems.get(position) == true) {
                selectedItems.put(position, false);
            } else {
                selectedItems.put(position, true);
            }
        }
    }

    /**
     * 获得所有选中item的位置
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> checkedPositions = new ArrayList<>();
        // SparseBooleanArray keeps its keys sorted, so positions come out in ascending order.
        // Unchecked rows stay in the array as false entries and are skipped here.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                checkedPositions.add(selectedItems.keyAt(i));
            }
        }
        return checkedPositions;
    }

    public boolean isDateHeader(int position) {
        // Position 0 is always a header. Any other row is a header when its update date differs
        // from the previous row's, compared with TextUtils.equals so nulls are handled.
        InvoiceDto invoice = getInvoice(position);
        String date = "";
        String dateBefore = "";
        if (position != 0) {
            date = invoice.getUpdateOn();
            dateBefore = getInvoice(position - 1).getUpdateOn();
        }
        return position == 0 || !TextUtils.equals(date, dateBefore);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Click handler for a header's date area that checks or unchecks every row sharing that
     * header's update date.
     */
    private class DateCheckListener implements View.OnClickListener {

        private ListView listView;
        private TextView dateText;
        private int position;

        public DateCheckListener(ListView listView, TextView dateText, int position) {
            this.listView = listView;
            this.dateText = dateText;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (isMultiSelectMode(listView)) {
                String date = getInvoice(position).getUpdateOn();
                Boolean checked = dateChecked.get(date);
                boolean changed = false;
                // A null or false entry flips to true and checks the date's rows; a true entry
                // flips to false and unchecks them.
                if (checked != null && checked) {
                    dateChecked.put(date, false);
                } else {
                    dateChecked.put(date, true);
                    changed = true;
                }
                // Every row with the same date is set, not only the adjacent run; setItemChecked
                // skips rows whose status is not 0 or 8.
                for (int i = 0; i < invoices.size(); i++) {
                    if (TextUtils.equals(date, getInvoice(i).getUpdateOn())) {
                        setItemChecked(true, changed, i);
                    }
                }
                // Redraws so the check icons reflect the new state.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches the views of one row so that recycled rows are not searched again with findViewById.
     */
    public class ItemViewHolder {
        TextView tvInvoiceType;
        TextView tvTime;
        TextView tvContent;
        ImageView ivCheckStatus;
        TextView tvAmount;
        TextView tvStatus;
        TextView tvFeeType;
        TextView tvFeeTag;
        TextView tvCheck;
        ImageView ivCostTag;
        View lineBottom;
        View lineMiddle;
        View feeTagLayout;
        RelativeLayout invoiceBg;
    }

    /**
     * Extends the item holder because the header layout holds a full item row as well as the date
     * views.
     */
    public class DateHeaderHolder extends ItemViewHolder {
        LinearLayout dateContainer;
        TextView tvUpdateOn;
        TextView tvCheckDate;
        View bgLine;
    }

}
