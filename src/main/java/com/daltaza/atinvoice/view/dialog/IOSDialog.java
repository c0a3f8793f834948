/*
 * Builds a reusable alert dialog on a default layout that holds a title, a message, a custom view
 * area and a bottom row of up to two buttons. setContentView binds those child views and hides the
 * whole button row. Each set*Button call then reveals the row and restyles the buttons, so a
 * single button gets one background and two buttons get left and right ones. Setters return the
 * dialog for chaining. Button clicks record which button was pressed, show resets that record, and
 * clicks go either to a DialogInterface listener or to a ClickListener that receives the business
 * id.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class IOSDialog extends Dialog {
    /**
     * A value of 0 matches neither DialogInterface.BUTTON_POSITIVE (-1) nor BUTTON_NEGATIVE (-2),
     * so it means no button has been pressed since the last show.
     */
    public static final int DEF_CLICK_BUTTON_INDEX = 0;
    public Button mBtnNegative;
    public Button mBtnPositive;
    public TextView mTvTitle;
    /**
     * This is passed unchanged to ClickListener.onClick when the positive button is clicked, so
     * set it before that click can happen.
     */
    private int mBusinessId;
    private ClickListener mClickListener;
    private int mClickButtonIndex = DEF_CLICK_BUTTON_INDEX;
    private View mContentView;
    private Context mContext;
    private View mCustomView;
    private FrameLayout mFlCustomView;
    private View mLLButtonsContainer;
    private View mLineButtonDrividing;
    private View mLineContentButtonDrividing;
    private TextView mTvMessage;

    public IOSDialog(Context context) {
        // Uses the izhuo_translucent style, while the constructors that take themeResId use the
        // caller's style instead.
        super(context, R.style.izhuo_translucent);
        init(context, Gravity.CENTER);
    }

    public IOSDialog(Context context, int themeResId) {
        this(context, themeResId, Gravity.CENTER);
    }

    public IOSDialog(Context context, int themeResId, int gravity) {
        super(context, themeResId);
        init(context, gravity);
    }

    /**
     * init runs after super and calls setCancelable(true) and setCanceledOnTouchOutside(true), so
     * the cancelable argument is overridden; call setCancelAble after construction to change it.
     */
    public IOSDialog(Context context, boolean cancelable,
                     OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context, Gravity.CENTER);
    }

    private View getDefView() {
        mContentView = View.inflate(mContext, R.layout.cus_view_dialog_def, null);
        return mContentView;
    }

    private CharSequence getString(int resId) {
        return mContext.getString(resId);
    }

    private void init(Context context, int gravity) {
        this.mContext = context;
        // Binding the default layout here is what lets every later setter find its views;
        // subclasses read this layout back through getContentView.
        setContentView(getDefView());
        setCancelable(true); // 点击返回按钮是否可取消
        setCanceledOnTouchOutside(true); // 点击空白处时，是否销毁Dialog
        Window window = getWindow();
        // getWindow can return null, and in that case the window styling is skipped.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
    }

    public IOSDialog createNegativeButton() {
        // A null divider means the current content view has no button layout, so nothing is
        // changed.
        if (mLineContentButtonDrividing == null) {
            return this;
        }
        mLLButtonsContainer.setVisibility(View.VISIBLE);
        mLineContentButtonDrividing.setVisibility(View.VISIBLE);
        // When both buttons are showing, positive takes the left_down background and negative the
        // right_down one; when negative is alone it takes the plain down background and no divider
        // is drawn between the buttons.
        if (mBtnPositive.getVisibility() == View.VISIBLE) {
            mLineButtonDrividing.setVisibility(View.VISIBLE);
            mBtnPositive.setBackgroundResource(R.drawable.izhuo_tv_click_left_down);
            mBtnNegative.setBackgroundResource(R.drawable.izhuo_tv_click_right_down);
        } else {
            mLineButtonDrividing.setVisibility(View.GONE);
            mBtnNegative.setBackgroundResource(R.drawable.izhuo_tv_click_down);
        }
        mBtnNegative.setVisibility(View.VISIBLE);
        return this;
    }

    protected IOSDialog createPositiveButton() {
        // This does not make the positive button visible; setPositiveButtonText does that
        // afterwards, so calling this alone shows the row without the button.
        if (mLineContentButtonDrividing == null) {
            return this;
        }
        mLLButtonsContainer.setVisibility(View.VISIBLE);
        mLineContentButtonDrividing.setVisibility(View.VISIBLE);
        // This mirrors createNegativeButton, so the buttons can be added in either order and both
        // end up with the left/right styling: whichever is added second sees the other already
        // visible and restyles both.
        if (mBtnNegative.getVisibility() == View.VISIBLE) {
            mLineButtonDrividing.setVisibility(View.VISIBLE);
            mBtnPositive.setBackgroundResource(R.drawable.izhuo_tv_click_left_down);
            mBtnNegative.setBackgroundResource(R.drawable.izhuo_tv_click_right_down);
        } else {
            mLineButtonDrividing.setVisibility(View.GONE);
            mBtnPositive.setBackgroundResource(R.drawable.izhuo_tv_click_down);
        }
        return this;
    }

    public int getClickButtonIndex() {
        return mClickButtonIndex;
    }

    public View getContentView() {
        return mContentView;
    }

    public View getCustomView() {
        return mCustomView;
    }

    public void setBusinessId(int businessId) {
        this.mBusinessId = businessId;
    }

    public void setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        setCanceledOnTouchOutside(cancelAble);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Going through setContentView(View) means the child views are bound for a custom layout
        // too.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        this.mContentView = view;
        super.setContentView(mContentView);
        // The layout must contain every id looked up below, because the visibility calls that
        // follow use those views without null checks.
        if (mContentView != null) {
            mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
            mTvMessage = (TextView) mContentView.findViewById(R.id.tv_message);
            mBtnPositive = (Button) mContentView.findViewById(R.id.btn_sure);
            mBtnNegative = (Button) mContentView.findViewById(R.id.btn_cancel);
            mLineContentButtonDrividing = mContentView.findViewById(R.id.line_btn_content_dividing);
            mLineButtonDrividing = mContentView.findViewById(R.id.line_btn_dividing);
            mLLButtonsContainer = mContentView.findViewById(R.id.ll_dialog);
            mFlCustomView = (FrameLayout) mContentView.findViewById(R.id.fl_custom_view);
            // Starting with the row, both buttons and both dividers hidden leaves it to the
            // create*Button methods to decide what to show.
            mLLButtonsContainer.setVisibility(View.GONE);
            mBtnPositive.setVisibility(View.GONE);
            mBtnNegative.setVisibility(View.GONE);
            mLineContentButtonDrividing.setVisibility(View.GONE);
            mLineButtonDrividing.setVisibility(View.GONE);
        }
    }

    public void setCustomView(View customView) {
        // A null view, or a layout without fl_custom_view, leaves the dialog unchanged; otherwise
        // the previous custom view is replaced and the message text is hidden.
        if (customView != null && mFlCustomView != null) {
            mFlCustomView.removeAllViews();
            mFlCustomView.addView(customView);
            this.mCustomView = customView;
            mTvMessage.setVisibility(View.GONE);
        }
    }

    public IOSDialog setMessage(int messageResId) {
        return setMessage(mContext.getString(messageResId));
    }

    public IOSDialog setMessage(CharSequence message) {
        if (mTvMessage != null) {
            // This makes the message visible again, even if setCustomView hid it earlier.
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        }
        return this;
    }

    public void setMessageTextColor(int color) {
        // Takes a color resource id and resolves it, whereas setPositiveBtnColor takes a color int
        // that is already resolved.
        mTvMessage.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setMessageTextSize(float size) {
        mTvMessage.setTextSize(size);
    }

    public IOSDialog setNegativeButton(int textId,
                                       final DialogInterface.OnClickListener onClickListener) {
        return setNegativeButton(getString(textId), onClickListener);
    }

    public IOSDialog setNegativeButton(CharSequence text,
                                       DialogInterface.OnClickListener onClickListener) {
        createNegativeButton();
        return this.setNegativeButtonText(text, onClickListener);
    }

    public IOSDialog setNegativeButtonText(CharSequence text,
                                           final DialogInterface.OnClickListener onClickListener) {
        mBtnNegative.setText(text);
        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            // Records the button, runs the listener and then dismisses the dialog; with a null
            // listener it still records the button and dismisses, acting as a plain cancel button.
            @Override
            public void onClick(View v) {
                mClickButtonIndex = DialogInterface.BUTTON_NEGATIVE;
                if (onClickListener != null) {
                    onClickListener.onClick(IOSDialog.this,
                            DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
        return this;
    }

    public void setOnClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void setPositiveBtnColor(int intColor) {
        mBtnPositive.setTextColor(intColor);
    }

    public IOSDialog setPositiveButton(int textId,
                                       final DialogInterface.OnClickListener onClickListener) {
        return setPositiveButton(getString(textId), onClickListener);
    }

    public IOSDialog setPositiveButton(CharSequence text,
                                       final DialogInterface.OnClickListener onClickListener) {
        createPositiveButton();
        return setPositiveButtonText(text, onClickListener);
    }

    public IOSDialog setPositiveButton(CharSequence text,
                                       final ClickListener onClickListener) {
        createPositiveButton();
        return setPositiveButtonText(text, onClickListener);
    }

    public IOSDialog setPositiveButtonText(CharSequence text,
                                           final DialogInterface.OnClickListener onClickListener) {
        mBtnPositive.setVisibility(View.VISIBLE);
        mBtnPositive.setText(text);
        // Unlike the negative button, a positive click never dismisses the dialog, so the listener
        // must call dismiss to close it.
        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickButtonIndex = DialogInterface.BUTTON_POSITIVE;
                if (onClickListener != null) {
                    onClickListener.onClick(IOSDialog.this,
                            DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        return this;
    }

    public IOSDialog setPositiveButtonText(CharSequence text,
                                           final ClickListener onClickListener) {
        mBtnPositive.setVisibility(View.VISIBLE);
        mBtnPositive.setText(text);
        // Reports mBusinessId instead of the dialog and button, and this path also leaves the
        // dialog open.
        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickButtonIndex = DialogInterface.BUTTON_POSITIVE;
                if (onClickListener != null) {
                    onClickListener.onClick(mBusinessId);
                }

            }
        });
        return this;
    }

    @Override
    public void setTitle(int resId) {
        // An empty string resource hides the title; otherwise the text is passed on to
        // setTitle(CharSequence).
        if (TextUtils.isEmpty(mContext.getString(resId))) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            this.setTitle(mContext.getString(resId));
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is also passed to the Dialog base class, and a null or empty title hides the
        // title view.
        super.setTitle(title);
        if (mTvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(title);
                mTvTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public IOSDialog setTitleVisible(boolean visible) {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void show() {
        // Resets the record so that getClickButtonIndex reflects only clicks made while the dialog
        // is shown this time.
        mClickButtonIndex = DEF_CLICK_BUTTON_INDEX;
        super.show();
    }

    public interface ClickListener {
        /**
         * Receives the value last passed to setBusinessId, or 0 if it was never set.
         */
        void onClick(int businessId);
    }
}
