/*
 * Shows a popup that slides in from the bottom, offering reimburse, delete or cancel. Reimburse
 * and delete report the choice through ClickResultListener and then dismiss; cancel only
 * dismisses.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class ReimburseOrDeletePop extends BasePopup {

    private View view;
    private Context context;
    private ClickResultListener listener;

    /**
     * Inflates the layout before setProperty and initView so initView can find the three buttons.
     */
    public ReimburseOrDeletePop(Context context, ClickResultListener listener) {
        super(context);
        this.listener=listener;
        this.context=context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_reimburse_or_delete, null);
        setContentView(view);
        setProperty();
        initView();

    }

    private void initView() {
        TextView tvReimburse = (TextView) view.findViewById(R.id.tvReimburse);
        TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.llCancel);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvReimburse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, reimburse and delete taps neither report nor dismiss; the
                // listener is called before dismiss.
                if (listener != null) {
                    listener.ClickResult(true);
                    dismiss();
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.ClickResult(false);
                    dismiss();
                }
            }
        });

    }




    /**
     * The popup is full width and content height, focusable, with a transparent background and the
     * style_bottom_in animation; touches outside close it.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        PaintDrawable paintDrawable = new PaintDrawable(0);
        this.setBackgroundDrawable(paintDrawable);
        this.setAnimationStyle(R.style.style_bottom_in);
        this.setOutsideTouchable(true);
    }


    /**
     * Receives true for reimburse and false for delete.
     */
    public interface ClickResultListener {
        void ClickResult(boolean isReimburse);
    }

}
