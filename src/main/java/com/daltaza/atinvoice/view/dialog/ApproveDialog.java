/*
 * Shows a centered dialog with a transparent window background, a title, a comment field and one
 * confirm button, and reports the comment with an approve-or-reject flag to a callback. The
 * constructor inflates the layout and wires the button. setTitle sets both the prompt text and
 * which decision the confirm click will report.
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

public class ApproveDialog extends Dialog implements View.OnClickListener {
    public Button mBtnPositive;
    private Context mContext;
    private ClickResultListener mListener;
    private TextView tv_title;
    private EditText etContent;
    /**
     * This is the decision reported on confirm, and it stays at its initial value unless setTitle
     * passes false.
     */
    private boolean mAgreeOrReject = true;//true通过，false拒绝

    public ApproveDialog(Context context, ClickResultListener listener) {
        super(context, R.style.alertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        initAttr();
        // initView must run before initListener, because initListener uses the button that
        // initView looks up.
        initView();
        initData();
        initListener();
    }

    private void initAttr() {
        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void initData() {

    }

    private void initListener() {
        mBtnPositive.setOnClickListener(this);
    }

    private void initView() {
        View rootView = View.inflate(mContext, R.layout.approve_dialog, null);
        setContentView(rootView);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        etContent = (EditText) rootView.findViewById(R.id.etContent);
        mBtnPositive = (Button) rootView.findViewById(R.id.btn_sure);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, but the comment field is still read afterwards, so the
        // typed text reaches the callback even though the window is gone.
        dismiss();
        if (v.getId() == R.id.btn_sure) {
            if (mListener != null) {
                mListener.ClickResult(mAgreeOrReject, etContent.getText().toString());
            }
        }
    }

    /**
     * 设置提示信息内容
     */
    public void setTitle(int id, boolean isAgree) {
        // Call this before show: for example setTitle(someRes, false) makes the next confirm
        // report false along with the typed comment.
        mAgreeOrReject = isAgree;
        tv_title.setText(id);
    }

    public interface ClickResultListener {
        void ClickResult(boolean isAgree, String comment);
    }
}
