/*
 * Camera screen for capturing invoice photos. The user picks an invoice type with a horizontal
 * picker, pager pages or tabs, then either shoots a photo or picks one from the gallery. A shot
 * reaches onPictureTaken from the base class, which asks for storage permission; savePhoto then
 * writes the bytes on the background thread and starts cropping. Results arriving with request
 * code 18 go to OCRUploadActivity with the URI, its file path and selectedIndex. Positions in
 * titles, coverViews, the pager and the picker all refer to the same invoice type, so these lists
 * must stay in the same order.
 */
package com.daltaza.atinvoice.module.ocrcheck;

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
import com.daltaza.atinvoice.module.ocrcheck.upload.view.OCRUploadActivity;
import com.daltaza.atinvoice.utils.annotation.PageChangeAdapter;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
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

/**
 * device camera
 */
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
    @BindView(R.id.ivTakePic)
    ImageView ivTakePic;
    @BindView(R.id.vpCrop)
    ViewPager vpCrop;
    @BindView(R.id.tabLayoutInvoiceType)
    TabLayout tabLayoutInvoiceType;
    @BindView(R.id.pickerHorizontal)
    StringScrollPicker pickerHorizontal;
    /**
     * Mirrors the flash value last set from this screen; it starts false to match setFlash(0) in
     * the base onCreate, so the first toggle sets 1.
     */
    private boolean flashOn;
    /**
     * Assigned on the background thread in savePhoto; each shot creates a new file.
     */
    private File photoFile;
    /**
     * Position of the chosen invoice type in titles, changed only by the picker listener and
     * passed on to Crop and the upload screen; it stays 0 until that listener fires.
     */
    private int selectedIndex = 0;
    /**
     * Filled in initCoverViews in the same order as titles, because CoverPagerAdapter indexes both
     * lists by page position.
     */
    private List<CoverCameraView> coverViews = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivFlash:
                case R.id.rlLeft:
                case R.id.btn_back:
                    if (flashOn) {
                        mCameraView.setFlash(0);
                    } else {
                        mCameraView.setFlash(1);
                    }
                    flashOn = !flashOn;
                    break;
                case R.id.ivAlbum:
                    Intent galleryIntent = IntentUtils.getImagePickIntent(new Intent());
                    // 18 is the request code that onActivityResult checks before forwarding the
                    // picked image to the upload screen.
                    startActivityForResult(galleryIntent, 18);
                    break;
                case R.id.ivTakePic:
                    // The null check covers a tap made before the camera view is bound; the
                    // picture itself arrives later through onPictureTaken.
                    if (mCameraView != null) {
                        mCameraView.takePicture();
                    }
                    break;
                case R.id.tvCancel:
                    finish();
                    break;

            }
        }
    };

    /**
     * Saves the photo and starts cropping it.
     *
     * @param data 照片
     */
    private void savePhoto(final byte[] data) {
        Log.d("CameraActivity", "onPictureTaken " + data.length);
        // File writing runs on the base class's background thread so the UI thread is not blocked
        // while the byte array is saved.
        getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                //生成本地文件
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                OutputStream os = null;
                boolean saved = false;
                try {
                    os = new FileOutputStream(photoFile);
                    os.write(data);
                    // saved becomes true only after both the write and the close succeed, so a
                    // failed write never reaches cropping; the finally block closes the stream
                    // again.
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
                    // Crop receives the same URI as both arguments, plus the absolute path, the
                    // selectedIndex at this moment and request code 18.
                    if (saved) {
                        Uri uri = Uri.fromFile(photoFile);
                        Crop.of(uri, uri)
                                .withExtra(photoFile.getAbsolutePath(), selectedIndex, 18)
                                .start(CameraActivity.this);
                    }
                }
            }
        });
    }

    private void initCoverViews() {
        // Titles come from string resources in OcrInvoiceTypes order, and that order fixes each
        // page and picker position.
        for (Integer resId : OcrInvoiceTypes.typeNameResIds) {
            titles.add(getString(resId));
        }
        // normal
        CoverCameraView view1 = new CoverCameraView(this);
        // Each view's scale and aspect values must line up with the title at the same index.
        view1.setScaleAndAspect(0.7146666666666667f, 268, 199);
        coverViews.add(view1);
        // train ticket
        CoverCameraView view2 = new CoverCameraView(this);
        view2.setScaleAndAspect(0.4f, 2, 5);
        coverViews.add(view2);
        CoverCameraView view3 = new CoverCameraView(this);
        view3.setScaleAndAspect(0.64f, 48, 31);
        coverViews.add(view3);
        // cinema ticket
        CoverCameraView view4 = new CoverCameraView(this);
        view4.setScaleAndAspect(0.5866666666666667f, 124, 211);
        coverViews.add(view4);
        // taxi ticket
        CoverCameraView view5 = new CoverCameraView(this);
        view5.setScaleAndAspect(0.4f, 1800, 4200);
        coverViews.add(view5);
        //long taxi ticket
        CoverCameraView view6 = new CoverCameraView(this);
        view6.setScaleAndAspect(0.4473684210526316f, 420, 890);
        coverViews.add(view6);
        //quota invoice
        CoverCameraView view7 = new CoverCameraView(this);
        view7.setScaleAndAspect(0.6613333333333333f, 48, 31);
        coverViews.add(view7);
        //used car invoice
        CoverCameraView view8 = new CoverCameraView(this);
        view8.setScaleAndAspect(0.6133333333333333f, 130, 210);
        coverViews.add(view8);

        // The adapter counts pages from titles but fetches views from coverViews, so coverViews
        // must hold at least as many entries as titles.
        CoverPagerAdapter adapter = new CoverPagerAdapter(this, coverViews, titles);
        vpCrop.setAdapter(adapter);
        pickerHorizontal.setData(titles);
        // Tabs take their text from the adapter's page titles, so they show the same strings as
        // the picker.
        tabLayoutInvoiceType.setupWithViewPager(vpCrop);
        // The initial picker position comes from the shared OcrInvoiceTypes.selectedIndex, not
        // from this activity's selectedIndex field.
        pickerHorizontal.setSelectedPosition(OcrInvoiceTypes.selectedIndex);
    }

    @Override
    public void setUp(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, R.color.deepest_black);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.deepest_black));
        ivLeft.setImageResource(R.drawable.flash_on);
        // The invoice type pages are built only after the status bar and toolbar colours are set.
        initCoverViews();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCameraOpened(CameraView cameraView) {

    }

    @Override
    protected void onPictureTaken(CameraView cameraView, final byte[] data) {
        // Storage permission is checked for every shot. Only on success are the bytes written; on
        // any denial they are dropped, and a toast asks the user to grant permission and restart.
        PermissionUtils.requestStoragePermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                savePhoto(data);
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {
                ToastUtils.showToast(activity, getString(R.string.restart_after_granted_permission));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {
                ToastUtils.showToast(activity, getString(R.string.restart_after_granted_permission));
            }
        }, new RxPermissions(this), ImageLoader.getInstance());

    }

    @Override
    protected void onCameraClosed(CameraView cameraView) {

    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        ivAlbum.setOnClickListener(clickListener);
        ivTakePic.setOnClickListener(clickListener);
        ivFlash.setOnClickListener(clickListener);
        rlLeft.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        tvTitle.setOnClickListener(clickListener);
        // Swiping the pager moves the picker to the same position.
        vpCrop.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                pickerHorizontal.setSelectedPosition(position);
            }
        });
        // Picker selection is the only place that updates the title text, the visible page and
        // selectedIndex together.
        pickerHorizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                tvTitle.setText(titles.get(position));
                vpCrop.setCurrentItem(position);
                selectedIndex = position;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
         // Results with code 6709 take no action in this method.
         if (requestCode == 6709) {
         } else if (requestCode == 18) {
            // A pick returning no data is ignored; otherwise the URI, its resolved file path and
            // the chosen type index are passed to OCRUploadActivity.
            if (result != null && result.getData() != null) {
                Intent intent = new Intent(this, OCRUploadActivity.class);
                intent.putExtra("image_uri",result.getData());
                intent.putExtra("file_path", UriUtils.getFilePath(this,result.getData()));
                intent.putExtra("current_invoice_type", selectedIndex);
                startActivity(intent);
            }
        }
    }
}
