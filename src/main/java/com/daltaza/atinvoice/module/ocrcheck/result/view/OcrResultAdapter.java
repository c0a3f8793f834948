/*
 * Shows OCR invoice fields in a RecyclerView and picks one of three row kinds by item type:
 * fee_tag rows, trip_list rows that hold a nested adapter over the item's trip list, and common
 * rows for every other type. Common rows show either an editable field, for String and Number, or
 * read-only text that the listener fills through city, date or time pickers on click. An edit
 * writes straight into the shared item object, reruns the invoice check, notifies the listener and
 * refreshes every formula row. The listener also supplies format config, the invoice and the
 * initial values.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.daltaza.atinvoice.module.ocrcheck.upload.check.InvoiceItemChecker;
import com.daltaza.atinvoice.utils.invoice.CameraConstants;
import com.daltaza.atinvoice.utils.invoice.FieldFormatter;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.listener.SimpleTextWatcher;

import java.util.List;

public class OcrResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so edits in the rows mutate the caller's items.
     */
    private List<OCRInvoiceItem> items;
    /**
     * Used during binding and editing without null checks, so it must be non-null.
     */
    private OcrResultListener listener;

    public OcrResultAdapter(Context c, List<OCRInvoiceItem> list, OcrResultListener l) {
        context = c;
        items = list;
        listener = l;
    }

    /**
     * Only City, Date and Time reach the listener; Number, String, fee_tag and any other type do
     * nothing on click, since their values are edited elsewhere or not at all.
     */
    private void handleItemClick(OCRInvoiceItem item) {
        if (TextUtils.equals(item.getType(), "City")) {
            listener.onSelectCity(item);
        } else if (TextUtils.equals(item.getType(), "Date")) {
            listener.onSelectDate(item);
        } else if (TextUtils.equals(item.getType(), "Time")) {
            listener.onSelectTime(item);
        } else if (TextUtils.equals(item.getType(), "Number")) {
        } else if (TextUtils.equals(item.getType(), "String")) {
        } else if (TextUtils.equals(item.getType(), "fee_tag")) {
        }
    }

    private void onItemClick(OCRInvoiceItem item, View view) {
        handleItemClick(item);
    }

    /**
     * Sets only the row's visibility, icons and format; bindCommonItemData fills the text values
     * afterwards.
     */
    private void bindCommonItem(CommonItemViewHolder viewHolder, OCRInvoiceItem item) {
        // Hides the top tip when the label is blank after trimming, so getLabel must not return
        // null here.
        viewHolder.tvTopTip.setVisibility(TextUtils.isEmpty(item.getLabel().trim()) ? View.GONE : View.VISIBLE);
        // Holders are reused, so the else branch must clear the essential marker drawable that a
        // previous item may have set.
        if (item.getEssential()) {
            viewHolder.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_essential, 0);
        } else {
            viewHolder.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (TextUtils.equals(item.getType(), "String") || TextUtils.equals(item.getType(), "Number")) {
            // INVISIBLE, unlike GONE, keeps the hidden view's space in the layout.
            viewHolder.tvContent.setVisibility(View.INVISIBLE);
            viewHolder.etValue.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.etValue.setVisibility(View.INVISIBLE);
        }

        // The three picker types get a right-side arrow drawable, and all other types clear it on
        // reused holders.
        if (TextUtils.equals(item.getType(), "City") || TextUtils.equals(item.getType(), "Date") || TextUtils.equals(item.getType(), "Time")) {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_jiantou, 0);
        } else {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Formatting is chosen by the item's key together with the listener's format config.
        viewHolder.applyFormat(FieldFormatter.format(item.getKey(),listener.getFormatConfig()));
    }

    /**
     * A null fee flag, or any value other than 0 or 1, clears both the icon and the background and
     * returns early. Flag 0 or 1 picks the left icon and falls through to the shared grey border.
     */
    private void bindRemarkItem(RemarkItemViewHolder viewHolder, OCRInvoiceItem item) {
        viewHolder.tvContent.setText(item.getValue());
        if (item.getFeeFlag() == null) {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tvContent.setBackgroundResource(0);
            return;
        } else if (item.getFeeFlag() == 0) {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_remark, 0, 0, 0);
        } else if (item.getFeeFlag() == 1) {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.private_remark, 0, 0, 0);
        } else {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tvContent.setBackgroundResource(0);
            return;
        }
        viewHolder.tvContent.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
    }

    private void onRemarkClick(OCRInvoiceItem item, View v) {
        listener.onSelectRemark(item);
    }

    /**
     * Number fields get decimal numeric input whatever getLength returns, and every other type
     * gets plain text input.
     */
    private void bindEditValue(CommonItemViewHolder viewHolder, OCRInvoiceItem item) {
        if (TextUtils.equals("Number", item.getType())) {
            if (TextUtils.equals(".", item.getLength())) {
                viewHolder.etValue.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            } else {
                viewHolder.etValue.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            }
        } else {
            viewHolder.etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Value 2 switches the field to multi-line with a 250-character cap; any other value gives
        // a single line with an unbounded length filter, which also replaces the cap left on a
        // reused holder.
        if (item.getFeeTagOrRemark() == 2) {
            viewHolder.etValue.setSingleLine(false);
            viewHolder.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        } else {
            viewHolder.etValue.setSingleLine(true);
            viewHolder.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        }

        // The three amount keys are shown in red at 18sp, and all other keys revert to black at
        // 14sp for reused holders.
        if (TextUtils.equals(item.getKey(), "total") || TextUtils.equals(item.getKey(), "money")
                || TextUtils.equals(item.getKey(), "invoice_summary_amount")) {
            viewHolder.etValue.setTextColor(ContextCompat.getColor(context, R.color.base_red));
            viewHolder.etValue.setTextSize(18);
        } else {
            viewHolder.etValue.setTextColor(ContextCompat.getColor(context, R.color.deepest_black));
            viewHolder.etValue.setTextSize(14);
        }
    }

    private void bindCommonItemData(CommonItemViewHolder viewHolder, OCRInvoiceItem item) {
        // Detaches the previous bind's watcher first; otherwise setText below could write this
        // item's value into the old item.
        if (viewHolder.watcher != null) {
            viewHolder.etValue.removeTextChangedListener(viewHolder.watcher);
        }
        viewHolder.tvTitle.setText(item.getTitle());
        // For example, unit "kg" becomes "(kg)", while an empty or null unit gives empty text.
        viewHolder.tvUnit.setText(TextUtils.isEmpty(item.getUnit()) ? "" : "(" + item.getUnit() + ")");
        if (TextUtils.equals(item.getType(), "Formula") || TextUtils.equals(item.getType(), "Formular")) {
            // Formula rows show the expression in the tip, so title Total, unit kg and label a+b
            // give "Total(kg)=a+b".
            viewHolder.tvTopTip.setText(item.getTitle() + (TextUtils.isEmpty(item.getUnit()) ? "" : "(" + item.getUnit() + ")") + "=" + item.getLabel());
        } else {
            viewHolder.tvTopTip.setText(item.getLabel());
        }

        boolean choose = TextUtils.equals(item.getType(), "City") || TextUtils.equals(item.getType(), "Date")
                || TextUtils.equals(item.getType(), "Time");
        // Picker and formula rows show their value as read-only text, and all other types write it
        // into the editable field.
        if (choose || TextUtils.equals(item.getType(), "Formula") || TextUtils.equals(item.getType(), "Formular")) {
            viewHolder.tvContent.setHint(String.format(context.getString(R.string.select_xx), item.getTitle()));
            // Numeric values are passed to DateUtils.formatDate as a double, and non-numeric
            // values are shown unchanged.
            if (DateUtils.isNumeric(item.getValue())) {
                viewHolder.tvContent.setText(DateUtils.formatDate(Double.valueOf(item.getValue())));
            } else {
                viewHolder.tvContent.setText(item.getValue());
            }
        } else {
            viewHolder.etValue.setHint(String.format(context.getString(R.string.input_xx), item.getTitle()));
            viewHolder.etValue.setText(item.getValue());
        }

        TextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Acts only while the field has focus, so setText during binding does not write
                // back into the item.
                if (viewHolder.etValue.hasFocus()) {
                    item.setValue(s.toString());
                    InvoiceItemChecker.check(listener.getInvoice());
                    listener.onValueChanged();
                    // Each Formula or Formular row is rebound. The loop's item shadows the bound
                    // item only inside the loop, and the key check after it uses the bound item
                    // again.
                    for (int i = 0; i < items.size(); i++) {
                        OCRInvoiceItem item = items.get(i);
                        if (TextUtils.equals(item.getType(), "Formula") || TextUtils.equals(item.getType(), "Formular")) {
                            notifyItemChanged(i);
                        }
                    }

                    // For invoice_code, the normalized code goes to the listener together with the
                    // initial invoice_code value, but only if the invoice's OCR type is checkable
                    // and the code is valid.
                    if(TextUtils.equals(item.getKey(),"invoice_code")){
                        String invoiceCode = FieldFormatter.normalize(s.toString());
                        if(CameraConstants.isCheckableType(listener.getInvoice().getOcrType()) && CameraConstants.isValidInvoiceCode(invoiceCode)){
                            String invoiceNo = (String) listener.getInitialValues().get("invoice_code");
                            listener.onInvoiceCodeChanged(invoiceNo,invoiceCode);
                        }
                    }
                }
            }
        };

        // Stored on the holder so the next bind can remove it before rebinding.
        viewHolder.watcher = watcher;
        // A field that already has focus gets the watcher now, because no focus change will arrive
        // to add it.
        if (viewHolder.etValue.hasFocus()) {
            viewHolder.etValue.addTextChangedListener(watcher);
        }
        // Gaining focus attaches the watcher and losing it detaches it, so only the field being
        // typed in reacts. Setting this listener replaces the one from the previous bind.
        viewHolder.etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.etValue.addTextChangedListener(watcher);
                } else {
                    viewHolder.etValue.removeTextChangedListener(watcher);
                }
            }
        });
    }

    private void bindItemClickListener(CommonItemViewHolder viewHolder, OCRInvoiceItem item) {
        // Recreated on each bind so that a click targets the item now shown in this holder.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    /**
     * Does not notify the adapter, so callers must trigger a refresh after replacing the list.
     */
    public void setItems(List<OCRInvoiceItem> list) {
        items = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout id doubles as the view type, which onCreateViewHolder inflates
        // directly. Unknown types fall back to the common layout.
        OCRInvoiceItem item = items.get(position);
        if (TextUtils.equals(item.getType(), "fee_tag")) {
            return R.layout.ocr_invoice_item_remark_layout;
        } else if (TextUtils.equals(item.getType(), "trip_list")) {
            return R.layout.ocr_recycle_item_layout;
        } else {
            return R.layout.ocr_invoice_item_layout;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OCRInvoiceItem item = items.get(position);
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder viewHolder = (CommonItemViewHolder) holder;
            bindCommonItem(viewHolder, item);
            bindEditValue(viewHolder, item);
            bindCommonItemData(viewHolder, item);
            bindItemClickListener(viewHolder, item);
        } else if(holder instanceof RemarkItemViewHolder){
            RemarkItemViewHolder viewHolder = (RemarkItemViewHolder) holder;
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setHint(String.format(context.getString(R.string.select_xx), item.getTitle()));
            bindRemarkItem(viewHolder, item);
            viewHolder.itemView.setOnClickListener((view) -> onRemarkClick(item, view));
        } else if(holder instanceof RecycleItemViewHolder){
            RecycleItemViewHolder viewHolder = (RecycleItemViewHolder) holder;
            // Each bind creates a new nested adapter over the item's trip list with the same
            // context and listener, so trip entries use the same three row kinds.
            OcrResultAdapter adapter = new OcrResultAdapter(context,item.getTripList(),listener);
            viewHolder.ocrRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mirrors getItemViewType, and any other id is inflated as a common row.
        if(viewType == R.layout.ocr_invoice_item_remark_layout){
            return new RemarkItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else if(viewType == R.layout.ocr_recycle_item_layout){
            return new RecycleItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }

    /**
     * The nested list is configured once here, and only its adapter changes per bind.
     */
    class RecycleItemViewHolder extends BaseViewHolder{
        @BindView(R.id.ocrRecyclerView)
        RecyclerView ocrRecyclerView;
        RecycleItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            ocrRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            ocrRecyclerView.getItemAnimator().setChangeDuration(300);
            ocrRecyclerView.getItemAnimator().setMoveDuration(300);
            // With nested scrolling disabled, the inner list does not scroll separately from the
            // outer one.
            ocrRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
            ocrRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    class RemarkItemViewHolder extends BaseViewHolder{
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;

        RemarkItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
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
         * Holds the watcher from the latest bindCommonItemData call and is null until the first
         * bind.
         */
        TextWatcher watcher;

        CommonItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
