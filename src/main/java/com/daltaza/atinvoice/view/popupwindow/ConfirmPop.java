/*
 * Bottom confirmation sheet with two tip lines set by the caller. The cancel row closes it, and
 * the confirm button calls ClickResultListener.ClickResult and then closes it. The tip views are
 * looked up during construction, so setTipText works any time after the constructor returns.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class ConfirmPop extends BasePopup {

    private ClickResultListener listener;
    private View                view;
    private Context context;
    private TextView tvTip1;
    private TextView tvTip2;


    public ConfirmPop(Context context, ClickResultListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_back, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        tvTip1 = view.findViewById(R.id.tvTip1);
        tvTip2 = view.findViewById(R.id.tvTip2);
        TextView confirm = view.findViewById(R.id.tvConfirm);
        LinearLayout llCancel = view.findViewById(R.id.llCancel);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A null listener makes confirm a no-op and leaves the sheet open.
                if (null != listener) {
                    listener.ClickResult();
                    dismiss();
                }
            }
        });
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.style_bottom_in);
        this.setOutsideTouchable(true);
    }

    /**
     * Both arguments are string resource ids passed to TextView.setText(int), not numbers to
     * display. Each call replaces the previous tips.
     */
    public void setTipText(int tip1, int tip2) {
        tvTip1.setText(tip1);
        tvTip2.setText(tip2);
    }


    /**
     * This interface is separate from ConfirmDeletePop's interface of the same shape, so a
     * listener written for one cannot be passed to the other.
     */
    public interface ClickResultListener {
        void ClickResult();
    }
}
