/*
 * Shows the coin-giving row: a tip line with the amount highlighted, and a number field whose text
 * is written into the current item as an int through setMicrocoinAmount. The constructor installs
 * the watcher, then calls bind with the inherited item, which draws the tip only when that value
 * is an Integer. The delete icon sends this row's adapter position to the inherited listener.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.listener.SimpleTextWatcher;

public class WeCoinGivingViewHolder extends ActivityResultHolder {

    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.etWeCoinNumber)
    EditText etWeCoinNumber;

    public WeCoinGivingViewHolder(View itemView) {
        super(itemView);
        etWeCoinNumber.addTextChangedListener(textWatcher);
        bind(0, item);
    }

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field sets the item's amount to zero.
            if (TextUtils.isEmpty(s.toString())) {
                getItem().setMicrocoinAmount(0);
                return;
            }
            // Non-empty text is parsed with Integer.valueOf, so it must be a decimal number within
            // int range.
            getItem().setMicrocoinAmount(Integer.valueOf(s.toString()));
        }
    };

    @Override
    public void bind(int position, Object data) {
        if (data instanceof Integer) {
            String wcNumber = String.valueOf(data);
            String tip = itemView.getContext().getString(R.string.wecoin_giving_tip, wcNumber);
            SpannableString spannable = new SpannableString(tip);
            // The span covers the first occurrence of the number in the formatted tip. For
            // example, with data 50 and a tip reading "Give 50", indexOf gives 5 and the span runs
            // from 5 to 7. INCLUSIVE_EXCLUSIVE means text inserted at the start takes the color,
            // but text added at the end does not.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.accent_text_color)),
                    tip.indexOf(wcNumber), tip.indexOf(wcNumber) + wcNumber.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTip.setText(spannable);
        }
    }

    @OnClick({R.id.ivDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelete:
                if (listener != null) {
                    listener.delete(getAdapterPosition());
                }
                break;
        }
    }
}
