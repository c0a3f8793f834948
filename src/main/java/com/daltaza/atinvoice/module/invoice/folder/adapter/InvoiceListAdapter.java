/*
 * Renders invoices in a ListView, where the first invoice of each date uses a header layout that
 * adds a date row and a check-all control. getView picks the layout from getItemViewType and
 * inflates or reuses it through a view holder. bindInvoiceItem then fills the invoice fields that
 * both layouts share. Check mode, per-date and per-invoice check state, and date counts are
 * BaseListAdapter fields that this class reads. isSelectable decides which invoices may be
 * checked. The check-all listener writes to the shared maps and calls notifyDataSetChanged to
 * redraw, while setInvoices and setFilterEnabled change state without redrawing.
 */
package com.daltaza.atinvoice.module.invoice.folder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseListAdapter;
import com.daltaza.atinvoice.base.adapter.CheckModeHelper;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils2;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceListAdapter extends BaseListAdapter<InvoiceDto> {
    /**
     * When true, only tax invoices with a selectable apply status may be checked; see
     * isSelectable.
     */
    private boolean filterEnabled;
    private Context context;

    public InvoiceListAdapter(AdapterView<? super BaseAdapter> recyclerView, Context context, List<InvoiceDto> invoices) {
        super(recyclerView);
        this.context = context;
        // The list is kept by reference as dataList, so changes to it show on the next redraw.
        this.dataList = invoices;
    }

    @Override
    public int getCount() {
        return this.dataList == null ? 0 : this.dataList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the first invoice of its date group and gets the header layout, and every
        // other row is type 1. Both values must stay below the count of 2 returned next, because
        // ListView recycles views per type.
        return isDateFirstItem(position) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }



    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because recycling is per view type, convertView here always has the matching layout,
        // which keeps the holder casts in both builders valid.
        return getItemViewType(position) == 0 ? getHeaderItemView(position, convertView, parent) : getNormalItemView(position, convertView, parent);
    }

    /**
     * In check mode a non-selectable invoice hides its check box with INVISIBLE, keeping the row
     * layout, and is tinted with the base background color; outside check mode the box is GONE.
     * The middle line marks the first invoice of a date group.
     */
    private void bindCheckState(int position, InvoiceDto invoice, ItemViewHolder holderView, ListView listView) {
        if (CheckModeHelper.isCheckMode(checkMode)) {
            if (!isSelectable(invoice)) {
                holderView.checkView.setVisibility(View.INVISIBLE);
                holderView.invoiceBgLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.base_bg_color));
            } else {
                holderView.checkView.setVisibility(View.VISIBLE);
                holderView.invoiceBgLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            holderView.checkView.setVisibility(View.GONE);
            holderView.invoiceBgLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        if (isDateFirstItem(position)) {
            holderView.middleLine.setVisibility(View.VISIBLE);
        } else {
            holderView.middleLine.setVisibility(View.GONE);
        }
    }

    /**
     * Every field is set on each bind, hide branches included, because holders are reused and
     * would otherwise keep the previous invoice's state.
     */
    private void bindInvoiceItem(final int position, final ItemViewHolder holderView, ListView listView) {
        final InvoiceDto dto = getItemData(position);
        bindCheckState(position, dto, holderView, listView);
        holderView.invoiceTypeView.setText(OcrInvoiceTypes.getTypeNameByValue(dto.getOcrType()));
        holderView.checkView.setBackgroundResource(isChecked(dto)  ? R.drawable.selected : R.drawable.unselected);
        // A zero summary amount shows an empty string; otherwise the formatted amount fills the
        // money_value template.
        holderView.amountView.setText(dto.getInvoiceSummaryAmount() == 0 ? "" : String.format(context.getString(R.string.money_value), "" + FormatUtils.formatAmount(dto.getInvoiceSummaryAmount())));
        if (TextUtils.isEmpty(dto.getContent())) {
            holderView.contentView.setVisibility(View.GONE);
            holderView.contentView.setText(R.string.empty_now);
        } else {
            holderView.contentView.setVisibility(View.VISIBLE);
            holderView.contentView.setText(dto.getContent());
        }
        // For a tax invoice with validState 0, this replaces the amount set above with
        // invoiceAmount and shows the without-tax tip, so it must stay after the summary-amount
        // line.
        if (OcrInvoiceTypes.isTaxInvoice(dto.getOcrType()) && dto.getValidState() == 0) {
            holderView.amountWithoutTaxView.setVisibility(View.VISIBLE);
            holderView.amountView.setText(String.format(context.getString(R.string.money_value), "" + FormatUtils.formatAmount(dto.getInvoiceAmount())));
        } else {
            holderView.amountWithoutTaxView.setVisibility(View.GONE);
        }

        // An empty formatted date hides the time with INVISIBLE, so the row keeps its space.
        if (TextUtils.isEmpty(FormatUtils.formatDate(dto.getInvoiceDate(), FormatUtils.DATE_FORMAT))) {
            holderView.timeView.setVisibility(View.INVISIBLE);
        } else {
            holderView.timeView.setText(FormatUtils.formatDate(dto.getInvoiceDate(), FormatUtils.DATE_FORMAT));
            holderView.timeView.setVisibility(View.VISIBLE);
        }

        // Flags 1 and 2 both show the cost tag text (empty when null) and load its image; null or
        // any other flag hides the tag layout.
        if (dto.getFeeFlag() == null) {
            holderView.feeTagLayout.setVisibility(View.INVISIBLE);
        } else {
            if (dto.getFeeFlag() == 1) {
                holderView.feeTagLayout.setVisibility(View.VISIBLE);
                holderView.feeTagView.setText(dto.getUserCostTag() == null ? "" : dto.getUserCostTag());
                ImageLoader.getInstance().displayImage(dto.getCostTagImg(), holderView.tagIcon);
            } else if (dto.getFeeFlag() == 2) {
                holderView.feeTagLayout.setVisibility(View.VISIBLE);
                holderView.feeTagView.setText(dto.getUserCostTag() == null ? "" : dto.getUserCostTag());
                ImageLoader.getInstance().displayImage(dto.getCostTagImg(), holderView.tagIcon);
            } else {
                holderView.feeTagLayout.setVisibility(View.INVISIBLE);
            }
        }

        // Only flag 1 shows the business icon; the null check comes first because comparing a null
        // Integer with 1 would throw on unboxing.
        if (dto.getFeeFlag() != null && dto.getFeeFlag() == 1) {
            holderView.businessIcon.setVisibility(View.VISIBLE);
        } else {
            holderView.businessIcon.setVisibility(View.GONE);
        }

        holderView.statusView.setText(ApplyStatusUtils2.getStatusText(dto.getApplyStatus()));
        holderView.statusView.setTextColor(ApplyStatusUtils2.getStatusColor(context, dto.getApplyStatus()));
        // Tax invoices get a status icon: inconsistent when validState is 1 and the rise state is
        // inconsistent, unchecked when validState is 0; every other invoice hides it.
        if (OcrInvoiceTypes.isTaxInvoice(dto.getOcrType()) && dto.getValidState() == 1 && ApplyStatusUtils2.isRiseInconsistent(dto.getRiseValidState())) {
            holderView.checkStatusIcon.setImageResource(R.drawable.inconsistent);
            holderView.checkStatusIcon.setVisibility(View.VISIBLE);
        } else if (OcrInvoiceTypes.isTaxInvoice(dto.getOcrType()) && dto.getValidState() == 0) {
            holderView.checkStatusIcon.setImageResource(R.drawable.unchecked);
            holderView.checkStatusIcon.setVisibility(View.VISIBLE);
        } else {
            holderView.checkStatusIcon.setVisibility(View.INVISIBLE);
        }

        // A 0 from getSourceTypeIcon means no image is set on importModeIcon in this bind.
        int iconId = ApplyStatusUtils2.getSourceTypeIcon(dto.getSourceType());
        if (iconId != 0) {
            holderView.importModeIcon.setImageResource(iconId);
        }

        // The handler captures this bind's dto, so the tip text follows the invoice currently
        // shown in the row.
        holderView.checkStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.check_status_pop_tip, null);
                TextView tv = (TextView) contentView.findViewById(R.id.tvTip);
                tv.setText(ApplyStatusUtils2.getRiseValidTip(context, dto.getRiseValidState()));
                PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setContentView(contentView);
                window.setOutsideTouchable(true);
                // A background drawable is set together with outside touch so that a tap outside
                // the tip dismisses it.
                window.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));

                // Measuring with UNSPECIFIED gives the tip's natural size before it is shown,
                // which the position below needs.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int popHeight = contentView.getMeasuredHeight();
                int popWidth = contentView.getMeasuredWidth();

                // show the tip centered above the clicked icon
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Example: an icon at x 300, y 800 and 40 wide, with a tip 120 by 50, gives x 300
                // + 20 - 60 = 260 and y 800 - 50 - 10 = 740, a 10 px gap above the icon.
                window.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (v.getWidth() / 2) - (popWidth / 2), location[1] - popHeight - 10);

            }
        });
    }

    private View getNormalItemView(int i, View convertView, ViewGroup parent) {
        ListView listView = (ListView) parent;
        ItemViewHolder holderView = null;
        // A row is inflated only when there is nothing to recycle; the holder is stored as the tag
        // so later binds skip findViewById.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_ocr_invoice_list_v3_old_layout, null);

            holderView = new ItemViewHolder();
            initHolderViews(holderView, convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (ItemViewHolder) convertView.getTag();
        }
        bindInvoiceItem(i, holderView, listView);
        return convertView;
    }

    /**
     * Replaces the backing list without notifying; call notifyDataSetChanged afterwards to redraw.
     */
    public void setInvoices(List<InvoiceDto> selectableInvoices) {
        this.dataList = selectableInvoices;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    @Override
    protected boolean isSelectable(InvoiceDto invoice) {
        // Also used by the check-all listener; filtering narrows the apply-status rule to tax
        // invoices only.
        if (filterEnabled) {
            return OcrInvoiceTypes.isTaxInvoice(invoice.getOcrType()) && ApplyStatusUtils2.isSelectableStatus(invoice.getApplyStatus());
        } else {
            return ApplyStatusUtils2.isSelectableStatus(invoice.getApplyStatus());
        }
    }

    private View getHeaderItemView(int i, View convertView, ViewGroup parent) {
        ListView listView = (ListView) parent;
        HeaderViewHolder holderView = null;
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_header_ocr_invoice_list, null);

            holderView = new HeaderViewHolder();

            holderView.bgLine = (View) convertView.findViewById(R.id.bgLine);
            holderView.dateLayout = (LinearLayout) convertView.findViewById(R.id.llInvoiceDate);
            holderView.updateOnView = (TextView) convertView.findViewById(R.id.invoiceUpdateOn);
            holderView.checkDateView = (TextView) convertView.findViewById(R.id.tvCheckDate);
            holderView.invoiceTypeView = (TextView) convertView.findViewById(R.id.invoiceType);

            // HeaderViewHolder extends ItemViewHolder, so the shared child views are found the
            // same way as for normal rows.
            initHolderViews(holderView, convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (HeaderViewHolder) convertView.getTag();
        }

        // A fresh listener is made on each bind so it carries the current checkMode and this row's
        // position.
        holderView.dateLayout.setOnClickListener(new CheckAllClickListener(checkMode, i, dateCheckStates, idCheckStates));

        final InvoiceDto invoice = getItemData(i);

        holderView.updateOnView.setText(invoice.getUpdateOn());
        // Date check state is keyed by updateOn, and a missing entry counts as unchecked.
        Boolean isDateChecked = dateCheckStates.get(invoice.getUpdateOn());
        holderView.checkDateView.setBackgroundResource(isDateChecked == null || !isDateChecked ? R.drawable.unselected : R.drawable.selected);
        // GONE outside check mode; in check mode INVISIBLE when dateCounts has no entry or 0 for
        // the invoice's getDate, otherwise VISIBLE.
        holderView.checkDateView.setVisibility(CheckModeHelper.isCheckMode(checkMode) ? (dateCounts.get(invoice.getDate()) == null || dateCounts.get(invoice.getDate())== 0 ? View.INVISIBLE : View.VISIBLE) : View.GONE);
        // Runs last so the invoice part of the header row is filled just like a normal row.
        bindInvoiceItem(i, holderView, listView);
        return convertView;
    }

    /**
     * Finds each shared child view once per inflated row; the fee tag text is set to black here
     * rather than on every bind.
     */
    private void initHolderViews(ItemViewHolder mHeaderView, View contentView) {
        mHeaderView.invoiceTypeView = (TextView) contentView.findViewById(R.id.invoiceType);
        mHeaderView.contentView = (TextView) contentView.findViewById(R.id.tvContent);
        mHeaderView.checkStatusIcon = (ImageView) contentView.findViewById(R.id.ivCheckStatus);
        mHeaderView.tagIcon = (ImageView) contentView.findViewById(R.id.ivTagIcon);
        mHeaderView.bottomLine = (View) contentView.findViewById(R.id.lineBottom);
        mHeaderView.middleLine = (View) contentView.findViewById(R.id.lineMiddle);
        mHeaderView.feeTagLayout = (View) contentView.findViewById(R.id.rlFeeTag);
        mHeaderView.businessIcon = (ImageView) contentView.findViewById(R.id.ivBusiness);
        mHeaderView.importModeIcon = (ImageView) contentView.findViewById(R.id.ivImportMode);
        mHeaderView.amountView = (TextView) contentView.findViewById(R.id.invoiceAmount);
        mHeaderView.amountWithoutTaxView = (TextView) contentView.findViewById(R.id.tvAmountWithoutTaxTip);
        mHeaderView.statusView = (TextView) contentView.findViewById(R.id.status);
        mHeaderView.feeTagView = (TextView) contentView.findViewById(R.id.tvFeeTag);
        mHeaderView.feeTagView.setTextColor(Color.BLACK);
        mHeaderView.checkView = (TextView) contentView.findViewById(R.id.tvCheck);
        mHeaderView.timeView = (TextView) contentView.findViewById(R.id.tvTime);
        mHeaderView.invoiceBgLayout = (ViewGroup) contentView.findViewById(R.id.rlInvoiceBg);
        mHeaderView.centerView = (ViewGroup) contentView.findViewById(R.id.centerView);
    }

    /**
     * Toggles the check state of a date group and applies it to every selectable invoice of that date.
     */
    private class CheckAllClickListener implements View.OnClickListener {

        private int position;
        /**
         * Check mode as it was at bind time; it is not read again on click.
         */
        private int enabled;
        /**
         * Adapter maps shared by reference, keyed by updateOn and by checked id; what is written
         * here is what later binds read.
         */
        private Map<String, Boolean> checkedDates;
        private HashMap<String, Boolean> checkedIds;

        public CheckAllClickListener(int enabled, int position, Map<String, Boolean> checkedDates, HashMap<String, Boolean> checkedIds) {
            this.enabled = enabled;
            this.position = position;
            this.checkedDates = checkedDates;
            this.checkedIds = checkedIds;
        }

        @Override
        public void onClick(View v) {
            // Example: a date with three invoices, two of them selectable, starts unchecked; a
            // click sets the date and both selectable ids to true, and a second click sets those
            // same three entries to false. Outside check mode a click does nothing.
            if (CheckModeHelper.isCheckMode(enabled)) {
                InvoiceDto invoice = getItemData(position);
                String date = invoice.getUpdateOn();
                Boolean isDateChecked = checkedDates.get(date);
                boolean checked = true;
                if (isDateChecked == null || !isDateChecked) {
                    checkedDates.put(date, true);
                } else {
                    checked = false;
                    checkedDates.put(date, false);
                }
                // Scans the whole list, not just this header's group, matching on updateOn text;
                // TextUtils.equals also treats two null dates as equal.
                for (int i = 0; i < dataList.size(); i++) {
                    InvoiceDto idto = getItemData(i);
                    if (TextUtils.equals(date, idto.getUpdateOn()) && isSelectable(idto)) {
                        checkedIds.put(idto.getCheckedId(), checked);
                    }
                }
                // Redraws every row so that check boxes and date boxes reflect the new maps.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the date-row views that only the header layout has.
     */
    public class HeaderViewHolder extends ItemViewHolder {
        LinearLayout dateLayout;
        TextView checkDateView;
        TextView updateOnView;
        View bgLine;
    }

    /**
     * Child views of one row, found once in initHolderViews and reused across binds.
     */
    public class ItemViewHolder {

        TextView invoiceTypeView;
        TextView amountView;
        TextView feeTagView;

        TextView timeView;
        TextView contentView;
        TextView statusView;
        TextView amountWithoutTaxView;
        ImageView checkStatusIcon;
        ImageView tagIcon;
        ImageView businessIcon;
        ImageView importModeIcon;

        View bottomLine;

        View middleLine;

        View feeTagLayout;

        TextView checkView;

        ViewGroup centerView;

        ViewGroup invoiceBgLayout;
    }
}
