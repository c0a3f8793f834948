/*
 * Shows a centred dialog with a title, an email field and a confirm button. The confirm button
 * hands the typed text to the listener, and the dialog stays open. initView must run before
 * initListener, because the button it binds is what gets the click listener.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * 邮箱对话框
 */

public class SendBillAccountToEmailDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ClickResultListener mListener;
    /**
     * The field is public, so callers can reach the confirm button directly.
     */
    public Button mBtnPositive;
    private EditText etEmail;
    private TextView tv_title;


    public SendBillAccountToEmailDialog(Context context, ClickResultListener listener) {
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
        mBtnPositive.setOnClickListener(this);

    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.email_dialog, null);
        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        etEmail = view.findViewById(R.id.etEmail);
        mBtnPositive = view.findViewById(R.id.btn_sure);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                if (mListener != null) {
                    // The text is passed as typed, with no trimming or checks. The dialog is not
                    // dismissed here, so closing it is up to the caller, for example after the
                    // address is accepted.
                    mListener.ClickResult(etEmail.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    public interface ClickResultListener {
        void ClickResult(String email);
    }

    /**
     * For a String argument this overload is chosen over Dialog's setTitle(CharSequence). It
     * writes to the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }


}
