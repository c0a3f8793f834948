/*
 * Shows a centred message dialog with a transparent background. It has a close icon, a content
 * text and a bottom action that stays hidden until setBottomWord gives it text. The constructor
 * inflates and binds the views before wiring the clicks, so the setters can be called at any time
 * after construction. Tapping the bottom action closes the dialog and calls the listener.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * 邮箱对话框
 */

public class MailTempDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView ivClose;
    private TextView tvBottom;
    private TextView tvContent;
    private ClickResultListener mListener;


    public MailTempDialog(Context context, ClickResultListener listener) {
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

    private void initData() {
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        // The content text is registered for clicks, but onClick has no case for its id, so
        // tapping it does nothing.
        tvContent.setOnClickListener(this);
        tvBottom.setOnClickListener(this);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.abnormal_dialog, null);
        setContentView(view);
        ivClose = view.findViewById(R.id.iv_close);
        tvBottom = view.findViewById(R.id.tv_bottom);
        tvContent = view.findViewById(R.id.tv_content);
        // The bottom action starts hidden, so a dialog that never receives a label has no action
        // button.
        tvBottom.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_bottom:
                // With no listener, the bottom action neither closes the dialog nor reports the
                // tap.
                if (mListener != null) {
                    dismiss();
                    mListener.ClickResult();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the bottom action visible as well as setting its label. Nothing here hides it again.
     */
    public void setBottomWord(String str){
        tvBottom.setVisibility(View.VISIBLE);
        tvBottom.setText(str);
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    public interface ClickResultListener {
        void ClickResult();
    }


}
