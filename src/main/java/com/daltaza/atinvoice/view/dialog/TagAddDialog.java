/*
 * Shows a centred dialog where the user types a tag and confirms it. The constructor inflates the
 * layout and binds the input and confirm views before the click listener is attached. On confirm,
 * the trimmed text goes to the listener and the dialog closes.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * 添加标签对话框
 */

public class TagAddDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText etRemark;
    private ClickResultListener mListener;
    private TextView tvConfirm;


    public TagAddDialog(Context context, ClickResultListener listener) {
        super(context, R.style.alertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        initAttr();
        initView();
        initData();
        initListener();

    }

    private void initAttr() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private String text = "";

    private void initData() {


    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);

    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.tag_add_dialog, null);
        setContentView(view);
        etRemark = view.findViewById(R.id.et_remark);
        tvConfirm = view.findViewById(R.id.tv_confirm);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mListener!=null) {
                    // Surrounding whitespace is trimmed, so "  work " becomes "work" and input
                    // made only of spaces becomes an empty string. The listener receives that
                    // empty string, and nothing here rejects it.
                    mListener.ClickResult(etRemark.getText().toString().trim());
                }
                // The dialog closes on every confirm tap, whether or not a listener is set.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ClickResultListener {
        void ClickResult(String remark);
    }


}
