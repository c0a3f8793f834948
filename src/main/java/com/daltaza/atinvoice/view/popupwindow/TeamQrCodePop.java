/*
 * Shows a full-screen popup with a team's avatar, name and QR code loaded from the given URLs,
 * plus a save action and a close button. The constructor inflates the layout and lets ButterKnife
 * fill the annotated view fields and the click handler. It then applies the window settings and
 * fills the views last, because initView needs the bound fields. Saving is handed to the caller's
 * ClickResultListener, and the popup dismisses itself afterwards.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.ImageConfigImpl;

/**
 * 描述 团队二维码弹窗
 */

public class TeamQrCodePop extends BasePopup {
    /**
     * Outermost view of the layout; its clicks reach onClick but match no case, so they neither
     * save nor close.
     */
    @BindView(R.id.root)
    View root;
    @BindView(R.id.ivTeamAvatar)
    ImageView ivTeamAvatar;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.ivTeamQrCode)
    ImageView ivTeamQrCode;
    @BindView(R.id.tvSavePic)
    TextView tvSavePic;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    private Context context;

    private View mView;
    private ClickResultListener mListener;

    public TeamQrCodePop(Context context, String teamImage, String teamName, String qrCode, ClickResultListener mListener) {
        super(context);
        this.mListener = mListener;
        this.context = context;
        // Inflated with no parent, so the popup's size comes from the width and height set in
        // setProperty.
        mView = LayoutInflater.from(context).inflate(R.layout.team_qrcode_layout, null);
        ButterKnife.bind(this, mView);
        setContentView(mView);
        setProperty();
        initView(teamImage, teamName, qrCode);
    }

    private void initView(String teamImage, String teamName, String qrCode) {
        // Avatar and QR code are each fetched by URL through the shared ImageLoader, which is
        // given the target ImageView.
        ImageLoader.getInstance().loadImage(mView.getContext(), ImageConfigImpl.builder().url(teamImage).imageView(ivTeamAvatar).build());
        tvTeamName.setText(teamName);
        ImageLoader.getInstance().loadImage(mView.getContext(), ImageConfigImpl.builder().url(qrCode).imageView(ivTeamQrCode).build());

    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus, a non-null background and outside touch together let a tap outside or the back
        // key dismiss the popup.
        this.setFocusable(true);
        PaintDrawable dw = new PaintDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.pickerview_dialogAnim);
        setOutsideTouchable(true);
    }


    @Override
    public int getBACKGROUND() {
        return ContextCompat.getColor(FeiKongBaoApplication.application,R.color.result_view);
    }

    /**
     * Called only when the save text is tapped; the popup closes right after save returns.
     */
    public interface ClickResultListener {
        void save();
    }

    @OnClick({R.id.root, R.id.tvSavePic, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSavePic:
                if (mListener != null) {
                    mListener.save();
                }
                // falls through: saving also closes the popup
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }

}
