/*
 * Drives the ETC sharing flow from a host Activity that must also implement BaseView, since it is
 * cast to show and hide the progress indicator. show opens a bottom sheet offering a WeChat mini
 * program share or a poster. The poster choice opens a second dialog, captures its views into
 * fields, and fetches the mini program code image into it; that dialog's save button screenshots
 * the view to a PNG in the app directory and registers it with the gallery. One click listener
 * handles the buttons of both dialogs, so its screenShotView field carries state from the poster
 * dialog to the save click.
 */
package com.daltaza.atinvoice.view.businessview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.app.AppDirs;
import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.app.ActivityUtils;
import com.daltaza.atinvoice.utils.app.MiniProgramShareUtil;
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
 * etc分享
 */
public class ETCShareDialogFragmentUtil {

    public static final String TAG = "ETCShareDialogFragmentUtil";

    Activity mActivity;
    private CommonDialogFragment shareDialogFragment;
    CommonDialogFragment shareModeDialog;//分享方式
    //小程序码
    RoundImageView ivMiniProgramCode;
    //小程序分享的路径参数
    String mShareFriendCodeParamter;



    public ETCShareDialogFragmentUtil(Activity mActivity, String mShareFriendCodeParamter) {
        this.mActivity = mActivity;
        this.mShareFriendCodeParamter = mShareFriendCodeParamter;
    }

    public void getWbzQrCode() {
        // The request carries the share parameter and the mini program page path, and the string
        // it returns is used as the code image URL.
        ApiRequest request = ActivityUtils.createMiniProgramRequest(mShareFriendCodeParamter, "/my/etc/etcxc/etcxc");
        ((BaseView) mActivity).showProcess();
        ApiClient.send(request, new ApiCallback<BaseResponse<String>>() {

            @Override
            public void onFailure(String errorMsg) {
                if (mActivity == null) {
                    return;
                }
                ((BaseView) mActivity).dismissProcess();
                // Both outcomes end here: the progress indicator is hidden and the received string
                // is handed to the image loader for ivMiniProgramCode, with the same drawable as
                // placeholder and error image.
                ImageLoader.getInstance().load(mActivity, GlideImageBuilder.builder().url(errorMsg).into(ivMiniProgramCode).placeholder(R.drawable.img_wbz_ewm).error(R.drawable.img_wbz_ewm).build());
            }

            @Override
            protected void onSuccess(int statusCode, String res, String errorMsg, BaseResponse<String> response) {
                String url = "";
                // Only a status of 10000 with a non-null response supplies data; in every other
                // case an empty string is passed on.
                if (statusCode == 10000 && response != null) {
                    url = response.getData();
                }
                onFailure(url);
            }
        });
    }

    public void show() {
        shareModeDialog = new CommonDialogFragment.Builder(mActivity)
                .setAnimationStyle(R.style.style_bottom_in)
                .setLayoutId(R.layout.layout_etc_share)
                .setOnClickListener(onClickListener, R.id.llWeChat, R.id.llSavePhoto)
                .setViewValue(view -> ((TextView) view.findViewById(R.id.tvSavePic)).setText(R.string.create_poster))
                .setCloseIds(R.id.root)
                .build().show(mActivity.getFragmentManager(), CommonDialogFragment.TAG);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Set when the poster dialog builds its view and read by the later save click, which can
        // only come from that same dialog.
        private View screenShotView;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llWeChat://分享小程序
                    if (shareModeDialog != null) {
                        shareModeDialog.dismiss();
                    }
                    ShareModel model = new ShareModel();
                    model.setShareType(1);
                    model.setTitle(mActivity.getString(R.string.etc_share_miniprogram_title));
                    model.setImgResId(R.drawable.img_etc_pop);
                    // For a parameter of abc the path becomes /my/etc/etcxc/etcxc?scene=abc. The
                    // model is then serialized with Gson, because the share helper is called with
                    // a JSON string.
                    model.setMiniProgramPath(String.format("/my/etc/etcxc/etcxc?scene=%1$s", mShareFriendCodeParamter));

                    String gsonStr = new Gson().toJson(model);
                    MiniProgramShareUtil.shareMiniProgram(mActivity, gsonStr);
                    break;
                case R.id.llSavePhoto: {//保存分享图片
                    if (shareModeDialog != null) {
                        shareModeDialog.dismiss();
                    }
                    // The poster dialog registers this, the same listener instance, for its
                    // buttons, so the save click sees the screenShotView captured in its
                    // setViewValue.
                    new CommonDialogFragment.Builder(mActivity)
                            .setAnimationStyle(R.style.style_bottom_in)
                            .setLayoutId(R.layout.layout_etc_save_photo)
                            .setOnClickListener(this, R.id.tvSavePic, R.id.bottom)
                            .setViewValue(view -> {//生成分享图片
                                screenShotView = view.findViewById(R.id.screenShotView);
                                ivMiniProgramCode = view.findViewById(R.id.ivMiniProgramCode);
                                getWbzQrCode();
                            })
                            .setCloseIds(R.id.root)
                            .build().show(mActivity.getFragmentManager(), CommonDialogFragment.TAG);
                    break;
                }
                case R.id.tvSavePic: //保存图片
                    Bitmap bitmap = ScreenshotUtil.capture(screenShotView);
                    // The file name is etc_poster_ plus the current time in
                    // DateUtils.FORMAT_TIMESTAMP plus .png, so saves made at different timestamps
                    // do not overwrite each other.
                    String filePath = AppDirs.getAppDir().getAbsolutePath() + "/etc_poster_"
                            + DateUtils.format(Calendar.getInstance().getTimeInMillis(), DateUtils.FORMAT_TIMESTAMP) + ".png";
                    BitmapSaver.save(filePath, bitmap, 100);
                    //通知系统相册更新
                    GalleryUtil.addToGallery(mActivity, filePath);

                    ToastUtils.show(mActivity, R.string.wecoin_screenshot_saved_to_gallery);

                    // The screenshot bitmap is recycled once it has been written and registered,
                    // which frees its pixel memory; the null check covers a failed capture.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    break;
            }
        }
    };
}
