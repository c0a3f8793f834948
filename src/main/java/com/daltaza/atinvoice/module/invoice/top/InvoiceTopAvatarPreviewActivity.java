/*
 * Crops a camera photo or an album pick to a square and uploads it as an invoice header logo or a
 * team avatar. The input arrives as a file path or a data URI and is loaded into a non-rotating
 * 1:1 crop view as tall as the screen is wide. Pressing finish shows progress, crops to JPEG and
 * uploads the file through OssUploader. On success, the returned URL goes to the invoice-header or
 * team endpoint, chosen by the source type. Failure callbacks dismiss the progress; a header
 * success returns the URL with RESULT_OK, and a team success opens the team list.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.daltaza.atinvoice.module.me.team.view.TeamListActivity;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.File;

/**
 * desc: 发票抬头头像预览页面
 */
public class InvoiceTopAvatarPreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.uCropView)
    UCropView mUCropView;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Set only when the caller passes file_path, as in the camera case. Finish crops only if this
     * or sourceUri is non-null.
     */
    private String filePath;
    /**
     * URL returned by the file upload. It is sent to the endpoint and, for invoice headers, handed
     * back to the caller.
     */
    private String uploadedUrl;
    private Uri sourceUri;
    /**
     * Taken from mUCropView in setupCropView, so it must be set before cropFromUri or
     * cropAndUpload runs.
     */
    private GestureCropImageView cropImageView;
    // 0 unknown, 1.invoice top avatar, 2.team avatar
    private int sourceType;
    private String invoiceTopId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_top_avatar_preview;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        sourceType = intent.getIntExtra("intent_key_source", 0);
        filePath = intent.getStringExtra("file_path");
        // Album picks arrive as the intent data; this is null for camera input.
        sourceUri = intent.getData();
        invoiceTopId = intent.getStringExtra("intent_key_id");
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        initIntentData();
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));
        tvTitle.setText(R.string.preview);
        // The crop view is configured before any image is loaded into it.
        setupCropView();
        if (filePath != null) {
            cropFromUri(Uri.fromFile(new File(filePath)));
        }
        if (sourceUri != null) {
            cropFromUri(sourceUri);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    private void setupCropView() {
        mUCropView.setVisibility(View.VISIBLE);

        cropImageView = mUCropView.getCropImageView();
        OverlayView overlayView = mUCropView.getOverlayView();

        // 默认情况下，图片显示在中心，并带有padding，所以我们需要重置padding
        cropImageView.setPadding(0, 0, 0, 0);
        overlayView.setPadding(0, 0, 0, 0);

        // 这里手动设置 UCropView 的高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mUCropView.getLayoutParams();
        // Using the screen width as the height makes the view square, to match the 1:1 target
        // ratio set below; for example, a 1080-pixel-wide screen gets a 1080×1080 view.
        layoutParams.height = DensityUtils.getScreenWidth(this);
        mUCropView.setLayoutParams(layoutParams);

        // 关闭旋转
        cropImageView.setRotateEnabled(false);
        cropImageView.setTargetAspectRatio(1);

        // Frame and grid lines are hidden, while the square target ratio still governs the crop.
        overlayView.setShowCropFrame(false);
        overlayView.setShowCropGrid(false);
    }

    /**
     * Resize and save current cropped bitmap to specified uri.
     */
    private void cropAndUpload() {
        // The image is saved as JPEG at quality 90. A crop failure only dismisses the progress and
        // shows no message.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY) {
                // Uploads the cropped file by its local path with the same arguments for both
                // source types. The result arrives in uploadCallback.
                new OssUploader().upload(resultUri.getPath(), 2, "company_logo", uploadCallback);
            }

            @Override
            public void onCropFailure(@NonNull Throwable throwable) {
                dismissProcess();
            }
        });
    }

    /**
     * One callback serves both source types; the source type decides which endpoint receives the
     * uploaded URL.
     */
    ResponseCallback<PostFile> uploadCallback = new ResponseCallback<PostFile>() {
        @Override
        public void onSuccess(PostFile result) {
            uploadedUrl = result.getUrl();
            if (sourceType == 1) {
                uploadAvatar();
            } else if (sourceType == 2) {
                joinTeam();
            }
        }

        @Override
        public void onFailure(String msg) {
            dismissProcess();
        }
    };

    public void cropFromUri(Uri uri) {
        try {
            // The crop output is a new .png in the cache directory, named by the current thread
            // time. Any exception while loading is only printed.
            cropImageView.setImageUri(uri, Uri.fromFile
                    (new File(ImageOptions.getCacheDirectory(), SystemClock.currentThreadTimeMillis() + ".png")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传抬头头像
     */
    private void uploadAvatar() {
        RequestParams params = new RequestParams();
        // Sends the header id and the uploaded URL under the invoice-header keys.
        params.put(ApiConstants.RequestKeys.INVOICE_TOP_ID, invoiceTopId);
        params.put(ApiConstants.RequestKeys.INVOICE_TOP_LOGO, uploadedUrl);
        showProcess();
        ApiEndpoints.setEcardLogo(params, new ApiCallback() {
            @Override
            public void onFailure(String errorMessage) {
                dismissProcess();
                ToastUtils.showToast(context, errorMessage);
            }

            @Override
            protected void onSuccess(int status, String message, String errorMessage, Object data) {
                // Only status 10000 counts as success. Any other status goes to onFailure with the
                // server message, which dismisses the progress and shows that message.
                if (status == 10000) {
                    dismissProcess();
                    ToastUtils.showToast(context, message);
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_image_url", uploadedUrl);
                    // The caller reads this URL in its request-code-3 branch and reloads the
                    // avatar.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    onFailure(message);
                }
            }
        });
    }

    /**
     * 上传团队头像
     */
    private void joinTeam() {
        RequestParams params = new RequestParams();
        // The id forwarded by the caller is used as the team id here.
        params.put(ApiConstants.RequestKeys.TEAM_ID, invoiceTopId);
        params.put(ApiConstants.RequestKeys.TEAM_AVATAR, uploadedUrl);
        showProcess();
        ApiEndpoints.uploadTeamImage(params, new ApiCallback() {
            @Override
            public void onFailure(String errorMessage) {
                dismissProcess();
                ToastUtils.showToast(context, errorMessage);
            }

            @Override
            protected void onSuccess(int status, String message, String errorMessage, Object data) {
                if (status == 10000) {
                    dismissProcess();
                    ToastUtils.showToast(context, message);
                    // On a team success this opens the team list; this screen sets no result and
                    // stays in the back stack.
                    startActivity(new Intent(context, TeamListActivity.class));
                } else {
                    onFailure(message);
                }
            }
        });
    }

    @OnClick({R.id.rlLeft, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvFinish:
                // Progress shows before cropping and is dismissed only in the crop, upload or update
                // callbacks.
                showProcess();
                // 获取最终剪裁好上传的图片、作为头像
                if (filePath != null || sourceUri != null)
                    cropAndUpload();
                break;
        }
    }
}
