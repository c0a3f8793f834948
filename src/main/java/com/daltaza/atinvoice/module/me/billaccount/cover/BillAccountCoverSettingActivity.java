/*
 * Previews one bill-account cover and saves it as the user's cover. readIntentExtras picks the
 * source: a local file path or a content Uri goes into a square, non-rotating crop view the user
 * can drag, while a remote URL is only shown in the plain image view. On the use button, a local
 * image is cropped to JPEG and uploaded through OssUploader. uploadCallback then stores the
 * returned URL in imageUrl and calls submitCover, which posts it with coverId; a remote URL goes
 * straight to submitCover. A progress dialog spans the chain, closed on each failure path or on
 * success, which also returns RESULT_OK and finishes.
 */
package com.daltaza.atinvoice.module.me.billaccount.cover;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.File;

/**
 * 封面设置界面
 * 本地图片裁剪上传后提交，或直接提交已有图片地址
 */

public class BillAccountCoverSettingActivity extends BaseActivity {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivBillAccountBg)
    ImageView ivBillAccountBg;
    @BindView(R.id.uCropView)
    UCropView mUCropView;
    @BindView(R.id.rivHeadPortrait)
    ImageView rivHeadPortrait;
    @BindView(R.id.etApplicant)
    EditText etApplicant;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.tvDragTip)
    TextView tvDragTip;
    @BindView(R.id.tvUse)
    TextView tvUse;
    /**
     * Set only by setupCropView, so it is non-null only when a local file or Uri was supplied;
     * cropAndUpload relies on that.
     */
    private GestureCropImageView cropImageView;
    private String filePath;
    private Uri imageUri;
    /**
     * Holds either the remote URL from the intent or, after an upload, the uploaded file's URL;
     * submitCover sends whichever it holds.
     */
    private String imageUrl;
    /**
     * Falls back to 0 when the intent carries no "id" extra.
     */
    private int coverId;
    /**
     * Ties the progress dialog to image loading: every end state (complete, failed, cancelled)
     * dismisses it, so a failed load does not leave the dialog showing.
     */
    ImageLoadingListener loadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            showProcess();
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            dismissProcess();
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            dismissProcess();
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            dismissProcess();
        }
    };
    /**
     * onSuccess casts the response to PostFile and hands it to onUploaded, which must store the
     * URL before calling submitCover because submitCover reads the field; a failed upload only
     * closes the dialog, with no toast.
     */
    ResponseCallback<PostFile> uploadCallback = new ResponseCallback() {
        public void onUploaded(PostFile postFile) {
            imageUrl = postFile.getUrl();
            submitCover();
        }

        @Override
        public void onFailure(String messages) {
            dismissProcess();
        }

        @Override
        public void onSuccess(BaseResponse response) {
            onUploaded((PostFile) response);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_account_cover_setting;
    }

    /**
     * The crop output target is a PNG in the image cache directory named by
     * SystemClock.currentThreadTimeMillis(), the current thread's running time in milliseconds.
     * Any exception is printed and swallowed, so the screen carries on without a loaded crop
     * image.
     */
    public void startCrop(Uri uri) {
        try {
            cropImageView.setImageUri(uri, Uri.fromFile(new File(ImageOptions.getCacheDirectory(), SystemClock.currentThreadTimeMillis() + ".png")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: the three branches below read the fields it fills.
        readIntentExtras();
        tvTitle.setText(R.string.preview);
        tvName.setText(SpUtils.getUserInfoOrEmpty().getName());
        ivQRCode.setVisibility(View.VISIBLE);
        tvSubmitTime.setVisibility(View.VISIBLE);
        etApplicant.setEnabled(false);
        //加载头像
        String headUrl = ImageOptions.defaultIfEmpty(SpUtils.getUserInfoOrEmpty().getHeadUrl());
        ImageLoader.getInstance().displayImage(headUrl, rivHeadPortrait, ImageOptions.avatarOptions);
        //若为本地文件路径
        if (filePath != null) {
            tvDragTip.setVisibility(View.VISIBLE);
            cropImageView = setupCropView(mUCropView);
            String uri = "file://" + filePath;
            ImageLoader.getInstance().displayImage(uri, ivBillAccountBg, ImageOptions.defaultCoverOptions, loadingListener);
            startCrop(Uri.fromFile(new File(filePath)));
        }
        //若为图片Uri
        if (imageUri != null) {
            tvDragTip.setVisibility(View.VISIBLE);
            cropImageView = setupCropView(mUCropView);
            ImageLoader.getInstance().displayImage(imageUri.toString(), ivBillAccountBg);
            startCrop(imageUri);
        }
        //若为网络图片
        if (imageUrl != null) {
            tvDragTip.setVisibility(View.GONE);
            String url = ImageOptions.defaultIfEmpty(imageUrl);
            ImageLoader.getInstance().displayImage(url, ivBillAccountBg, ImageOptions.defaultCoverOptions, loadingListener);
        }
    }

    /**
     * 设置CropView
     */
    private GestureCropImageView setupCropView(UCropView cropView) {
        // Swaps visibility so the crop view takes the place of the plain background image.
        cropView.setVisibility(View.VISIBLE);
        ivBillAccountBg.setVisibility(View.GONE);
        final GestureCropImageView cropImageView = cropView.getCropImageView();
        final OverlayView overlayView = cropView.getOverlayView();
        cropImageView.setPadding(0, 0, 0, 0);
        overlayView.setPadding(0, 0, 0, 0);
        // The cast requires the crop view to sit directly inside a ConstraintLayout; any other
        // parent throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cropView.getLayoutParams();
        int width = DensityUtils.getScreenWidth(this);
        // Height equals screen width, which with the 1:1 aspect ratio below gives a square crop
        // area; a 1080-pixel-wide screen yields a 1080×1080 view.
        layoutParams.height = width;
        cropView.setLayoutParams(layoutParams);
        cropImageView.setRotateEnabled(false);
        cropImageView.setTargetAspectRatio(1f);
        // With frame and grid hidden, the whole square reads as the cover; the user only drags and
        // zooms the image beneath it.
        overlayView.setShowCropFrame(false);
        overlayView.setShowCropGrid(false);
        return cropImageView;
    }

    /**
     * 裁剪图片后上传，上传成功后提交
     */
    private void cropAndUpload() {
        // Crops what is visible in the square to JPEG at quality 90. On success the saved file's
        // path is uploaded with the arguments 2 and "cover", and uploadCallback continues the
        // chain.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY) {
                new OssUploader().upload(resultUri.getPath(), 2, "cover", uploadCallback);
            }

            @Override
            public void onCropFailure(Throwable t) {
                // Closes the dialog opened by onClick and shows the throwable's text as a toast.
                dismissProcess();
                ToastUtils.show(context, t.toString());
            }
        });
    }

    private void submitCover() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.URL, imageUrl);
        params.put(ApiConstants.RequestKeys.ID, coverId);
        showProcess();
        // Posts imageUrl and coverId together. Only status 10000 counts as success; any other
        // status sends its message through onFailure, so the user sees it as an error toast.
        ApiEndpoints.saveUserCover(params, new ApiCallback() {
            @Override
            protected void onSuccess(int statusCode, String successMsg, String body, Object extra) {
                if (statusCode == 10000) {
                    dismissProcess();
                    ToastUtils.show(context, successMsg);
                    // The result is set before finish() so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onFailure(successMsg);
                }
            }

            @Override
            public void onFailure(String messages) {
                dismissProcess();
                ToastUtils.show(context, messages);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen talks to ApiEndpoints and OssUploader directly.
        return null;
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void onCreateFinished(Bundle savedInstanceState) {

    }

    @Override
    protected void readIntentExtras() {
        // The superclass runs first because the reads below use the intent field.
        super.readIntentExtras();
        filePath = intent.getStringExtra("file_path");
        // A content Uri arrives as the intent's data, not as an extra.
        imageUri = intent.getData();
        imageUrl = intent.getStringExtra("url");
        coverId = intent.getIntExtra("id", 0);
    }

    @OnClick({R.id.rlLeft, R.id.tvUse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvUse:
                // The dialog is shown before branching; each path closes it on failure, or on
                // success in submitCover.
                showProcess();
                // A local file or Uri needs crop and upload first; submitCover then runs from
                // uploadCallback.
                if (filePath != null || imageUri != null) {
                    //封面裁剪及上传后，提交服务器
                    cropAndUpload();
                }
                // A remote URL needs no upload and is submitted as it is.
                if (imageUrl != null) {
                    //直接提交服务器
                    submitCover();
                }
                break;
        }
    }
}
