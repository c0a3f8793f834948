/*
 * Shows OCR invoice fields in a RecyclerView, choosing one of three row layouts per item from its
 * type string: a fee-tag row, a row hosting a nested list of trip items, or a common field row.
 * Common rows show either a read-only text (City, Date, Time and the formula types) or an inline
 * EditText (String, Number). Tapping a City, Date or Time row asks the InvoiceItemChecker listener
 * to pick a value. Each inline edit is written into the item, then the whole invoice is
 * recalculated and every formula row is refreshed. Trip lists are shown by a new nested instance
 * of this adapter that shares the same listener.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseViewHolder;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.ocrcheck.upload.presenter.InvoiceItemChecker;
import com.daltaza.atinvoice.utils.format.FieldFormatter;
import com.daltaza.atinvoice.utils.date.DateUtils;
import com.daltaza.atinvoice.utils.listener.SimpleTextWatcher;

import java.util.List;

public class OcrInvoiceAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for string resources and for the nested lists' layout managers.
     */
    private Context context;
    /**
     * Adapter positions index this list directly; it may be null, which getItemCount treats as no
     * rows.
     */
    private List<OCRInvoiceItem> items;
    /**
     * Handles picker requests and supplies the invoice used for formatting and recalculation. It
     * is also told after each inline edit.
     */
    private InvoiceItemChecker listener;

    public OcrInvoiceAdapterV2(Context context, List<OCRInvoiceItem> items, InvoiceItemChecker listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * 处理item点击事件
     */
    private void dispatchItemClick(OCRInvoiceItem ocrInvoiceItem) {
        // Only City, Date and Time open a picker. Number and String are edited in the EditText, so
        // a tap does nothing, and any other type, formulas included, also falls through with no
        // action.
        if (TextUtils.equals(ocrInvoiceItem.getType(), "City")) {
            listener.selectCity(ocrInvoiceItem);
        } else if (TextUtils.equals(ocrInvoiceItem.getType(), "Date")) {
            listener.selectDate(ocrInvoiceItem);
        } else if (TextUtils.equals(ocrInvoiceItem.getType(), "Time")) {
            listener.selectTime(ocrInvoiceItem);
        } else if (TextUtils.equals(ocrInvoiceItem.getType(), "Number")) {
            // edited inline
        } else if (TextUtils.equals(ocrInvoiceItem.getType(), "String")) {
            // edited inline
        }
    }

    private void bindCommonItem(CommonItemViewHolder holder, OCRInvoiceItem item) {
        // getLabel must not return null here, since trim is called on it; a blank label hides the
        // top tip.
        holder.tvTopTip.setVisibility(TextUtils.isEmpty(item.getLabel().trim()) ? View.GONE : View.VISIBLE);
        // Every branch sets or clears the drawable because holders are recycled, and a row would
        // otherwise keep the previous item's marker.
        if (item.getEssential()) {
            holder.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_essential, 0);
        } else {
            holder.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // INVISIBLE rather than GONE keeps the hidden view's layout space, so both kinds of row
        // line up the same way.
        if (TextUtils.equals(item.getType(), "String") || TextUtils.equals(item.getType(), "Number")) {
            holder.tvContent.setVisibility(View.INVISIBLE);
            holder.etValue.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.etValue.setVisibility(View.INVISIBLE);
        }
        // Only pickable types get the arrow; formula rows show text without one.
        if (TextUtils.equals(item.getType(), "City") || TextUtils.equals(item.getType(), "Date") || TextUtils.equals(item.getType(), "Time")) {
            holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_jiantou, 0);
        } else {
            holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The invoice's "invoice_date" entry is handed to FieldFormatter along with the key; for a
        // Map, an absent key yields null.
        holder.applyFormat(FieldFormatter.format(item.getKey(), listener.getInvoice().getItemMap().get("invoice_date")));
    }

    /**
     * 绑定 标签 item
     */
    private void bindRemarkItem(RemarkItemViewHolder holder, OCRInvoiceItem item) {
        holder.tvContent.setText(item.getValue());

        // The null check must come first, because the comparisons with 0 and 1 unbox the flag.
        // Null or any value other than 0 or 1 clears both icon and background, 0 shows the public
        // icon, and 1 shows the private one.
        if (item.getFeeFlag()==null){
            holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.tvContent.setBackgroundResource(0);
        }else if (item.getFeeFlag()==0){
            holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_remark, 0, 0, 0);
            holder.tvContent.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
        }else if (item.getFeeFlag()==1){
            holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.private_remark, 0, 0, 0);
            holder.tvContent.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
        }else {
            holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.tvContent.setBackgroundResource(0);
        }
    }

    private void configureInput(CommonItemViewHolder holder, OCRInvoiceItem item) {
        // Number rows accept digits with a decimal point; every other type gets plain text input.
        if (TextUtils.equals("Number", item.getType())) {
            holder.etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            holder.etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // When getFeeTagOrRemark is 2, the field is multi-line and capped at 250 characters.
        // Otherwise it is single-line with no practical limit. Filters are replaced on each bind,
        // so a recycled holder never keeps the previous item's cap.
        if (item.getFeeTagOrRemark()==2){
            holder.etValue.setSingleLine(false);
            holder.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        }else {
            holder.etValue.setSingleLine(true);
            holder.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        }

    }

    private void bindCommonItemData(CommonItemViewHolder holder, OCRInvoiceItem item) {
        // A recycled holder may still carry the watcher from the item it showed before. Detaching
        // it before setText stops that watcher from writing this row's text into the old item.
        if (holder.watcher != null) {
            holder.etValue.removeTextChangedListener(holder.watcher);
            holder.watcher = null;
        }
        holder.tvTitle.setText(item.getTitle());
        // For example, unit "km" is shown as "(km)" and an empty unit as "".
        holder.tvUnit.setText(TextUtils.isEmpty(item.getUnit()) ? "" : "(" + item.getUnit() + ")");
        // Both "Formula" and "Formular" are treated alike. With title "Total", unit "km" and label
        // "a+b", the tip reads "Total(km)=a+b"; other types show the label alone.
        holder.tvTopTip.setText(TextUtils.equals(item.getType(), "Formula") || TextUtils.equals(item.getType(), "Formular") ? item.getTitle() + (TextUtils.isEmpty(item.getUnit()) ? "" : "(" + item.getUnit() + ")") + "=" + item.getLabel() : item.getLabel());
        if (TextUtils.equals(item.getType(), "City") || TextUtils.equals(item.getType(), "Date") || TextUtils.equals(item.getType(), "Time") || TextUtils.equals(item.getType(), "Formula") || TextUtils.equals(item.getType(), "Formular")) {
            holder.tvContent.setHint(String.format(context.getString(R.string.select_xx), item.getTitle()));
            // A value that DateUtils.isNumber accepts is parsed with Double.valueOf and shown
            // through DateUtils.formatDate; any other value is shown as is.
            holder.tvContent.setText(DateUtils.isNumber(item.getValue()) ? DateUtils.formatDate(Double.valueOf(item.getValue())) : item.getValue());
        } else {
            holder.etValue.setHint(String.format(context.getString(R.string.input_xx), item.getTitle()));
            holder.etValue.setText(item.getValue());
        }
        TextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Acting only while the EditText has focus keeps programmatic setText calls, such
                // as the one during binding, from writing back or triggering recalculation.
                if (holder.etValue.hasFocus()) {
                    item.setValue(s.toString());
                    // Recalculation runs before the listener is told, so the listener sees the
                    // updated invoice.
                    InvoiceItemChecker.recalculate(listener.getInvoice());
                    listener.onItemValueChanged();
                    // refresh formula items so they show the recalculated values
                    for (int i = 0; i < items.size(); i++) {
                        OCRInvoiceItem ocrInvoiceItem = items.get(i);
                        // Only formula rows are refreshed, so the String or Number row being typed
                        // in is never rebound mid-edit. A nested trip adapter refreshes only the
                        // formula rows in its own list.
                        if (TextUtils.equals(ocrInvoiceItem.getType(), "Formula") || TextUtils.equals(ocrInvoiceItem.getType(), "Formular")) {
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        };
        holder.watcher = watcher;
        // If this row already has focus during a rebind, the watcher is attached at once.
        // Otherwise the focus listener below attaches it when focus arrives.
        if (holder.etValue.hasFocus()) {
            holder.etValue.addTextChangedListener(watcher);
        }
        // Setting this replaces the previous bind's listener, so it always refers to the current
        // watcher. The watcher is attached on focus gain and removed on focus loss, so it is live
        // only while the user edits.
        holder.etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    holder.etValue.addTextChangedListener(watcher);
                } else {
                    holder.etValue.removeTextChangedListener(watcher);
                }
            }
        });
    }

    private void bindClickListener(CommonItemViewHolder holder, OCRInvoiceItem item) {
        // The listener is replaced on every bind so a recycled row dispatches its current item,
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchItemClick(item);
            }
        });
    }

    public void setItems(List<OCRInvoiceItem> items) {
        // Does not notify the RecyclerView; the caller must call a notify method after replacing
        // the list.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id is used as the view type, so onCreateViewHolder can inflate it
        // directly: "fee_tag" maps to the fee-tag row, "trip_list" to the nested list, and
        // anything else to the common row.
        OCRInvoiceItem ocrInvoiceItem = items.get(position);
        if (TextUtils.equals(ocrInvoiceItem.getType(), "fee_tag")) {
            return R.layout.ocr_invoice_item_remark_layout;//备注
        } else if (TextUtils.equals(ocrInvoiceItem.getType(), "trip_list")) {
            return R.layout.ocr_recycle_item_layout;//行程列表
        } else {
            return R.layout.ocr_invoice_item_layout;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OCRInvoiceItem item = items.get(position);
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder commonH = (CommonItemViewHolder) holder;
            // configureInput runs before bindCommonItemData, so the EditText already has this
            // item's input type and length filter when its value is set. TextView applies filters
            // in setText, so a value over 250 characters on a capped row is cut at bind time.
            bindCommonItem(commonH, item);
            configureInput(commonH, item);
            bindCommonItemData(commonH, item);
            bindClickListener(commonH, item);
        } else if (holder instanceof RemarkItemViewHolder) {
            RemarkItemViewHolder remarkItemViewHolder = (RemarkItemViewHolder) holder;
            remarkItemViewHolder.tvTitle.setText(item.getTitle());
            // The hint appears only when the item's value is empty.
            remarkItemViewHolder.tvContent.setHint(String.format(context.getString(R.string.select_xx), item.getTitle()));
            bindRemarkItem(remarkItemViewHolder, item);
            remarkItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.selectFeeTag(item);
                }
            });
        } else if (holder instanceof RecycleItemViewHolder) {
            RecycleItemViewHolder recycleViewHolder = (RecycleItemViewHolder) holder;
            // A new nested adapter is built on every bind from the item's trip list. Edits there
            // reach the same listener and invoice as the outer list.
            OcrInvoiceAdapterV2 adapter = new OcrInvoiceAdapterV2(context, item.getTripList(), listener);
            recycleViewHolder.ocrRecyclerView.setAdapter(adapter);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == R.layout.ocr_invoice_item_remark_layout) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new RemarkItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(type, parent, false));
        } else if (type == R.layout.ocr_recycle_item_layout) {
            return new RecycleItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(type, parent, false));
        } else {
            return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(type, parent, false));
        }
    }

    class CommonItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvRightText)
        TextView tvRightText;
        @BindView(R.id.etValue)
        EditText etValue;
        @BindView(R.id.tvTopTip)
        TextView tvTopTip;
        /**
         * The watcher currently tied to this holder's EditText, kept so the next bind can detach
         * it.
         */
        TextWatcher watcher;

        CommonItemViewHolder(View v) {
            super(v);
            // Fills the @BindView fields, which are package-visible so the binding class can
            // assign them directly.
            ButterKnife.bind(this, v);
        }
    }

    class RemarkItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;

        RemarkItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class RecycleItemViewHolder extends BaseViewHolder {
        @BindView(R.id.ocrRecyclerView)
        RecyclerView ocrRecyclerView;

        RecycleItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Setup runs once per holder, not per bind. This inner class reaches the adapter's
            // context for the layout manager.
            ocrRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            ocrRecyclerView.getItemAnimator().setChangeDuration(300);
            ocrRecyclerView.getItemAnimator().setMoveDuration(300);
            ocrRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
            // With nested scrolling off, the inner list does not scroll on its own inside the
            // outer list.
            ocrRecyclerView.setNestedScrollingEnabled(false);
        }
    }
}
