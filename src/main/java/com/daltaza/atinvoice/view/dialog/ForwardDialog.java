/*
 * Shows a centered dialog with a title, a one-line SpeechOneLineEditText input and confirm and
 * cancel buttons, and notifies a callback only when confirm is pressed. The constructor styles the
 * window, inflates the layout, sets the input hint and wires both buttons, in that order. The
 * callback takes no arguments, so any entered text has to be read some other way.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.speech.SpeechOneLineEditText;

public class ForwardDialog extends Dialog implements View.OnClickListener {
    public Button mBtnPositive, mBtnNegative;
    private Context mContext;
    private ClickResultListener mListener;
    private TextView tv_title;
    private SpeechOneLineEditText speechOneLineEditText;

    public ForwardDialog(Context context, ClickResultListener listener) {
        super(context, R.style.alertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        initAttr();
        // initView must come before initData and initListener, because both use the views it looks
        // up.
        initView();
        initData();
        initListener();
    }

    private void initAttr() {
        final Window window = getWindow();
        // The transparent window background lets the inflated layout's own shape show, and center
        // gravity places the dialog in the middle of the screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void initData() {
        speechOneLineEditText.setHint(mContext.getString(R.string.please_input));
    }

    private void initListener() {
        mBtnPositive.setOnClickListener(this);
        mBtnNegative.setOnClickListener(this);
    }

    private void initView() {
        View rootView = View.inflate(mContext, R.layout.forward_dialog, null);
        setContentView(rootView);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        speechOneLineEditText = (SpeechOneLineEditText) rootView.findViewById(R.id.speechOneLineEditText);
        mBtnPositive = (Button) rootView.findViewById(R.id.btn_sure);
        mBtnNegative = (Button) rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog, but only confirm goes on to invoke the callback, so a
        // cancel sends no notification at all.
        dismiss();
        if (v.getId() == R.id.btn_sure) {
            if (mListener != null) {
                mListener.ClickResult();
            }
        }
    }

    /**
     * 设置提示信息内容
     */
    public void setTitle(String str) {
        // This takes literal text, whereas ApproveDialog.setTitle takes a string resource id.
        tv_title.setText(str);
    }

    public interface ClickResultListener {
        void ClickResult();
    }
}
