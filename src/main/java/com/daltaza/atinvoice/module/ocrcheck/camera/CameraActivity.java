/*
 * Camera screen for photographing invoices. The user picks an invoice type on a pager of framing
 * overlays, which is kept in step with a horizontal picker and a tab strip, and then either shoots
 * a photo or picks an image from the album. After a permission check, a shot is saved as a JPEG on
 * a background thread and handed to the cropper along with the chosen type index; an album image
 * is passed on to CropImageActivity. Each successful hand-off also finishes this activity. The
 * camera, its background handler and mCameraView come from OriginalCameraActivity.
 */
package com.daltaza.atinvoice.module.ocrcheck.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.google.android.cameraview.CameraView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;
import com.daltaza.atinvoice.utils.constants.CameraConstants;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtil;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.intent.CameraIntentFactory;
import com.daltaza.atinvoice.utils.listener.PageChangeListener;
import com.daltaza.atinvoice.view.CoverCameraView;
import com.daltaza.atinvoice.view.customcrop.Crop;
import com.daltaza.atinvoice.view.scrollpickerview.ScrollPickerView;
import com.daltaza.atinvoice.view.scrollpickerview.StringScrollPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends OriginalCameraActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivFlash)
    ImageView ivFlash;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.ivAlbum)
    ImageView ivAlbum;
    @BindView(R.id.tvAlbum)
    View tvAlbum;
    @BindView(R.id.ivTakePic)
    ImageView ivTakePic;
    @BindView(R.id.vpCrop)
    ViewPager vpCrop;
    @BindView(R.id.tabLayoutInvoiceType)
    TabLayout tabLayoutInvoiceType;
    @BindView(R.id.pickerHorizontal)
    StringScrollPicker pickerHorizontal;

    /**
     * Index of the current invoice type, shared by the pager page, the picker position and titles,
     * and sent to the cropper with each shot; only the picker listener changes it.
     */
    private int selectedIndex = 0;
    private List<CoverCameraView> coverViews = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Written on the background thread each time a shot is saved, with a new file for every shot.
     */
    private File photoFile;

    /**
     * Starts false, matching the flash-closed icon that initView sets; each toggle click flips it.
     */
    private boolean flashOn;

    @Override
    protected void onCameraOpened(CameraView cameraView) {

    }

    //照片拍摄完成回调
    @Override
    protected void onPictureTaken(CameraView cameraView, final byte[] data) {
        //申请权限
        PermissionUtil.requestPermission(new PermissionUtil.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                // Saving runs only after the permission is granted; both failure callbacks just
                // ask the user to grant it and restart, and the photo data is dropped.
                saveAndCrop(data);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
            }
        }, new RxPermissions(this), ImageLoader.getErrorHandler());
    }

    private void saveAndCrop(final byte[] data) {
        DateUtils.log("CameraActivity", "onPictureTaken " + data.length);
        // The file is written on the background handler, so disk I/O stays off the calling thread.
        getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // Named by the current time in milliseconds inside the app's external pictures
                // directory, so successive shots don't overwrite each other.
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        System.currentTimeMillis() + ".jpg");
                OutputStream os = null;
                boolean saved = false;
                try {
                    os = new FileOutputStream(photoFile);
                    os.write(data);
                    // saved becomes true only after both the write and the close succeed; the
                    // finally block closes again so the stream is released when write throws.
                    os.close();
                    saved = true;
                } catch (IOException e) {
                    Log.w("CameraActivity", "Cannot write to " + photoFile, e);
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                    // Only a saved photo goes to the cropper; on failure the warning is logged and
                    // the screen stays open. The source and output URIs point to the same file,
                    // and the path, selectedIndex and 18 go along as extras.
                    if (saved) {
                        Uri sourceUri = Uri.fromFile(photoFile);
                        Crop.of(sourceUri, sourceUri).withExtra(photoFile.getAbsolutePath(), selectedIndex, 18).start(CameraActivity.this);
                        CameraActivity.this.finish();
                    }
                }
            }
        });
    }


    //拍摄类型相关设置
    private void setupCoverViews() {
        //顶部名称
        for (Integer tip : CameraConstants.INVOICE_TYPE_NAMES) {
            // Titles come from the string ids in CameraConstants.INVOICE_TYPE_NAMES, in their
            // listed order.
            titles.add(getString(tip));
        }
        // Overlays are added in the same order as the titles, one per invoice type. Pager page i,
        // picker position i and selectedIndex i all mean the same type, so adding, removing or
        // reordering entries in one list needs the same change in the other.
        CoverCameraView coverView = new CoverCameraView(this);
        coverView.setScaleAndAspect(0.71466666f, 268, 199);
        coverViews.add(coverView);

        CoverCameraView outter = new CoverCameraView(this);
        outter.setScaleAndAspect(0.4f, 2, 5);
        coverViews.add(outter);

        CoverCameraView plane = new CoverCameraView(this);
        plane.setScaleAndAspect(0.64f, 48, 31);
        coverViews.add(plane);

        CoverCameraView travel = new CoverCameraView(this);
        travel.setScaleAndAspect(0.58666664f, 124, 211);
        coverViews.add(travel);

        CoverCameraView zt = new CoverCameraView(this);
        zt.setScaleAndAspect(0.4f, 1800, 4200);
        coverViews.add(zt);

        CoverCameraView common = new CoverCameraView(this);
        common.setScaleAndAspect(0.4473684f, 420, 890);
        coverViews.add(common);

        CoverCameraView generalLT = new CoverCameraView(this);
        generalLT.setScaleAndAspect(0.6613333f, 48, 31);
        coverViews.add(generalLT);

        CoverCameraView generalPtHc = new CoverCameraView(this);
        generalPtHc.setScaleAndAspect(0.61333334f, 130, 210);
        coverViews.add(generalPtHc);


        CameraAdapter adapter = new CameraAdapter(this, coverViews, titles);
        vpCrop.setAdapter(adapter);
        pickerHorizontal.setData(titles);
        tabLayoutInvoiceType.setupWithViewPager(vpCrop);
        // The picker starts on CameraConstants.DEFAULT_INVOICE_TYPE.
        pickerHorizontal.setSelectedPosition(CameraConstants.DEFAULT_INVOICE_TYPE);
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(context, R.color.deepest_black);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        ivLeft.setImageResource(R.drawable.icon_flash_close);
        setupCoverViews();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        ivAlbum.setOnClickListener(clickListener);
        tvAlbum.setOnClickListener(clickListener);
        ivTakePic.setOnClickListener(clickListener);
        ivFlash.setOnClickListener(clickListener);
        rlLeft.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        tvTitle.setOnClickListener(clickListener);
        // The pager and the picker mirror each other: a swipe moves the picker, and a picker
        // selection moves the pager, updates the title and records selectedIndex.
        vpCrop.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pickerHorizontal.setSelectedPosition(position);
            }
        });
        pickerHorizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                tvTitle.setText(titles.get(position));
                vpCrop.setCurrentItem(position);
                selectedIndex = position;
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back, rlLeft and ivFlash all fall through to the flash toggle. The icon and the
            // camera flash are set from the old flashOn value before the flag flips; for example,
            // when the flash is off, a click shows the open icon, calls setFlash(1) and leaves
            // flashOn true.
            switch (v.getId()) {
                case R.id.btn_back:
                case R.id.rlLeft://闪光灯
                case R.id.ivFlash://闪光灯
                    if (flashOn) {
                        ivLeft.setImageResource(R.drawable.icon_flash_close);
                        mCameraView.setFlash(0);
                    } else {
                        ivLeft.setImageResource(R.drawable.icon_flash_open);
                        mCameraView.setFlash(1);
                    }
                    flashOn = !flashOn;
                    break;
                case R.id.ivAlbum://相册
                case R.id.tvAlbum://相册
                    Intent intent = CameraIntentFactory.createAlbumIntent(new Intent());
                    // Request code 18 is matched in onActivityResult, which forwards the picked
                    // image.
                    startActivityForResult(intent, 18);
                    break;
                case R.id.tvCancel://取消
                    finish();
                    break;
                case R.id.ivTakePic://拍照
                    // The result arrives later through onPictureTaken.
                    if (mCameraView != null) {
                        mCameraView.takePicture();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCameraClosed(CameraView cameraView) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 6709 are ignored here; only album picks with request code 18
        // are handled.
        if (requestCode == 6709) {
            // 裁剪结果无需在此处理
        } else {
            if (requestCode == 18) {
                // A cancelled pick, or one without a URI, returns early and keeps the camera open.
                if (data == null || data.getData() == null) {
                    return;
                }
                Intent intent = new Intent(context, CropImageActivity.class);
                intent.setData(data.getData());
                // The album path is tagged with 19 under camera_or_album, and then this screen
                // finishes.
                intent.putExtra("camera_or_album", 19);
                startActivity(intent);
                finish();
            }
        }
    }

}
