/*
 * Shows a two-step reward dialog flow from a host Activity that must also implement BaseView. show
 * opens a dialog with the remark text. Tapping the friend-help image closes it and opens a share
 * dialog that fetches a mini program code image; its buttons share a screenshot of the poster view
 * to WeChat chat or timeline, or save it to the gallery. One listener field serves both dialogs,
 * and its screenShotView field carries the poster view from the share dialog's setup to the later
 * share and save clicks.
 */
package com.daltaza.atinvoice.view.businessview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.app.AppDirs;
import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.model.ShareModel2;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.app.ActivityUtils;
import com.daltaza.atinvoice.utils.app.ShareUtils;
import com.daltaza.atinvoice.utils.common.BitmapSaver;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.GalleryUtil;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.ScreenshotUtil;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.RoundImageView;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import java.util.Calendar;

/**
 * 赚取西币弹框
 */
public class RewardDialogFragmentUtil {

    public static final String TAG = "RewardDialogFragmentUtil";
    Activity mActivity;
    //分享弹框
    CommonDialogFragment shareDialogFragment;
    //赚取西币弹框
    CommonDialogFragment tipDialogFragment;
    private String mWeCoinNumberRemark;
    //小程序码
    RoundImageView ivMiniProgramCode;
    //小程序分享的路径参数
    private String mShareFriendCodeParamter;
    private View.OnClickListener mOnClickListener;

    public RewardDialogFragmentUtil(Activity mActivity, String mWeCoinNumberRemark, String mShareFriendCodeParamter, View.OnClickListener mOnClickListener) {
        this.mActivity = mActivity;
        this.mWeCoinNumberRemark = mWeCoinNumberRemark;
        this.mShareFriendCodeParamter = mShareFriendCodeParamter;
        this.mOnClickListener = mOnClickListener;
    }

    public void getWbzQrCode() {
        // Same request as the ETC flow except for this page path; the callback below turns the
        // reply into the code image.
        ApiRequest request = ActivityUtils.createMiniProgramRequest(mShareFriendCodeParamter, "pages/h5_pxl/h5_pxl");
        ((BaseView) mActivity).showProcess();
        ApiClient.send(request, new ApiCallback<BaseResponse<String>>() {

            @Override
            public void onFailure(String errorMsg) {
                if (mActivity == null) {
                    return;
                }
                ((BaseView) mActivity).dismissProcess();
                // Shared end point: onSuccess forwards here, so the progress indicator is hidden
                // in either outcome. The received string is then given to the image loader as the
                // code image URL, with one drawable as both placeholder and error image.
                ImageLoader.getInstance().load(mActivity, GlideImageBuilder.builder().url(errorMsg).into(ivMiniProgramCode).placeholder(R.drawable.img_wbz_ewm).error(R.drawable.img_wbz_ewm).build());
            }

            @Override
            protected void onSuccess(int statusCode, String res, String errorMsg, BaseResponse<String> response) {
                String url = "";
                // Data is used only for status 10000 with a non-null response; otherwise an empty
                // string is forwarded.
                if (statusCode == 10000 && response != null) {
                    url = response.getData();
                }
                onFailure(url);
            }
        });
    }

    public void show() {
        tipDialogFragment = new CommonDialogFragment.Builder(mActivity)
                .setAnimationStyle(R.style.pickerview_dialogAnim_top_bottom)
                .setLayoutId(R.layout.layout_obtain_wecoin)
                .setOnClickListener(onClickListener, R.id.ivFriendHelp)
                .setCloseIds(R.id.root)
                .setViewValue(view -> ((TextView) view.findViewById(R.id.tvWeCoinNumber)).setText(mWeCoinNumberRemark))
                .build().show(mActivity.getFragmentManager(), TAG);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        // Written by the share dialog's setViewValue and read by the WeChat, timeline and save
        // clicks, which all come from that dialog.
        private View screenShotView;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llWeChat:
                case R.id.llTimeLine:
                    ShareModel2 model = new ShareModel2();
                    // The shared content is a screenshot of the poster view. Scene is 0 for the
                    // WeChat button and 1 for the timeline button, which both fall through to this
                    // code.
                    model.setShareType(2);
                    model.setUseScreenshot(screenShotView);
                    model.setScene(v.getId() == R.id.llWeChat ? 0 : 1);
                    ShareUtils.share(mActivity, model, null);
                    break;
                case R.id.ivFriendHelp://分享赚西币弹框
                    if (tipDialogFragment != null) {
                        tipDialogFragment.dismiss();
                    }
                    // Inside the listener, onClickListener names the outer field, so the share
                    // dialog gets this same instance and sees the screenShotView set in its
                    // setViewValue.
                    shareDialogFragment = new CommonDialogFragment.Builder(mActivity)
                            .setAnimationStyle(R.style.pickerview_dialogAnim)
                            .setLayoutId(R.layout.layout_obtain_wecoin_share)
                            .setOnClickListener(onClickListener, R.id.llWeChat, R.id.llTimeLine, R.id.llSavePhoto)
                            .setCloseIds(R.id.ivClose, R.id.root)
                            .setViewValue(view -> {//生成分享图片
                                screenShotView = view.findViewById(R.id.screenShotView);
                                ivMiniProgramCode = view.findViewById(R.id.ivMiniProgramCode);
                                getWbzQrCode();
                            })
                            .build().show(mActivity.getFragmentManager(), TAG);
                    break;
                case R.id.llSavePhoto: { //保存图片

                    Bitmap bitmap = ScreenshotUtil.capture(screenShotView);
                    // The file is the app directory plus pxl_, the current time in
                    // DateUtils.FORMAT_TIMESTAMP, and .png. It is then added to the gallery and a
                    // toast confirms the save.
                    String filePath = AppDirs.getAppDir().getAbsolutePath() + "/pxl_"
                            + DateUtils.format(Calendar.getInstance().getTimeInMillis(), DateUtils.FORMAT_TIMESTAMP) + ".png";
                    BitmapSaver.save(filePath, bitmap, 100);
                    //通知系统相册更新
                    GalleryUtil.addToGallery(mActivity, filePath);

                    ToastUtils.show(mActivity, R.string.wecoin_screenshot_saved_to_gallery);

                    // Recycling after the write frees the capture's pixel memory; the null check
                    // covers a failed capture.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    break;
                }
            }
        }
    };
}
