/*
 * Shows a small popup with two choices, reimbursed or not reimbursed. It reports the pick to a
 * ClickResultListener as true or false and then closes. The constructor inflates the layout, sets
 * the window properties, and then attaches one click handler to each choice.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * @desc 修改发票（报销，未报销）弹框
 */
public class UpdateStatusPop extends PopupWindow {

    private Context context;
    private ClickResultListener listener;
    private View view;

    public interface ClickResultListener {
        /**
         * true means the reimbursed option was tapped, false the not reimbursed one.
         */
        void ClickResult(boolean index);
    }


    public UpdateStatusPop(Context context, ClickResultListener listener) {
        this.listener = listener;
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.select_invoice_bg, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        TextView tv_reimbursed = view.findViewById(R.id.tv_reimbursed);
        TextView tv_not_reimbursed = view.findViewById(R.id.tv_not_reimbursed);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1500);
        tv_reimbursed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing at all, and the popup also stays open.
                if (listener != null) {
                    listener.ClickResult(true);
                    dismiss();
                }
            }
        });
        tv_not_reimbursed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ClickResult(false);
                    dismiss();
                }
            }
        });
    }

    private void setProperty() {
        // Sized to the inflated layout rather than to the screen.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // An empty background together with focus and outside touch lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

}
