/*
 * Shows the remark row. Each edit in etRemark is copied into the current item through setRemark,
 * including an empty string when the field is cleared. The delete icon passes this row's adapter
 * position to the inherited listener, and bind does nothing.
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

public class RemarkViewHolder extends ActivityResultHolder {

    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvName)
    TextView tvTitle;
    @BindView(R.id.etRemark)
    EditText etRemark;

    public RemarkViewHolder(View itemView) {
        super(itemView);
        etRemark.addTextChangedListener(textWatcher);
    }

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // getItem() is called on every edit, so its item must be in place before the user
            // types.
            getItem().setRemark(s.toString());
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
