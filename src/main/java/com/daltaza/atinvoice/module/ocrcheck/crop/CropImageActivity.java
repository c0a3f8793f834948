/*
 * Screen where a captured or picked invoice image is shown and sent for OCR. onStart reads the
 * launch intent, refreshes the preview and type picker, then runs the inherited auto-crop. Tapping
 * the recognise button opens a progress dialog driven by progressRunnable, which counts up to 70,
 * uploads the file through the presenter and waits there. showOcrResult resumes the count, and
 * once it passes 100 the result opens either the invoice container for tax invoice types or the
 * upload screen. The cancelled flag and the progress counter are shared by the dialog's cancel
 * listener, the runnable and showOcrResult.
 */
package com.daltaza.atinvoice.module.ocrcheck.crop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.OCRUploadActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.dialogfragment.ProgressDialogFragment;
import com.daltaza.atinvoice.view.scrollpickerview.ScrollPickerView;
import com.daltaza.atinvoice.view.scrollpickerview.StringScrollPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CropImageActivity extends OriginalCropImageActivity implements View.OnClickListener, CropContract.View2 {

    @BindView(R.id.pickerHorizontal)
    StringScrollPicker pickerHorizontal;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.ivOcrDistinguish)
    ImageView ivOcrDistinguish;
    @BindView(R.id.tvRestart)
    TextView tvRestart;
    @BindView(R.id.ivCroppedPic)
    ImageView ivCroppedPic;
    private String filePath;
    private OCRInvoice ocrInvoice;
    /**
     * Index into OcrInvoiceTypes.taxInvoiceTypes, set from the intent and from the picker. It
     * picks both the OCR request's type value and a tax invoice's category, so it must stay within
     * that list's range.
     */
    private int invoiceType = 0; // 发票类型
    /**
     * Values 18 and 19 select the two branches in updateView and onClick: 18 restarts
     * CameraActivity and 19 reopens the album picker.
     */
    private int cameraOrAlbum = 19;
    /**
     * Counter shown in the dialog. It runs up from 0, pauses at 70 while OCR runs, and the flow
     * finishes once it exceeds 100.
     */
    private int progress = 0;
    private ProgressDialogFragment progressDialog;
    private List<String> invoiceTypeNames = new ArrayList<>();
    /**
     * Set when the album picker is opened, so the next onStart keeps the current image rather than
     * re-reading the launch intent.
     */
    private boolean returnedFromPicker;
    /**
     * Set by the dialog's cancel listener. It makes showOcrResult drop late results and stops
     * navigation after the count ends.
     */
    private boolean cancelled;

    @Override
    public int getLayoutResId() {
        return R.layout.crop_activity_crop;
    }

    @Override
    public void initStatusBar(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, R.color.deepest_black);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 加载ocr类型集合names
        for (Integer typeNameResId : OcrInvoiceTypes.typeNameResIds) {
            invoiceTypeNames.add(getString(typeNameResId));
        }
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        tvCancel.setOnClickListener(this);
        ivOcrDistinguish.setOnClickListener(this);
        tvRestart.setOnClickListener(this);
        pickerHorizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView view, int position) {
                invoiceType = position;
            }
        });
    }

    @Override
    public void showOcrResult(OCRInvoice ocrInvoice) {
        // A null result leaves the count paused at 70, and a result that arrives after cancel is
        // ignored. Otherwise progress moves to 71, which is past the upload step, so re-posting
        // the runnable resumes counting toward 101.
        if (ocrInvoice != null && !cancelled) {
            this.ocrInvoice = ocrInvoice;
            progress++;
            handler.post(progressRunnable);
        }
    }

    @Override
    public OcrInvoicePresenter createPresenter() {
        return createOcrPresenter();
    }

    public OcrInvoicePresenter createOcrPresenter() {
        return new OcrInvoicePresenter();
    }

    @Override
    protected void readIntentExtras() {
        // loadImage runs first so that sourceUri and rotateBitmap come from the intent data before
        // the extras are read. If the bundle exists but lacks a key, Bundle.getInt returns 0,
        // which matches neither 18 nor 19.
        loadImage();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cameraOrAlbum = extras.getInt("camera_or_album");
            filePath = extras.getString("file_path");
            invoiceType = extras.getInt("current_invoice_type");
        }
    }

    private void updateView() {
        if (cameraOrAlbum == 18) {
            ImageLoader.getInstance().displayImage(sourceUri.toString(), ivCroppedPic);
            tvRestart.setText(getResources().getString(R.string.restart_camera));
            pickerHorizontal.setVisibility(View.GONE);
        } else if (cameraOrAlbum == 19) {
            ImageLoader.getInstance().displayImage(sourceUri.toString(), ivCroppedPic);
            // For album images the path is derived again from the current Uri, replacing any path
            // from the extras, so a newly picked image is the one uploaded.
            if (sourceUri != null) {
                filePath = UriUtils.getFilePath(activity, sourceUri);
            }
            pickerHorizontal.setData(invoiceTypeNames);
            pickerHorizontal.setSelectedPosition(OcrInvoiceTypes.selectedIndex);
            tvRestart.setText(getResources().getString(R.string.re_selection));
            pickerHorizontal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgress() {
        // Resetting progress to 0 lets the next recognise tap count from the start.
        progressDialog.dismiss();
        progress = 0;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 is the album pick started from tvRestart. Switching to 19 and refreshing
        // shows the new image and recomputes filePath.
        if (requestCode == 18 && data != null) {
            sourceUri = data.getData();
            cameraOrAlbum = 19;
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivOcrDistinguish:
                // Each tap creates a fresh dialog and clears any earlier cancel, so a new result
                // is accepted.
                cancelled = false;
                progressDialog = new ProgressDialogFragment();
                progressDialog.show(getFragmentManager(), "progressDialogFragment");
                progressDialog.setCancelListener(new ProgressDialogFragment.CancelListener() {
                    @Override
                    public void cancel() {
                        cancelled = true;
                        // Removing the pending runnable stops the count; without it the runnable
                        // would keep posting itself.
                        handler.removeCallbacks(progressRunnable);
                        progress = 0;
                    }
                });
                handler.post(progressRunnable);
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvRestart:
                if (cameraOrAlbum == 18) {
                    startActivity(new Intent(this, CameraActivity.class));
                } else if (cameraOrAlbum == 19) {
                    // Tells the next onStart not to reload the intent image over the one being
                    // picked.
                    returnedFromPicker = true;
                    startActivityForResult(IntentUtils.buildAlbumIntent(new Intent()), 18);
                }
                break;
        }
    }

    // Advances the progress dialog; at 70 it pauses until the OCR result arrives
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the current count. Because post is called with no delay, steps follow
            // one another as fast as the main looper handles them.
            progressDialog.setProgress(progress);
            // Example: the result arrives at 70 and showOcrResult sets 71, the runnable counts
            // from 71 to 100 while posting itself, and at 101 this branch dismisses the dialog and
            // goes on.
            if (progress > 100) {
                progressDialog.dismiss();
                progress = 0;
                // A missing Uri or path ends in an error toast instead of navigation. This also
                // covers a null filePath at 70, where no upload happened and the count ran
                // straight past 100.
                if (sourceUri == null || filePath == null) {
                    ToastUtils.showToast(activity, FeiKongBaoApplication.application.getString(R.string.tupianhuoquyichang));
                    return;
                }
                if (cancelled) {
                    return;
                }
                // Tax invoice types go to the invoice container with a DTO built from the result
                // and the selected type's category. Other types go to OCRUploadActivity with the
                // image, path, result and type.
                if (OcrInvoiceTypes.isTaxInvoice(ocrInvoice.getOcrType())) {
                    String invoiceCategory = OcrInvoiceTypes.taxInvoiceTypes.get(invoiceType).getInvoiceCategory();
                    InvoiceDto invoiceDto = OcrInvoicePresenter.convertToInvoiceDto(ocrInvoice, invoiceCategory);
                    IntentNavigator.openInvoiceContainer(activity, invoiceDto);
                } else {
                    Intent intent = new Intent(CropImageActivity.this, OCRUploadActivity.class);
                    intent.putExtra("image_uri", sourceUri);
                    intent.putExtra("file_path", filePath);
                    intent.putExtra("intent_ocrinvoice", ocrInvoice);
                    intent.putExtra("current_invoice_type", invoiceType);
                    intent.putExtra("intent_page_state", 1);
                    startActivity(intent);
                }
            } else {
                // Only at exactly 70 with a file does the runnable stop reposting itself and start
                // the upload; counting resumes when showOcrResult advances it.
                if (progress == 70 && filePath != null) {
                    HashMap<String, String> ocrMap = new HashMap<>();
                    // The OCR request carries the type value of the selected entry.
                    ocrMap.put(ApiConstants.PagingKeys.ocrType, OcrInvoiceTypes.taxInvoiceTypes.get(invoiceType).getOcrTypeValue());
                    presenter.uploadImage(new File(filePath), ocrMap);
                } else {
                    progress++;
                    handler.post(progressRunnable);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only after the recognise button has been tapped.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After a return from the album picker the intent is not read again, so the Uri picked in
        // onActivityResult is kept and no new auto-crop runs.
        if (returnedFromPicker) {
            returnedFromPicker = false;
        } else {
            readIntentExtras();
            updateView();
            // A camera launch whose image could not be decoded closes the screen, since there is
            // nothing to crop.
            if (cameraOrAlbum == 18 && rotateBitmap == null) {
                finish();
                return;
            }
            autoCrop();
        }
    }
}
