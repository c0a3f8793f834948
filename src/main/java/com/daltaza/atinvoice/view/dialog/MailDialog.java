/*
 * Shows a centred dialog with a transparent window background and two messages, each with a shared
 * phrase coloured as an accent. The constructor's steps must run in order: initAttr sets up the
 * window, initView inflates the layout and binds the fields, and initData and initListener then
 * use those fields. Closing just dismisses the dialog, while the copy action dismisses it and
 * notifies the listener.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.SpUtils;

/**
 * 邮箱对话框
 */

public class MailDialog extends Dialog implements View.OnClickListener {
    private TextView tv_message1;
    private TextView tv_message2;
    private Context mContext;
    private ImageView ivClose;
    private TextView tvCopy;
    private ClickResultListener mListener;


    public MailDialog(Context context, ClickResultListener listener) {
        // All four steps run in the constructor, so a caller gets a dialog already filled with
        // text.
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

    /**
     * The first message is formatted with the stored user's phone number. Both messages must
     * contain the highlight string, because indexOf returns -1 when it is missing and setSpan
     * rejects a negative start.
     */
    private void initData() {
        String highlight = mContext.getString(R.string.exclusive_invoice);
        String message1 = mContext.getString(R.string.exclusive_invoice_content1,SpUtils.getUserInfo().getTel());
        String message2 = mContext.getString(R.string.exclusive_invoice_content2);
        SpannableString spannableString1 = new SpannableString(message1);
        // Only the first match is coloured. For example, a highlight of length 4 found at index 10
        // colours characters 10 to 13. With INCLUSIVE_EXCLUSIVE, text typed at the span's start
        // takes the colour and text typed at its end does not.
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.accent_text_color)), message1.indexOf(highlight), message1.indexOf(highlight) + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_message1.setText(spannableString1);
        SpannableString spannableString2 = new SpannableString(message2);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.accent_text_color)), message2.indexOf(highlight), message2.indexOf(highlight) + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_message2.setText(spannableString2);

    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.mail_dialog, null);
        setContentView(view);
        ivClose = view.findViewById(R.id.iv_close);
        tvCopy = view.findViewById(R.id.tv_copy);
        tv_message1 = view.findViewById(R.id.tv_message1);
        tv_message2 = view.findViewById(R.id.tv_message2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_copy:
                // With a null listener the copy tap does nothing, not even dismiss. Otherwise the
                // dialog closes before the callback runs.
                if (mListener != null) {
                    dismiss();
                    mListener.ClickResult();
                }
                break;
            default:
                break;
        }
    }

    public interface ClickResultListener {
        void ClickResult();
    }


}
