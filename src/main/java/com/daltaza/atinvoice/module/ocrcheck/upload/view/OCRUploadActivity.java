/*
 * Shows an invoice image beside an editable list of OCR-read fields and lets the user correct
 * them, re-shoot or swap the picture, rotate it, and then go on or save. It runs in one of two
 * modes taken from the intent: state 1 for a freshly captured image and state 2 for editing an
 * existing invoice, and most handlers branch on that value. Field edits open a picker or the
 * remark editor, write the chosen text into the OCRInvoiceItem, refresh the adapter and call the
 * presenter's markFinished. One shared ConfirmPop serves back, re-shoot and exit, and the
 * isBackToHome flag set just before it is shown decides what its confirm button does.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.ProvinceBean;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.InvoiceItemAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.presenter.OcrInvoiceEditContract;
import com.daltaza.atinvoice.module.ocrcheck.upload.presenter.OcrInvoiceUploadPresenter;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.AssetJsonReader;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.popupwindow.ChangePicPop;
import com.daltaza.atinvoice.view.popupwindow.ConfirmPop;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;
import com.daltaza.atinvoice.view.zoom.GestureImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Acts both as the click listener for the bottom buttons and as the view side of the OCR edit
 * contract, so the presenter and adapter call back into the show methods below.
 */
public class OCRUploadActivity extends BaseActivity implements View.OnClickListener, OcrInvoiceEditContract.OcrInvoiceEditView {

    @BindView(R.id.tvChangePic)
    TextView tvChangePic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.image)
    GestureImageView image;
    @BindView(R.id.ocrRecyclerView)
    RecyclerView ocrRecyclerView;
    @BindView(R.id.tvRestartCamera)
    TextView tvRestartCamera;
    @BindView(R.id.tvRotatePic)
    TextView tvRotatePic;
    @BindView(R.id.tvNext)
    TextView tvNext;

    private InvoiceItemAdapter adapter;
    /**
     * 1 selects the capture flow and 2 the edit flow; the value comes from intent_page_state and
     * is 0 when that extra is absent.
     */
    private int pageState;
    /**
     * Index into OcrInvoiceTypes.typeNameResIds used for the title; it is read from the intent
     * only in state 1.
     */
    private int invoiceTypeIndex = 0;
    private OCRInvoice invoice;
    /**
     * Captured image shown in state 1; in any other state the invoice's own image URL is shown
     * instead.
     */
    private Uri imageUri;
    private String filePath;

    /**
     * Running rotation of the image view in degrees, stepped by 90 and wrapped back to 0 after a
     * full turn.
     */
    float rotation = 0;
    private ConfirmPop confirmPop;
    private ChangePicPop changePicPop;
    /**
     * Set just before confirmPop is shown and read in its callback: true sends state 1 to the main
     * tab, false re-offers camera or album in state 1 and closes the page in state 2.
     */
    private boolean isBackToHome;

    private IOSDialog dialog;

    /**
     * Filled on the thread pool by loadCityDataAndPopups, so they stay empty until parsing ends.
     * The city picker reads provinces and cities once cityDataLoad has ended.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Handle on the background parse, waited on by showInvoiceItem before the city picker is
     * built.
     */
    private Future<?> cityDataLoad;


    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialog.dismiss();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_ocr;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));
        // pageState and invoice are read first because every branch below depends on them.
        readIntentExtras();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        ocrRecyclerView.setLayoutManager(manager);
        // Item change and move animations each run for 300 ms.
        ocrRecyclerView.getItemAnimator().setChangeDuration(300);
        ocrRecyclerView.getItemAnimator().setMoveDuration(300);
        ocrRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        // Nested scrolling is turned off so the list does not run its own nested scroll inside the
        // page.
        ocrRecyclerView.setNestedScrollingEnabled(false);

        // State 1 shows the captured image from imageUri under the invoice type name; any other
        // state shows the URL ImageOptions.defaultIfEmpty returns for the invoice's image, hides
        // re-shoot and relabels Next as Save.
        if (pageState == 1) {
            tvTitle.setText(OcrInvoiceTypes.typeNameResIds.get(invoiceTypeIndex));
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUri.toString(), image);
            showOcrInvoice(invoice);
        } else {
            tvTitle.setText(R.string.edit);
            String imageUrl = ImageOptions.defaultIfEmpty(invoice.getImageUrl());
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, image);
            tvRestartCamera.setVisibility(View.GONE);
            showOcrInvoice(invoice);
            tvNext.setText(R.string.save);
        }
    }

    @Override
    public void loadCityDataAndPopups(Bundle savedInstanceState) {
        // City data is parsed on the shared pool while the popups are built at once on this
        // thread; the three lists are filled in place, so later readers must wait on cityDataLoad.
        cityDataLoad = FeiKongBaoApplication.threadPool.submit(new Runnable() {
            @Override
            public void run() {
                new AssetJsonReader().parseCityData(OCRUploadActivity.this, provinces, cities, districts);
            }
        });
        initPopups();
    }

    private void initPopups() {
        // In state 1 the confirm either opens the main tab or re-offers camera and album,
        // depending on isBackToHome; in state 2 it closes only when isBackToHome is false, so a
        // true flag there just dismisses the popup.
        confirmPop = new ConfirmPop(this, new ConfirmPop.ClickResultListener() {
            @Override
            public void ClickResult() {
                confirmPop.dismiss();
                if (pageState == 1) {
                    if (isBackToHome) {
                        IntentNavigator.openMainTab((Context) OCRUploadActivity.this.activity);
                    } else {
                        // 重拍
                        showSelectPicPop();
                    }
                } else if (pageState == 2) {
                    if (!isBackToHome) {
                        //正常编辑完成
                        closePage();
                    }
                }
            }
        });
        changePicPop = new ChangePicPop(this, new ChangePicPop.FileResultListener() {
            @Override
            public void FileResult(File file) {
                // The picked file is shown at once from its local path and then handed to the
                // presenter for upload.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), image);
                ((OcrInvoiceUploadPresenter) presenter).uploadImage(file, null);
            }
        });
    }

    /**
     * 重新拍摄：打开相机或打开相册
     */
    private void showSelectPicPop() {
        SelectPicPop selectPicPop = new SelectPicPop(this, new SelectPicPop.ClickResultListener() {
            @Override
            public void ClickResult(boolean isCammera) {
                // The camera opens CameraActivity directly; the album is opened for a result with
                // request code 18, which onActivityResult forwards to CropImageActivity.
                if (isCammera) {
                    startActivity(new Intent(OCRUploadActivity.this, CameraActivity.class));
                } else {
                    startActivityForResult(IntentUtils.getAlbumIntent(new Intent()), 18);
                }

            }
        });
        selectPicPop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 打开更换照片pop
     */
    private void requestPermissionAndShowChangePic() {
        // The change-picture popup appears only after storage permission is granted; a denial,
        // with or without never-ask-again, only shows a toast.
        PermissionUtils.requestStoragePermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                changePicPop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {
                ToastUtils.show(activity, getString(R.string.restart_after_granted_permission));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskAgainPermission) {
                ToastUtils.show(activity, getString(R.string.restart_after_granted_permission));
            }
        }, new RxPermissions(this), ImageLoader.getInstance());

    }

    @Override
    public void showOcrInvoice(OCRInvoice invoice) {
        List<OCRInvoiceItem> datas = invoice.getItems();
        // The first call creates and attaches the adapter; later calls reuse it, swap in the new
        // item list and redraw everything.
        if (adapter == null) {
            adapter = new InvoiceItemAdapter(this, datas, (OcrInvoiceUploadPresenter) presenter);
            ocrRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInvoiceItem(final OCRInvoiceItem item) {
        // A picker opened while the city data is still being parsed waits for it to end.
        try {
            // If the wait is interrupted or the parse failed, the error is printed and the picker
            // still opens with whatever the lists hold at that moment.
            cityDataLoad.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        OptionsPickerView region = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the city name is stored, not the province: options1 = 0 and option2 = 2
                // store the third city of the first province.
                String tx = cities.get(options1).get(option2);
                item.setValue(tx);
                adapter.notifyDataSetChanged();
                ((OcrInvoiceUploadPresenter) presenter).markFinished();
            }
        }).setTitleText(getString(R.string.city_select))
                .setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setContentTextSize(20).build();
        // Two levels are offered, provinces and then their cities; the districts list is not
        // passed to this picker.
        region.setPicker(provinces, cities);
        region.show();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showRemarkItem(final OCRInvoiceItem item) {
        // calendar is the picker's initial value; endDate is also the current moment, so no date
        // later than today can be chosen.
        final Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1970, 1, 1);
        // Only year, month and day wheels are shown, with empty unit labels; the chosen date is
        // formatted with FormatUtils.dateFormat before it is written to the item.
        TimePickerView remarkTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                String time = FormatUtils.dateFormat.format(date);
                item.setValue(time);
                adapter.notifyDataSetChanged();
                ((OcrInvoiceUploadPresenter) presenter).markFinished();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "").isCyclic(false).setTextColorCenter(-12303292)
                .setContentSize(21).setDate(calendar).setRangDate(startDate, endDate).setSubmitColor(ContextCompat.getColor(activity, R.color.date_select_top_text_color))
                .setTitleColor(ContextCompat.getColor(activity, R.color.date_select_top_text_color))
                .setCancelColor(ContextCompat.getColor(activity, R.color.date_select_top_text_color))
                .setDecorView((ViewGroup) null).build();
        remarkTimePicker.show();
    }

    @Override
    public void showFeeTagItem(OCRInvoiceItem item) {
        // Remembered so onActivityResult knows which item the editor's result belongs to.
        currentItem = item;
        Integer feeFlag = item.getFeeFlag();
        TagEntity tagEntity = new TagEntity();
        tagEntity.setName(item.getValue());
        // A null fee flag is sent to the editor as -1.
        IntentNavigator.openRemarkEditor(this, feeFlag == null ? -1 : feeFlag, tagEntity, "");
    }


    /**
     * Item last sent to the remark editor; it stays null until showFeeTagItem has run.
     */
    private OCRInvoiceItem currentItem;

    @Override
    public void removeItem(final OCRInvoiceItem item) {
        final Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        endDate.set(2019, 11, 28);
        // Only hour and minute wheels are shown, within the fixed start and end range; the chosen
        // time is formatted with FormatUtils.hourMinuteFormat and written into the given item.
        TimePickerView dateTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                String time = FormatUtils.hourMinuteFormat.format(date);
                item.setValue(time);
                adapter.notifyDataSetChanged();
                ((OcrInvoiceUploadPresenter) presenter).markFinished();
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).setLabel("", "", "", "", "", "").isCyclic(false).setTextColorCenter(-12303292)
                .setContentSize(21).setDate(calendar).setRangDate(startDate, endDate).setSubmitColor(ContextCompat.getColor(activity, R.color.date_select_top_text_color))
                .setTitleColor(ContextCompat.getColor(activity, R.color.date_select_top_text_color))
                .setCancelColor(ContextCompat.getColor(activity, R.color.date_select_top_text_color))
                .setDecorView((ViewGroup) null).build();
        dateTimePicker.show();
    }

    @Override
    protected void readIntentExtras() {
        // Without an intent, every field keeps its default.
        if (getIntent() == null) return;
        pageState = getIntent().getIntExtra("intent_page_state", 0);
        // The invoice is handed to the presenter as soon as it is read, so the presenter must
        // already exist when initViews calls this method.
        invoice = (OCRInvoice) getIntent().getSerializableExtra("intent_ocrinvoice");
        ((OcrInvoiceUploadPresenter) presenter).setInvoice(invoice);
        if (pageState == 1) {
            // These extras are read only in capture mode; a missing type index falls back to 0.
            imageUri = getIntent().getParcelableExtra("image_uri");
            filePath = getIntent().getStringExtra("file_path");
            invoiceTypeIndex = getIntent().getIntExtra("current_invoice_type", 0);
        } else if (pageState == 2) {

        }
    }

    @Override
    public Context getContext() {
        return OCRUploadActivity.this;
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        tvRestartCamera.setOnClickListener(this);
        tvRotatePic.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvChangePic.setOnClickListener(this);
    }

    public OcrInvoiceUploadPresenter newPresenter() {
        return new OcrInvoiceUploadPresenter();
    }

    public void closePage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK stop here, so changePicPop below never sees them either.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 2013) {
            // For request code 2013, isPublicType defaults to 2 when absent; a null tagEntity
            // stores the new flag and clears the value, otherwise the tag's id and name are stored
            // on currentItem as well.
            int value = data.getIntExtra("isPublicType", 2);
            TagEntity tagEntity = (TagEntity) data.getSerializableExtra("tagEntity");
            if (tagEntity == null) {
                currentItem.setFeeFlag(value);
                currentItem.setValue("");
            } else {
                currentItem.setFeeFlag(value);
                currentItem.setUserCostTagId(tagEntity.getId());
                currentItem.setValue(tagEntity.getName());
            }
            adapter.notifyDataSetChanged();
            ((OcrInvoiceUploadPresenter) presenter).markFinished();
        }
        if (requestCode == 18) {
            // An album pick is forwarded to CropImageActivity with its URI and the camera_or_album
            // extra 19.
            if (data != null) {
                Intent intent = new Intent(OCRUploadActivity.this, CropImageActivity.class);
                intent.setData(data.getData());
                intent.putExtra("camera_or_album", 19);
                startActivity(intent);
            }
        }
        // Every OK result, whatever its request code, is also offered to changePicPop.
        changePicPop.getStartPhotoZoom(requestCode, resultCode, data);
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // State 1 always asks before leaving, and its confirm goes to the main tab. State 2 asks
        // only when the presenter reports isFinished; otherwise it returns RESULT_OK and closes.
        // Any other state matches neither branch, so the press does nothing.
        if (pageState == 1) {
            confirmPop.setTipText(R.string.sure_to_back, R.string.unsaved_back_to_home);
            isBackToHome = true;
            if (!confirmPop.isShowing())
                confirmPop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        } else if (pageState == 2) {
            if (((OcrInvoiceUploadPresenter) presenter).isFinished()) {
                confirmPop.setTipText(R.string.sure_to_back, R.string.unsaved_back);
                isBackToHome = false;
                if (!confirmPop.isShowing())
                    confirmPop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            } else {
                setResult(RESULT_OK);
                super.onBackPressed();
            }
        }
    }

    /**
     * tvChangePic, tvRestartCamera, tvRotatePic and tvNext reach this method through
     * bindListeners, while rlLeft is wired by the generated binding.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                closePage();
                break;
            case R.id.tvChangePic:
                requestPermissionAndShowChangePic();
                break;
            case R.id.tvRestartCamera:
                // With isBackToHome false, confirming in state 1 re-offers camera and album
                // instead of leaving.
                confirmPop.setTipText(R.string.sure_to_back, R.string.unsaved_back);
                isBackToHome = false;
                if (!confirmPop.isShowing())
                    confirmPop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvRotatePic:
                // The view is rotated before the wrap: 270 becomes 360 and is drawn at a full
                // turn, then reset to 0 so the next tap gives 90.
                rotation += 90;
                image.setRotation(rotation);
                image.postInvalidate();
                if (rotation == 360) {
                    rotation = 0;
                }
                break;
            case R.id.tvNext:
                ((OcrInvoiceUploadPresenter) presenter).goToStep(pageState);
                break;
            default:
                break;
        }
    }
}
