/*
 * Bottom popup with take-photo, choose-from-album and cancel options. It only reports the choice
 * to a ClickResultListener and leaves the actual capture or picking to the caller.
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

/**
 * description: 选择照片
 */
public class SelectPicPop extends BasePopup {
    private View view;
    private Context context;
    private ClickResultListener listener;

    public SelectPicPop(Context context, ClickResultListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_select_pic, null);
        setContentView(view);
        setProperty();
        initView();
    }

    /**
     * Cancel always dismisses. The two choices call the listener and dismiss only when a listener
     * was given, so with a null listener tapping them does nothing.
     */
    private void initView() {
        TextView tvTakePhoto = (TextView) view.findViewById(R.id.tvTakePhoto);
        TextView tvSelectFromAlbum = (TextView) view.findViewById(R.id.tvSelectFromAlbum);
        LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.llCancel);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ClickResult(true);
                    dismiss();
                }
            }
        });
        tvSelectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ClickResult(false);
                    dismiss();
                }
            }
        });
    }

    /**
     * Full width and content height, with a transparent background, outside-touch dismissal and
     * the pickerview_dialogAnim animation style.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.pickerview_dialogAnim);
        this.setOutsideTouchable(true);
    }

    /**
     * isTake is true for the take-photo option and false for choose-from-album.
     */
    public interface ClickResultListener {
        void ClickResult(boolean isTake);
    }
}
