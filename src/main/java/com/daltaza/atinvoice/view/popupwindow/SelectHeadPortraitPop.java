/*
 * Lets the user take a photo or pick one from the gallery, then uploads the image file through
 * OssUploader. A click in onClick creates a fresh temp file, starts the camera or picker activity
 * through the host BaseActivity, and dismisses the popup. The host's onActivityResult arguments
 * must then be passed to getStartPhotoZoom, which routes by request code: gallery results upload
 * the picked file's path, camera results process and upload the temp file, and crop results go
 * through cropOver and setPicToView. Each upload reports to ossPolicyCallback, and OnStateListener
 * is told when fetching starts and ends and when cropping starts.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.common.FileUriUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.ImageUtils;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.StorageUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;

import java.io.File;
import java.util.List;

/**
 * description: 选择头像照片的popwindow
 */
public class SelectHeadPortraitPop extends PopupWindow implements View.OnClickListener {
    /**
     * Edge length in pixels of the square crop that startPhotoZoom requests; it is passed as both
     * outputX and outputY, with a 1:1 aspect ratio.
     */
    private static final int CROP = 80;
    private String TAG = SelectHeadPortraitPop.class.getSimpleName();
    /**
     * Replaced by every click that passes the storage check in onClick, including cancel, so a
     * camera or crop result always reads the file made by the latest click.
     */
    private File mSdcardTempFile;
    /**
     * Activities are started through this host, so their results arrive in its onActivityResult
     * and not in the popup; it also resolves strings and toasts.
     */
    private BaseActivity mActivity;
    private View view;
    /**
     * Anchor view that show passes to showAtLocation.
     */
    private View mRootView;
    /**
     * getStartPhotoZoom switches on these three request codes, so they must not clash with other
     * request codes the host activity uses.
     */
    public static final int REQUEST_CODE_CAMERA = 1111;
    public static final int REQUEST_CODE_PICTURE = 2222;
    public static final int REQUEST_CODE_CROP = 3333;
    public static final int REQUEST_SDCARD_PERMISSION = 0x32;
    private OnSaveListener mSaveListener;
    private OnAliSaveListener aliSaveListener;
    private ClickResultListener listener;
    private Toast mToast;
    /**
     * Optional; every call site checks it for null first.
     */
    private SelectHeadPortraitPop.OnStateListener mStateListener;

    /**
     * Shared by every upload path. A failure only hides the loading and progress indicators, with
     * no toast; a success also logs the url and etag and passes the PostFile on when an
     * OnAliSaveListener is set.
     */
    private ResponseCallback<PostFile> ossPolicyCallback = new ResponseCallback<PostFile>() {
        @Override
        public void onFailure(String reason) {
            ToastUtils.dismissLoading();
            ToastUtils.dismissProgress();
        }
        @Override
        public void onSuccess(PostFile postFile) {
            FormatUtils.log(TAG, "oss url ==" + postFile.getUrl());
            FormatUtils.log(TAG, "oss etag ==" + postFile.getEtag());
            ToastUtils.dismissLoading();

            ToastUtils.dismissProgress();
            if (aliSaveListener != null) {
                aliSaveListener.onAliSave(postFile);
            }
        }
    };

    /**
     * initView must run after the inflate, because it looks up the option views inside view.
     */
    public SelectHeadPortraitPop(BaseActivity activity, View rootView, ClickResultListener listener) {
        this.listener = listener;
        mActivity = activity;
        mRootView = rootView;
        view = LayoutInflater.from(activity).inflate(R.layout.layout_select_head, null);
        setContentView(view);
        setProperty();
        initView();
    }

    /**
     * 剪切完成
     */
    private void cropOver(Intent picdata) {
        // A null crop result still ends the fetch: the listener gets onGetCallback and the toast
        // is shown.
        if (picdata != null) {
            setPicToView(picdata);
        } else {
            if (mStateListener != null)
                mStateListener.onGetCallback();
            showToast(R.string.toast_no_sdcard);
        }
    }

    /**
     * Every option routes to onClick, where ll_select_pic and ll_cancel both only dismiss.
     */
    private void initView() {
        view.findViewById(R.id.ll_select_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_select_from_album).setOnClickListener(this);
        view.findViewById(R.id.ll_cancel).setOnClickListener(this);
        new AlphaAnimation(0, 1).setDuration(1500);
    }

    /**
     * 上传裁剪后的照片
     */
    private void setPicToView(Intent picdata) {
        // onGetCallback fires before the upload starts, so the listener sees the fetch end even if
        // the upload later fails.
        if (mStateListener != null)
            mStateListener.onGetCallback();
        try {
            if (picdata != null) {
                // The upload runs only when an OnSaveListener is set. The file sent is
                // mSdcardTempFile, which is the crop's EXTRA_OUTPUT target, and the result goes to
                // ossPolicyCallback.
                if (mSaveListener != null) {
                    //进行oss上传文件
                    OssUploader uploader = new OssUploader();
                    uploader.upload(mSdcardTempFile.getAbsolutePath(), 2, "head", ossPolicyCallback);

                }
            } else {
                showToast(R.string.toast_no_sdcard);
            }
        } catch (Exception e) {
            showToast(R.string.toast_no_sdcard);
            e.printStackTrace();
        }
    }

    /**
     * Full-screen and focusable. A background drawable is set together with setOutsideTouchable so
     * that touches outside the content dismiss the popup.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
    }

    /**
     * 开始裁剪
     */
    private void startPhotoZoom(Uri uri) {
        try {
            // Needs an installed activity that handles this crop action. If none resolves,
            // startActivityForResult throws, and the catch sends onGetCallback and shows the
            // toast.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");

            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", CROP);
            intent.putExtra("outputY", CROP);
            // return-data asks for the bitmap in the result intent, while EXTRA_OUTPUT below also
            // names the temp file; setPicToView uploads only the file.
            intent.putExtra("return-data", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false); // no face detection
            intent.putExtra("scale", true);

            // The cropped image is written to the same temp file that the last click created.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(mActivity, mSdcardTempFile));
            mActivity.startActivityForResult(intent, REQUEST_CODE_CROP);
            if (mStateListener != null)
                mStateListener.onStartZoom();
        } catch (Exception e) {
            if (mStateListener != null)
                mStateListener.onGetCallback();
            showToast(R.string.toast_no_sdcard);
            e.printStackTrace();
        }
    }

    /**
     * Deletes the temp file from the latest click if it exists; any exception is only printed.
     */
    public void deleteFile() {
        try {
            if (mSdcardTempFile != null && mSdcardTempFile.exists())
                mSdcardTempFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 is Activity.RESULT_OK. Any other result code, such as the user backing out of the camera,
     * only sends onGetCallback. Any exception sends onGetCallback and shows the toast.
     */
    public void getStartPhotoZoom(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == -1) {
                switch (requestCode) {
                    case REQUEST_CODE_PICTURE:
                        // A gallery result with no intent ends the fetch with a toast. Otherwise
                        // UriUtils turns the picked Uri into a path, which is uploaded directly
                        // with no crop.
                        if (data == null) {
                            if (mStateListener != null)
                                mStateListener.onGetCallback();
                            showToast(R.string.toast_no_sdcard);
                            return;
                        }
                        //进行oss上传文件
                        OssUploader uploader = new OssUploader();
                        if (mStateListener != null)
                            mStateListener.onGetCallback();
                        uploader.upload(UriUtils.getPath(mActivity,data.getData()), 2, "head", ossPolicyCallback);
                        break;
                    case REQUEST_CODE_CAMERA:
                        // The camera writes into the temp file that was passed as EXTRA_OUTPUT, so
                        // a missing file means no photo was saved.
                        if (mSdcardTempFile == null || !mSdcardTempFile.exists()) {
                            if (mStateListener != null)
                                mStateListener.onGetCallback();
                            showToast(R.string.toast_no_sdcard);
                            return;
                        }
                        if (mStateListener != null)
                            mStateListener.onGetCallback();
                        // processImage runs on the saved photo's path before that same path is
                        // uploaded.
                        ImageUtils.processImage(mSdcardTempFile.getAbsolutePath());
                        //进行oss上传文件
                        uploader = new OssUploader();
                        uploader.upload(mSdcardTempFile.getAbsolutePath(), 2, "head", ossPolicyCallback);
                        break;
                    case REQUEST_CODE_CROP:
                        cropOver(data);
                        break;
                    default:
                        break;
                }
            } else {
                if (mStateListener != null)
                    mStateListener.onGetCallback();
            }
        } catch (Exception e) {
            if (mStateListener != null)
                mStateListener.onGetCallback();
            showToast(R.string.toast_no_sdcard);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // This check comes before the switch, so when storage is unavailable even cancel only
        // shows the toast and the popup stays open.
        if (!StorageUtils.isSdcardAvailable()) {
            showToast(R.string.toast_no_sdcard);
            return;
        }
        try {
            // The name joins the current epoch milliseconds with "head.png", so clicks in
            // different milliseconds get different files.
            mSdcardTempFile = new File(ImageOptions.getCacheDirectory(), System.currentTimeMillis() + "head.png");
            switch (v.getId()) {
                case R.id.ll_select_pic:
                case R.id.ll_cancel:
                    dismiss();
                    return;
                case R.id.tv_take_photo:
                    // The photo is saved to the temp file's Uri instead of being returned in the
                    // result intent.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(mActivity, mSdcardTempFile));
                    mActivity.startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                    break;
                case R.id.tv_select_from_album:
                    if (!StorageUtils.isSdcardAvailable()) {
                        showToast(R.string.toast_no_sdcard);
                        return;
                    }
                    // Opens a picker on the external images collection; getStartPhotoZoom reads
                    // the data Uri of its result.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    mActivity.startActivityForResult(intent, REQUEST_CODE_PICTURE);
                    break;

                default:
                    break;
            }
            // Runs for every successful branch except cancel: listeners get onStartGet and the
            // popup closes.
            if (mStateListener != null)
                mStateListener.onStartGet();
            dismiss();
        } catch (Exception e) {
            showToast(R.string.toast_no_sdcard);
            e.printStackTrace();
        }
    }


    /**
     * 保存头像修改状态回调
     */
    public interface OnSaveListener {
        void onSave(String path);
    }

    /**
     * Receives the PostFile from every successful upload, through ossPolicyCallback.
     */
    public void setAliSaveListener(SelectHeadPortraitPop.OnAliSaveListener aliSaveListener) {
        this.aliSaveListener = aliSaveListener;
    }

    /**
     * 保存阿里云修改回调
     */
    public interface OnAliSaveListener {
        void onAliSave(PostFile postFile);
    }

    /**
     * Setting this listener is what enables the upload in setPicToView.
     */
    public void setOnSaveListener(OnSaveListener saveListener) {
        this.mSaveListener = saveListener;
    }

    /**
     * The popup appears at the bottom of mRootView only after ImageLoader.getPermissions() are
     * granted through RxPermissions. A denial, whether permanent or not, only shows a toast asking
     * the user to restart after granting.
     */
    public void show() {
        PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                //展示底部
                showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ToastUtils.showToast(mActivity,mActivity.getString(R.string.restart_after_granted_permission));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ToastUtils.showToast(mActivity,mActivity.getString(R.string.restart_after_granted_permission));
            }
        }, new RxPermissions(mActivity), ImageLoader.getPermissions());
    }

    public void setOnStateListener(SelectHeadPortraitPop.OnStateListener listener) {
        mStateListener = listener;
    }

    /**
     * Order of calls: onStartGet after the camera or picker is launched, onGetCallback when a
     * result or a failure arrives, and onStartZoom after the crop is launched.
     */
    public interface OnStateListener {
        /* 开始获取图片 */
        void onStartGet();

        /* 结束获取图片 */
        void onGetCallback();

        /* 开始剪切图片 */
        void onStartZoom();
    }

    public void showToast(int id) {
        showToast(mActivity.getString(id));
    }

    /**
     * The previous toast is cancelled first so that quick repeated failures replace each other
     * instead of queueing; a null or empty message shows nothing.
     */
    @SuppressLint("NewApi") protected void showToast(String msg) {
        if (null == msg || msg.isEmpty())
            return;
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public interface ClickResultListener {
        void ClickResult(boolean type);
    }
}
