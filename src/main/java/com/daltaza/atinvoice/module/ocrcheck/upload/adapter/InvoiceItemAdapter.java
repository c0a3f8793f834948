/*
 * Shows recognised invoice fields in a list with two row layouts: a plain field row and a remark
 * row, chosen by the item type "fee_tag". Field rows are driven by the item type string. "String"
 * and "Number" are edited inline, and their edits are written straight back into the item. "City",
 * "Date" and "Time" show a selectable text with an arrow, and a tap is passed to the presenter.
 * Because holders are recycled, every bind resets each view property it touches.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.module.ocrcheck.upload.presenter.OcrInvoiceUploadPresenter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;

import java.util.List;

public class InvoiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<OCRInvoiceItem> items;
  private Context context;
  private OcrInvoiceUploadPresenter presenter;

  public InvoiceItemAdapter(Context context, List<OCRInvoiceItem> items,
      OcrInvoiceUploadPresenter presenter) {
    this.context = context;
    this.items = items;
    this.presenter = presenter;
  }

  /**
   * Only the three selectable types reach the presenter. "Number" and "String" rows do nothing on
   * tap because they are edited in place through the EditText.
   */
  private void dispatchClick(OCRInvoiceItem item) {
    if (TextUtils.equals(item.getType(), "City")) {
      presenter.updateItem(item);
    } else if (TextUtils.equals(item.getType(), "Date")) {
      presenter.removeItem(item);
    } else if (TextUtils.equals(item.getType(), "Time")) {
      presenter.refreshItem(item);
    } else if (TextUtils.equals(item.getType(), "Number")) {

    } else if (TextUtils.equals(item.getType(), "String")) {

    }
  }

  public void setItems(List<OCRInvoiceItem> items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
   * directly.
   */
  @Override
  public int getItemViewType(int position) {
    OCRInvoiceItem item = items.get(position);
    if (TextUtils.equals(item.getType(), "fee_tag")) {
      return R.layout.ocr_invoice_item_remark_layout;
    } else {
      return R.layout.ocr_invoice_item_layout;
    }
  }

  /**
   * bindTitleAndValue must run after bindInput, so the input type and filters are set before the
   * value text goes in.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder rhHolder, int position) {
    final OCRInvoiceItem item = this.items.get(position);
    if (rhHolder instanceof ItemViewHolder) {
      ItemViewHolder holder = (ItemViewHolder) rhHolder;
      bindItemState(holder, item);
      bindInput(holder, item);
      bindTitleAndValue(holder, item);
      bindClick(holder, item);
    } else if (rhHolder instanceof RemarkViewHolder) {
      final RemarkViewHolder holder = (RemarkViewHolder) rhHolder;
      holder.title.setText(item.getTitle());
      holder.content.setHint(String.format(context.getString(R.string.select_xx), item.getTitle()));
      bindRemark(holder, item);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Every tap on a remark row goes to editItem, whatever the item's fee flag.
          presenter.editItem(item);
        }
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == R.layout.ocr_invoice_item_remark_layout) {
      return new RemarkViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)
                       );
    }
    return new ItemViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
  }

  /**
   * 绑定备注展示
   */
  private void bindRemark(RemarkViewHolder holder, OCRInvoiceItem item) {
    holder.content.setText(item.getValue());
    // feeFlag = 0 公担 = 1 私担
    if (item.getFeeFlag() == null) {
      holder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      holder.content.setBackgroundResource(0);
    } else if (item.getFeeFlag() == 0) {
      holder.content
          .setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_remark, 0, 0, 0);
      holder.content.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
    } else if (item.getFeeFlag() == 1) {
      holder.content
          .setCompoundDrawablesWithIntrinsicBounds(R.drawable.private_remark, 0, 0, 0);
      holder.content.setBackgroundResource(R.drawable.shape_grey_corner4_stroke1);
    } else {
      holder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      holder.content.setBackgroundResource(0);
    }
  }

  /**
   * 绑定键盘类型以及查看类型
   */
  private void bindInput(ItemViewHolder holder, OCRInvoiceItem item) {
    if (TextUtils.equals("Number", item.getType())) {
      holder.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else {
      holder.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    // Remark-like rows (value 2) allow several lines up to 250 characters. Other rows go back to
    // one line with no practical limit, which removes a 250 filter left from an earlier binding.
    if (item.getFeeTagOrRemark() == 2) {
      holder.valueEdit.setSingleLine(false);
      holder.valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
    } else {
      holder.valueEdit.setSingleLine(true);
      holder.valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
    }
  }

  /**
   * 绑定条目状态
   */
  private void bindItemState(ItemViewHolder holder, OCRInvoiceItem item) {
    if (item.getEssential()) {
      holder.unit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_essential, 0);
    } else {
      holder.unit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    // INVISIBLE rather than GONE keeps both views laying out in the same space, so the row height
    // does not jump between types.
    if (TextUtils.equals(item.getType(), "String") || TextUtils.equals(item.getType(), "Number")) {
      holder.content.setVisibility(View.INVISIBLE);
      holder.valueEdit.setVisibility(View.VISIBLE);
    } else {
      holder.content.setVisibility(View.VISIBLE);
      holder.valueEdit.setVisibility(View.INVISIBLE);
    }
    // The arrow shows for exactly the types that dispatchClick sends to the presenter.
    if (TextUtils.equals(item.getType(), "City") || TextUtils
        .equals(item.getType(), "Date") || TextUtils
        .equals(item.getType(), "Time")) {
      holder.rightArrow.setVisibility(View.VISIBLE);
    } else {
      holder.rightArrow.setVisibility(View.GONE);
    }
  }

  /**
   * 绑定标题和字段值
   */
  private void bindTitleAndValue(final ItemViewHolder holder, final OCRInvoiceItem item) {
    // The previous binding's watcher must come off before setText. Otherwise, on a focused
    // recycled row, the new value would be written into the old item.
    if (holder.watcher != null) {
      holder.valueEdit.removeTextChangedListener(holder.watcher);
    }
    holder.title.setText(item.getTitle());
    holder.unit.setText(TextUtils.isEmpty(item.getUnit()) ? "" : "(" + item.getUnit() + ")");
    if (TextUtils.equals(item.getType(), "City") || TextUtils
        .equals(item.getType(), "Date") || TextUtils
        .equals(item.getType(), "Time")) {
      holder.content.setHint(String.format(context.getString(R.string.select_xx), item.getTitle()));
      holder.content.setText(item.getValue());
    } else {
      holder.valueEdit.setHint(String.format(context.getString(R.string.input_xx), item.getTitle()));
      holder.valueEdit.setText(item.getValue());
    }
    // The focus check means only user typing updates the item and calls markFinished, not text set
    // during binding.
    final TextWatcher watcher = new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (holder.valueEdit.hasFocus()) {
          item.setValue(s.toString());
          presenter.markFinished();
        }
      }
    };
    holder.watcher = watcher;
    // When the row is rebound while focused, no focus change will follow, so the watcher is
    // attached now.
    if (holder.valueEdit.hasFocus()) {
      holder.valueEdit.addTextChangedListener(watcher);
    }
    // Attaching only while focused keeps a single watcher live per EditText. The old watcher comes
    // off when focus leaves.
    holder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          holder.valueEdit.addTextChangedListener(watcher);
        } else {
          holder.valueEdit.removeTextChangedListener(watcher);
        }
      }
    });
  }

  /**
   * 绑定条目点击事件
   */
  private void bindClick(final ItemViewHolder holder, final OCRInvoiceItem item) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dispatchClick(item);
      }
    });
  }

  private class ItemViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView unit;
    private TextView content;
    private TextView rightText;
    private ImageView rightArrow;
    private EditText valueEdit;
    /**
     * Holds the watcher from the latest binding, so the next bind can detach it.
     */
    private TextWatcher watcher;

    ItemViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.tvTitle);
      unit = itemView.findViewById(R.id.tvUnit);
      content = itemView.findViewById(R.id.tvContent);
      rightText = itemView.findViewById(R.id.tvRightText);
      rightArrow = itemView.findViewById(R.id.ivRightArrow);
      valueEdit = itemView.findViewById(R.id.etValue);
    }
  }

  private class RemarkViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView content;

    RemarkViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.tvTitle);
      content = itemView.findViewById(R.id.tvContent);
    }
  }
}
