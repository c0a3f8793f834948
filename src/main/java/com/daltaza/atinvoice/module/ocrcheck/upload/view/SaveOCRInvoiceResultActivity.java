/*
 * Shows the outcome of saving an OCR-recognised invoice and offers the next step. readIntentExtras
 * fills the save flag, message and invoice object from the launching intent. initViews then picks
 * one of eight button layouts from three checks: whether the save succeeded, whether the extra was
 * an InvoiceDto, and whether that invoice already exists. Taps route through onClick to the
 * invoice detail, the main screen's tab 1, or a camera/album picker; an album result is passed on
 * to cropping in onActivityResult. Back opens the main tab after a success and finishes after a
 * failure.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;

import java.io.Serializable;

/**
 * 保存OCR 发票结果
 */

public class SaveOCRInvoiceResultActivity extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.ivOperateResult)
    ImageView ivOperateResult;
    @BindView(R.id.tvResultTip)
    TextView tvResultTip;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvCheckInvoice)
    TextView tvCheckInvoice;
    @BindView(R.id.tvEntryAgain)
    TextView tvEntryAgain;
    @BindView(R.id.tvJumpToMyInvoice)
    TextView tvJumpToMyInvoice;


    /**
     * Read from the "intent_ocr_save_result" extra and false when it is absent, so a launch
     * without it is shown as a failure; it also decides where back navigation goes.
     */
    private boolean saveSuccess;
    private String ocrMessage;
    /**
     * True only when the serializable extra was an InvoiceDto; an OCRInvoice or any other type
     * leaves it false.
     */
    private boolean fromInvoiceDto;

    /**
     * At most one of these two is set, chosen by the runtime type of the "intent_ocrinvoice"
     * extra; both stay null if it is neither type.
     */
    private InvoiceDto invoiceDto;
    private OCRInvoice ocrInvoice;


    @Override
    public int getLayoutId() {
        return R.layout.activity_save_ocr_invoice_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Extras must be read first, because every branch below depends on saveSuccess,
        // fromInvoiceDto and the invoice fields.
        readIntentExtras();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.ticket_info);

        // The success branch keeps the layout's default result icon and texts, and only button
        // visibility and highlight change. Example: a successful save with an InvoiceDto that does
        // not yet exist shows all three buttons, with check highlighted.
        if (saveSuccess) {
            if (fromInvoiceDto) {
                if (hasExistingInvoice()) {
                    showSuccessCheckOnly();
                } else {
                    showSuccessCheckAndEntry();
                }
            } else {
                if (hasExistingInvoice()) {
                    showSuccessJumpOnly();
                } else {
                    showSuccessEntryOnly();
                }
            }

        } else {
            //OCR 上传失败
            ivOperateResult.setImageResource(R.drawable.ocr_save_fail);
            tvResultTip.setText(getString(R.string.operate_fail_true));
            // The message replaces the layout's default result text only when it is non-empty;
            // null or empty keeps the default.
            if (!TextUtils.isEmpty(ocrMessage)) {
                tvResult.setText(ocrMessage);
            }

            // Every failure layout hides the check button. The DTO and non-DTO variants set the
            // same visibility and text, so fromInvoiceDto does not change what the user sees here.
            if (fromInvoiceDto) {
                if (hasExistingInvoice()) {
                    showFailDtoExisted();

                } else {
                    showFailDtoEntry();
                }

            } else {
                if (hasExistingInvoice()) {
                    showFailExisted();
                } else {
                    showFailEntry();
                }
            }


        }

    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter, because this screen only reads extras and navigates.
        return null;
    }

    @Override
    public void initPresenterState(Bundle savedInstanceState) {

    }

    /**
     * True if whichever invoice object was passed reports that it already exists. When neither was
     * passed it is false, so a missing extra falls into the entry layouts.
     */
    private boolean hasExistingInvoice() {
        return (invoiceDto != null && invoiceDto.isInvoiceExisted())
                || (ocrInvoice != null && ocrInvoice.isInvoiceExisted());
    }

    /**
     * Each show* helper sets all three buttons' visibility and highlights exactly one with the
     * yellow background. Only the failure entry variants relabel tvEntryAgain.
     */
    private void showSuccessCheckOnly() {
        tvCheckInvoice.setVisibility(View.VISIBLE);
        tvEntryAgain.setVisibility(View.GONE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvCheckInvoice);
    }

    private void showSuccessCheckAndEntry() {
        tvCheckInvoice.setVisibility(View.VISIBLE);
        tvEntryAgain.setVisibility(View.VISIBLE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvCheckInvoice);
    }

    private void showSuccessJumpOnly() {
        tvCheckInvoice.setVisibility(View.GONE);
        tvEntryAgain.setVisibility(View.GONE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvJumpToMyInvoice);
    }

    private void showSuccessEntryOnly() {
        tvCheckInvoice.setVisibility(View.GONE);
        tvEntryAgain.setVisibility(View.VISIBLE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvEntryAgain);
    }

    private void showFailDtoExisted() {
        tvCheckInvoice.setVisibility(View.GONE);
        tvEntryAgain.setVisibility(View.GONE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvJumpToMyInvoice);

    }

    /**
     * Failure variants that allow a retry relabel the entry button with the reentry string; the
     * success variants keep the layout's label.
     */
    private void showFailDtoEntry() {
        tvCheckInvoice.setVisibility(View.GONE);
        tvEntryAgain.setVisibility(View.VISIBLE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvEntryAgain);
        tvEntryAgain.setText(R.string.reentry);
    }

    private void showFailExisted() {
        tvCheckInvoice.setVisibility(View.GONE);
        tvEntryAgain.setVisibility(View.GONE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvJumpToMyInvoice);
    }

    private void showFailEntry() {
        tvCheckInvoice.setVisibility(View.GONE);
        tvEntryAgain.setVisibility(View.VISIBLE);
        tvJumpToMyInvoice.setVisibility(View.VISIBLE);
        setYellowBackground(tvEntryAgain);
        tvEntryAgain.setText(R.string.reentry);

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // rlLeft is not registered here; its listener comes from the generated view binding, which
        // also calls onClick.
        tvCheckInvoice.setOnClickListener(this);
        tvJumpToMyInvoice.setOnClickListener(this);
        tvEntryAgain.setOnClickListener(this);
    }

    @Override
    protected void readIntentExtras() {
        saveSuccess = getIntent()
                .getBooleanExtra("intent_ocr_save_result", false);
        ocrMessage = getIntent().getStringExtra("intent_ocr_message");
        Serializable serializable =
                getIntent().getSerializableExtra("intent_ocrinvoice");
        if(serializable instanceof InvoiceDto){
            invoiceDto = (InvoiceDto) serializable;
        } else if (serializable instanceof OCRInvoice) {
            ocrInvoice = (OCRInvoice) serializable;
        }

        // Any InvoiceDto extra selects the DTO path, whatever saveSuccess is.
        if (invoiceDto != null) {
            fromInvoiceDto = true;
        }
    }

    /**
     * Puts the DTO under "invoiceitem"; when invoiceDto is null the extra value is null.
     */
    private void putInvoiceExtra(Intent intent) {
        intent.putExtra("invoiceitem", invoiceDto);
    }

    /**
     * Marks the given button as the primary action with the yellow drawable.
     */
    private void setYellowBackground(TextView tvCheckInvoice) {
        tvCheckInvoice.setBackgroundResource(R.drawable.shape_yellow_corner4_solid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared helper sees every result first, including request code 18, before the album
        // branch below runs.
        ActivityResultHelper.handleActivityResult(this, requestCode, resultCode, data);
        // 18: image picked from the album, handed on to the crop screen
        if (requestCode == 18) {
            // Only the presence of data is checked, not resultCode; with null data nothing is
            // started.
            if (data != null) {
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.setData(data.getData());
                // The crop screen receives the picked image URI as its data and 19 under
                // "camera_or_album".
                intent.putExtra("camera_or_album", 19);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After a successful save, back also opens the main tab; after a failure the screen
        // finishes.
        if (saveSuccess) {
            IntentNavigator.openMainTab(this);
        } else {
            finish();
        }
    }

    /**
     * Shared click handler. rlLeft reaches it through the binding's debounced listener, and the
     * other three buttons through initListeners.
     */
    @Override
    @OnClick(R.id.rlLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                onBackPressed();
                break;
            case R.id.tvEntryAgain:
                showSelectPicPopup();
                break;
            case R.id.tvCheckInvoice:
                // Returns early without an InvoiceDto. The check button is made visible only on
                // success paths where one was passed.
                if (invoiceDto == null) {
                    return;
                }
                Intent i = new Intent();
                putInvoiceExtra(i);
                // The detail screen gets the DTO directly through IntentNavigator.
                IntentNavigator.openInvoiceContainer(this, invoiceDto);
                break;
            case R.id.tvJumpToMyInvoice:
                // Opens the main screen at tab index 1.
                IntentNavigator.openMainTabAt(this,1);
                break;
            default:
                break;
        }
    }

    /**
     * Camera starts CameraActivity with no result expected. Album uses request code 18, so
     * onActivityResult can forward the chosen image to cropping.
     */
    private void showSelectPicPopup() {
        new SelectPicPop(this, new SelectPicPop.ClickResultListener() {
            @Override
            public void ClickResult(boolean isCamera) {
                if (isCamera) {
                    Intent intent = new Intent(SaveOCRInvoiceResultActivity.this, CameraActivity.class);
                    startActivity(intent);
                } else {
                    Intent explicitInent = IntentUtils.buildPickImageIntent(new Intent());
                    startActivityForResult(explicitInent, 18);
                }
            }
        }).showAtLocation(tvJumpToMyInvoice, Gravity.BOTTOM, 0, 0);
    }
}
