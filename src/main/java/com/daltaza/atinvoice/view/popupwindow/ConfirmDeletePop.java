/*
 * Bottom confirmation sheet for a delete action. The cancel row closes it, and the delete button
 * calls ClickResultListener.ClickResult and then closes it. It is focusable and outside-touchable,
 * and it slides in with style_bottom_in.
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

public class ConfirmDeletePop extends BasePopup {

    private ClickResultListener listener;
    private View                view;
    private Context context;


    public ConfirmDeletePop(Context context, ClickResultListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_delete, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        LinearLayout llCancel = view.findViewById(R.id.llCancel);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no listener the delete tap does nothing, not even dismiss, so the sheet
                // stays open until it is cancelled.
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
     * Called on the delete tap before the popup closes. It takes no arguments, so the caller must
     * keep track of what is being deleted.
     */
    public interface ClickResultListener {
        void ClickResult();
    }
}
