/*
 * Photo-source chooser that launches nothing itself. It reports 0 for take-photo or 1 for album to
 * its ClickResultListener and closes, leaving the caller to start the camera or gallery. Click
 * handling is wired by ButterKnife.bind in the constructor through the matching view binding
 * class.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;

public class InvoiceTopSelectPicPop extends BasePopup {

    private ClickResultListener listener;
    private View                view;
    private Context context;


    public InvoiceTopSelectPicPop(Context context, ClickResultListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_select_head2, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.pickerview_dialogAnim);
        this.setOutsideTouchable(true);
    }

    /**
     * Only the three bound ids reach this method. With a null listener the photo and album taps
     * return before dismiss, so the popup stays open. Cancel always falls through to dismiss.
     */
    @OnClick({R.id.tvTakePhoto, R.id.tvSelectFromAlbum, R.id.llCancel}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTakePhoto:
                if (null == listener) {
                    return;
                }
                listener.ClickResult(0);
                break;
            case R.id.tvSelectFromAlbum:
                if (null == listener) {
                    return;
                }
                listener.ClickResult(1);
                break;
            case R.id.llCancel:
                break;
            default:
                return;
        }
        // Reached only after a reported choice or a cancel tap.
        dismiss();

    }


    public interface ClickResultListener {
        void ClickResult(int mode);
    }
}
