/*
 * Binds InvoiceDto rows to the swipe list. Consecutive invoices that share a createOn value are
 * grouped under one date header that has its own check box. checkedStates maps each createOn value
 * to its group check state; it is rebuilt on construction and in updateInvoices. A click on a
 * header toggles that state and marks every row of the group in the ListView. Each row's own check
 * mark comes from ListView.getCheckedItemIds, which works because item ids equal positions and are
 * reported as stable.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.module.home.DateChecker;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.view.swipemenulistview.CusBaseSwipListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票（OCR）列表适配器
 */
public class InvoiceListAdapter extends CusBaseSwipListAdapter {

    private Activity activity;
    private List<InvoiceDto> invoices;

    public InvoiceListAdapter(Activity activity, List<InvoiceDto> items, int status) {
        super();
        this.activity = activity;
        // The list reference is kept as passed, so getView and CheckClickListener read whatever
        // that list holds at the time.
        this.invoices = items;
        this.listType = status;
        resetCheckStates(items);
    }

    /**
     * Sets every distinct createOn to false, and duplicates collapse into one key. Example: dates
     * A, A, B give {A: false, B: false}. For a null or empty list it returns before clearing, so
     * keys from the previous list stay in the map.
     */
    private void resetCheckStates(List<InvoiceDto> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        checkedStates.clear();
        for (int i=0; i < items.size(); i++) {
            InvoiceDto info = items.get(i);
            checkedStates.put(info.getCreateOn(), false);
        }
    }

    public InvoiceDto getInvoice(int position) {
        // There is no bounds check, so an out-of-range position throws IndexOutOfBoundsException.
        return invoices.get(position);
    }
    private int listType;
    /**
     * Swaps the data only, without resetting the group checks or redrawing. Use updateInvoices for
     * both.
     */
    public void setInvoices(List<InvoiceDto> invoices) {
    	this.invoices = invoices;
    }

    public void updateInvoices(List<InvoiceDto> invoices){
    	setInvoices(invoices);
    	resetCheckStates(invoices);
    	this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as empty.
        return null == invoices ? 0 : invoices.size();
    }

    @Override
    public Object getItem(int position) {
        return getInvoice(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, and hasStableIds reports true. ListView.getCheckedItemIds
        // returns ids only for stable-id adapters, and getView compares those ids against
        // positions.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The parent is cast to ListView, so this adapter works only inside a ListView; the choice
        // mode and checked ids are read from it.
        final ListView listView = (ListView) parent;
        InvoiceItemViewHolder holder = null;
        // ViewHolder pattern: views are looked up once per inflated row and reused through the tag
        // on recycled rows.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_ocr_invoice_list, null);
            holder = new InvoiceItemViewHolder();
            holder.invoiceTimeView = (TextView) convertView.findViewById(R.id.invoiceTime);
            holder.dividerLine = (View) convertView.findViewById(R.id.bgLine);
            holder.invoiceTypeView = (TextView) convertView.findViewById(R.id.invoiceType);
            holder.invoiceDateLayout = (LinearLayout) convertView.findViewById(R.id.llInvoiceDate);
            holder.invoiceDateView = (TextView) convertView.findViewById(R.id.invoiceDate);
            holder.invoiceAmountView = (TextView) convertView.findViewById(R.id.invoiceAmount);
            holder.invoiceIcon = (ImageView) convertView.findViewById(R.id.invoiceIcon);
            holder.validStateIcon = (ImageView) convertView.findViewById(R.id.ivValidState);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.feeTypeView = (TextView) convertView.findViewById(R.id.invoiceFeeType);
            holder.checkDateView = (TextView) convertView.findViewById(R.id.tvCheckDate);
            holder.checkView = (TextView) convertView.findViewById(R.id.tvCheck);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceItemViewHolder) convertView.getTag();
        }

        // 入账日期
        holder.invoiceDateLayout.setOnClickListener(new CheckClickListener(listView, holder.checkDateView, position));

        InvoiceDto invoice = getInvoice(position);
        holder.invoiceDateView.setText(invoice.getCreateOn());
        // 发票时间
        holder.invoiceTimeView.setText(FormatUtils.formatDate(invoice.getInvoiceDate(), FormatUtils.LIST_DATE_FORMAT));
       String createOn = "";
        String createOn2 = "";
        //获取发票日期集合
        if(position != 0) {
            createOn = invoice.getCreateOn();
            createOn2 = getInvoice(position-1).getCreateOn();
        }
        //判断日期是否相同
      if(position == 0 || (!TextUtils.equals(createOn, createOn2))) {
          holder.invoiceDateLayout.setVisibility(View.VISIBLE);
          holder.dividerLine.setVisibility(View.GONE);
      } else {
          //日期相同则将"入账日期"布局隐藏
          holder.invoiceDateLayout.setVisibility(View.GONE);
          holder.dividerLine.setVisibility(View.VISIBLE);
      }
        // In any other choice mode the check views keep the visibility left from the recycled row.
        if(listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE){
            //显示选择按钮
              holder.checkDateView.setVisibility(View.VISIBLE);
              holder.checkView.setVisibility(View.VISIBLE);

        } else if(listView.getChoiceMode() == ListView.CHOICE_MODE_NONE){
            //隐藏按钮
            holder.checkDateView.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
        }

        // 日期查看
        Boolean checkState = checkedStates.get(invoice.getCreateOn());
        if(checkState != null && checkState){
            holder.checkDateView.setBackgroundResource(R.drawable.selected);
        }else {
            holder.checkDateView.setBackgroundResource(R.drawable.unselected);
        }

        // 发票单个查看
        holder.checkView.setBackgroundResource(R.drawable.unselected);
        for (long tempPosition : listView.getCheckedItemIds()) {
            if (tempPosition == position && invoice.getApplyStatus() == 0) {
                holder.checkView.setBackgroundResource(R.drawable.selected);
            }
        }
        if(invoice.getApplyStatus() != 0) {
            holder.checkView.setBackgroundResource(R.drawable.select_disabled);
        }

        // 发票金额
        holder.invoiceAmountView.setText("¥" + FormatUtils.formatPrice(invoice.getInvoiceAmount().doubleValue()));
        // 发票类型 图标
        if (TextUtils.equals(invoice.getInvoiceCategory(), "10")) { // 专票
            holder.invoiceIcon.setImageResource(R.drawable.invoice_tax_special);
            holder.invoiceTypeView.setText(R.string.ocr_tax_special);
        } else if(TextUtils.equals(invoice.getInvoiceCategory(), "30")){//电子
         holder.invoiceIcon.setImageResource(R.drawable.invoice_tax_digit);
            holder.invoiceTypeView.setText(R.string.tax_invoice_dianzi);
        } else if(TextUtils.equals(invoice.getInvoiceCategory(), "60")){//卷式发票
            holder.invoiceIcon.setImageResource(R.drawable.invoice_tax_slice);
            holder.invoiceTypeView.setText(R.string.ocr_tax_slice);
        } else { // 普票
            holder.invoiceIcon.setImageResource(R.drawable.invoice_tax_narmal);
            holder.invoiceTypeView.setText(R.string.ocr_tax_general);
        }
        holder.feeTypeView.setText(invoice.getUserCostTag());
        // A feeFlag of 0 or 1 gets an icon and a border. Any other value, and null, clears both so
        // a recycled row shows no leftover styling.
        if(invoice.getFeeFlag() != null) {
            if (invoice.getFeeFlag() == 0) {
                holder.feeTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_remark, 0, 0, 0);
                holder.feeTypeView.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
            } else if (invoice.getFeeFlag() == 1) {
                holder.feeTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.private_remark, 0, 0, 0);
                holder.feeTypeView.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
            }else {
                holder.feeTypeView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                holder.feeTypeView.setBackgroundResource(0);
            }
        }  else {
            holder.feeTypeView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            holder.feeTypeView.setBackgroundResource(0);
        }
        // 状态
        if (invoice.getApplyStatus() != 0) {

            if (invoice.getApplyStatus() == 1) {
                holder.statusView.setText(R.string.submitted);
                holder.statusView.setTextColor(ContextCompat.getColor(activity, R.color.accent_text_color));
            } else if (invoice.getApplyStatus() == 2) {
                holder.statusView.setText(R.string.reimbursing);
                holder.statusView.setTextColor(ContextCompat.getColor(activity, R.color.accent_text_color));
            } else {
                holder.statusView.setText(R.string.discarded);
                holder.statusView.setTextColor(ContextCompat.getColor(activity, R.color.text_gray));
            }

        } else {
            holder.statusView.setText(R.string.no_reimburse);
            holder.statusView.setTextColor(ContextCompat.getColor(activity, R.color.checkFail));
        }

        // 验真结果
        if (invoice.getValidState() == 0) {
            holder.validStateIcon.setImageResource(R.drawable.ocr_not_check_invoice);
        } else if (invoice.getValidState() == 1) {
            holder.validStateIcon.setImageResource(R.drawable.ocr_valid_invoice);
        } else if (invoice.getValidState() == 2) {
            DateChecker.isBeforeToday(invoice.getValidDate());
            holder.validStateIcon.setImageResource(R.drawable.ocr_invalid_invoice);
        } else if (invoice.getValidState() == 3) {
            holder.validStateIcon.setImageResource(R.drawable.ocr_invalid_invoice);
        }else if (invoice.getValidState() == 4) {
            holder.validStateIcon.setImageResource(R.drawable.ocr_invalid_invoice);
        }else if (invoice.getValidState() == 5) {
            holder.validStateIcon.setImageResource(R.drawable.ocr_invalid_invoice);
        }else if (invoice.getValidState() == 6) {
            holder.validStateIcon.setImageResource(R.drawable.ocr_invalid_invoice);
        }else {
            holder.validStateIcon.setImageResource(R.drawable.ocr_invalid_invoice);
        }



        return convertView;
    }


    public class InvoiceItemViewHolder {

        /**
         * 发票类型图标
         */
        ImageView invoiceIcon;
        /**
         * 发票类型文本
         */
        TextView invoiceTypeView;
        /**
         * 发票时间
         */
        TextView invoiceTimeView;
        /**
         * 布局分割线
         */
        View dividerLine;
        /**
         * 发票日期
         */
        TextView invoiceDateView;
        /**
         * 验真状态图标
         */
        ImageView validStateIcon;
        /**
         * 发票状态
         */
        TextView statusView;
        /**
         * 发票金额
         */
        TextView invoiceAmountView;
        /**
         * 发票用途
         */
        TextView feeTypeView;
        /**
         * 布局
         */
        LinearLayout invoiceDateLayout;
        /**
         * 日期选择状态
         */
        TextView checkDateView;
        /**
         * 发票选择状态
         */
        TextView checkView;
    }

    /**
     * Declared below the constructor, but field initializers run before the constructor body, so
     * the map exists when resetCheckStates is first called.
     */
    private Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();
    /**
     * Header click handler, bound to one row position at each bind.
     */
    private class CheckClickListener implements View.OnClickListener {

        private TextView checkDateView;
        private int position;
        private ListView listView;

        public CheckClickListener(ListView listView, TextView checkDateView, int position) {
            this.listView = listView;
            this.checkDateView = checkDateView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
           // Clicks do nothing unless the list is in multiple-choice mode.
           if(listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE){
               InvoiceDto invoice = getInvoice(position);
               String key = invoice.getCreateOn();

               // Every row with the same createOn is set to the opposite of the group's current
               // state, at list position i + 1, one past its adapter index. Example: group A
               // unchecked with rows 0 and 1 calls setItemChecked(1, true) and setItemChecked(2,
               // true).
               for(int i=0; i < invoices.size(); i++){
                   InvoiceDto info = getInvoice(i);
                   if(TextUtils.equals(key, info.getCreateOn())){
                       // Unboxes the map value, so the key must exist; resetCheckStates puts an
                       // entry for every date in the list.
                       if(checkedStates.get(key) == true){
                        listView.setItemChecked(i + 1, false);
                    }else {
                        listView.setItemChecked(i + 1, true);
                    }
                   }
               }
               // The group flag is flipped only after the loop, since the loop reads the old value
               // for each row. notifyDataSetChanged then redraws the check icons.
               checkedStates.put(key, !checkedStates.get(key));
               notifyDataSetChanged();
           }
        }
    }
}
