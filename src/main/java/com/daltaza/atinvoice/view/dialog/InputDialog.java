/*
 * Turns the IOSDialog default layout into a text-entry dialog: the message line is hidden, an
 * input layout is placed in the custom view area, and confirm and cancel buttons are added.
 * Confirm passes the request code and the entered text to a ClickResultListener and then closes
 * the dialog, while cancel only closes it.
 */
package com.daltaza.atinvoice.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class InputDialog extends IOSDialog implements View.OnClickListener {
    public Button mBtnPositive, mBtnNegative;
    private Context mContext;
    private ClickResultListener mClickResultLisener;
    private EditText etContent;
    public TextView mTvTitle;
    private EditText mTvMessage;
    private double max;
    private View mContentView;
    private int mRequestCode;
    /**
     * Field initializers run after the IOSDialog constructor but before init, so this listener
     * already exists when init attaches it. It reads mClickResultLisener at click time, so a
     * listener set later through setOnClickResultListener is still used.
     */
    private android.content.DialogInterface.OnClickListener inputDialogSureClickListener = new
            android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mClickResultLisener != null) {
                        mClickResultLisener.ClickResult(mRequestCode, etContent.getText()
                                .toString());
                    }
                    // This is needed because IOSDialog's positive button does not dismiss the
                    // dialog by itself.
                    dismiss();
                }
            };

    public InputDialog(Context context, int themeResId, int gravity) {
        super(context, themeResId, gravity);
        init(context);
    }

    public InputDialog(Context context, ClickResultListener listener) {
        // This uses IOSDialog's translucent-style constructor; the other two constructors leave
        // the listener null until setOnClickResultListener is called.
        super(context);
        this.mClickResultLisener = listener;
        init(context);
    }

    public InputDialog(Context context, boolean cancelable,
                       OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View contentView = getContentView();
        FrameLayout flCustomView = (FrameLayout) contentView.findViewById(R.id
                .fl_custom_view);
        contentView.findViewById(R.id.tv_message).setVisibility(View.GONE);
        View mMainView = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog,
                null);
        etContent = (EditText) mMainView.findViewById(R.id.etRemark);
        flCustomView.addView(mMainView);
        // Calling setContentView again rebinds the views and hides the button row, which is why
        // both buttons are added only after it.
        setContentView(contentView);
        setPositiveButton(R.string.btn_sure, inputDialogSureClickListener);
        // With a null listener, cancel still dismisses the dialog.
        setNegativeButton(R.string.btn_cancel, null);
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnClickResultListener(ClickResultListener listener) {
        this.mClickResultLisener = listener;
    }

    public interface ClickResultListener {
        void ClickResult(int requestCode, String reason);
    }
}
