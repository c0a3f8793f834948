/*
 * Bottom sheet that lets the user take a photo or pick one from the gallery, then turns the
 * activity result into a File for a FileResultListener. A tap launches the chosen intent through
 * the host activity and closes the popup. The host must then forward its onActivityResult
 * arguments to getStartPhotoZoom on this same instance. The camera path depends on
 * mSdcardTempFile, which the camera tap sets and the result handler reads back, so both calls must
 * happen on one object in that order.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.FileUriUtils;
import com.daltaza.atinvoice.utils.common.ImageUtils;
import com.daltaza.atinvoice.utils.common.StorageUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;

import java.io.File;

public class ChangePicPop extends BasePopup {

    /**
     * Receives the chosen image. It may be null, and then results are dropped silently.
     */
    private FileResultListener listener;
    private View       view;
    public  static final int  REQUEST_CODE_CAMERA  = 11113; // 转向相机的标记
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Target file for the camera. It is null until the first take-photo tap and gets a new name on
     * every tap.
     */
    private File          mSdcardTempFile;
    public  static final int  REQUEST_CODE_PICTURE = 22223; // 转向相册的标记
    private Activity activity;


    public ChangePicPop(Activity activity, FileResultListener listener) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.layout_select_pic, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        TextView     tvSelectFromAlbum = view.findViewById(R.id.tvSelectFromAlbum);
        TextView     tvTakePhoto       = view.findViewById(R.id.tvTakePhoto);
        LinearLayout llCancel          = view.findViewById(R.id.llCancel);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name starts with the current millis, e.g. 1234 gives "1234change_pic.png",
                // so successive shots do not overwrite each other.
                mSdcardTempFile = new File(StorageUtils.getImageDir(), System.currentTimeMillis() + "change_pic.png");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // With EXTRA_OUTPUT the camera app writes the picture to this Uri instead of
                // returning it in the result intent, which is why the camera result only checks
                // the file on disk.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(activity, mSdcardTempFile));
                activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                dismiss();
            }
        });
        tvSelectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                activity.startActivityForResult(intentFromGallery, REQUEST_CODE_PICTURE);
                dismiss();
            }
        });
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
     * Returns the last camera target, even if the capture was cancelled or nothing was written.
     */
    public File getFile() {
        return mSdcardTempFile;
    }

    /**
     * Any result code other than RESULT_OK, e.g. the user backing out, returns at once. Request
     * codes this popup does not own fall through the switch untouched, so a host can forward every
     * result here.
     */
    public void getStartPhotoZoom(int requestCode, int resultCode, Intent data) {
        if (resultCode != activity.RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:  //相机
                    // A null file means this instance never launched the camera, for example on a
                    // newly created popup object. A missing file means the camera saved nothing.
                    // In either case no callback fires.
                    if (mSdcardTempFile == null || !mSdcardTempFile.exists()) {
                        return;
                    }
                    // This runs before the listener, so the listener receives the file after
                    // ImageUtils.fixExifOrientation has processed its path.
                    ImageUtils.fixExifOrientation(mSdcardTempFile.getAbsolutePath());
                    if (listener != null) {
                        listener.FileResult(mSdcardTempFile);
                    }
                    break;
                case REQUEST_CODE_PICTURE:              //相册
                    if (data != null) {
                        // A null or empty path from UriUtils.getPath skips the callback.
                        String picturePath = UriUtils.getPath(activity, data.getData());
                        if (listener != null && !TextUtils.isEmpty(picturePath)) {
                            listener.FileResult(new File(picturePath));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface FileResultListener {
        void FileResult(File file);
    }
}
