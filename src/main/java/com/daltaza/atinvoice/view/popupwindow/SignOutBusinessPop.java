/*
 * Small popup sized to its content. Any click on it dismisses it, and only the tvSignOutBusiness
 * text also notifies the listener.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * description: 注销企业信息
 */

public class SignOutBusinessPop extends BasePopup implements View.OnClickListener {
    private View view;
    private Context context;
    private ClickResultListener listener;

    public SignOutBusinessPop(Context context, ClickResultListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.sign_out_business, null);
        setContentView(view);
        setProperty();
        initView();
    }

    /**
     * Both the root and the text route to onClick, so a click on the root area only dismisses.
     */
    private void initView() {
        View rootSignOutBusiness = view.findViewById(R.id.rootSignOutBusiness);
        TextView tvSignOutBusiness = (TextView) view.findViewById(R.id.tvSignOutBusiness);
        rootSignOutBusiness.setOnClickListener(this);
        tvSignOutBusiness.setOnClickListener(this);
    }

    /**
     * Wraps its content in both directions, with a transparent background, outside-touch dismissal
     * and focus.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    @Override
    public void onClick(View view) {
        // dismiss runs before the switch, so the listener is called while the popup is already
        // closing.
        dismiss();
        switch (view.getId()) {
            case R.id.tvSignOutBusiness:
                if (listener != null) {
                    listener.ClickResult();
                }
                break;
        }
    }

    public interface ClickResultListener {
        /**
         * Takes no arguments; what signing out does is left to the listener.
         */
        void ClickResult();
    }
}
