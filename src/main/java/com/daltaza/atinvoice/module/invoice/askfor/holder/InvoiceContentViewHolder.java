/*
 * Shows the invoice-content row. Every edit in etInvoiceContent is copied into the current item
 * through setContent, and the delete icon reports this row's adapter position to the inherited
 * listener. bind is empty, so this class never fills the field from the item.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.listener.SimpleTextWatcher;

public class InvoiceContentViewHolder extends ActivityResultHolder {

    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvName)
    TextView tvTitle;
    @BindView(R.id.etInvoiceContent)
    EditText etInvoiceContent;

    public InvoiceContentViewHolder(View itemView) {
        super(itemView);
        // The watcher is already assigned here, because field initializers run right after
        // super().
        etInvoiceContent.addTextChangedListener(textWatcher);
    }

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            getItem().setContent(s.toString());
        }
    };

    @Override
    public void bind(int position, Object data) {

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
