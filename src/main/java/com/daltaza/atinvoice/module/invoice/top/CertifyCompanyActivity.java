/*
 * Shows and edits the company certification details attached to a business card passed in the
 * intent under "card". Its presenter loads the company, and showCompany either fills an editable
 * form with a submit button or shows the details read-only, depending on the verified value. A
 * phone-number watcher switches the SMS button and code field. A popup lets the user take or pick
 * a license photo, which is uploaded and whose returned URL goes into the submitted request with
 * name, job, phone and SMS code. initData reads cardInfo, which initIntent sets inside initViews,
 * so initViews must run before initData.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.timer.SmsCountDownTimer;
import com.daltaza.atinvoice.model.Company;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqCertifyCompany;
import com.daltaza.atinvoice.module.invoice.top.card.CompanyView;
import com.daltaza.atinvoice.module.invoice.top.ecard.CertifyCompanyPresenter;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UriUtils;
import com.daltaza.atinvoice.utils.invoicetype.AuthStatusHelper;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.popupwindow.InvoiceTopSelectPicPop;

import java.io.File;

/**
 * The showCompany, getContext and hideLoading overrides are CompanyView callbacks. The view fields
 * are filled by the matching binding class before use.
 */
public class CertifyCompanyActivity extends BaseActivity implements CompanyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.nameItem)
    CommonItem nameItem;
    @BindView(R.id.jobItem)
    CommonItem jobItem;
    @BindView(R.id.smsCodeItem)
    CommonItem smsCodeItem;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvSendSms)
    TextView tvSendSms;
    @BindView(R.id.tvReUpload)
    TextView tvReUpload;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvSubmitToVerify)
    TextView tvSubmitToVerify;

    /**
     * Set only by initIntent from the "card" extra. It is null if that extra is absent, yet
     * initData and onClick dereference it.
     */
    private ECard cardInfo;
    /**
     * URL of the uploaded license image. It stays null until an upload succeeds and is sent as-is
     * in the certify request.
     */
    private String companyJpgUrl;

    /**
     * Besides returning the layout, this sets the window so the soft keyboard does not resize or
     * pan the page.
     */
    @Override
    public int getLayoutId() {
        //键盘弹出时不调整页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return R.layout.activity_certify_company;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run first so cardInfo is set before anything reads it.
        initIntent();

        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));
        tvTitle.setText(R.string.certification_business_info);


        // Name and job inputs are capped at 30 characters each.
        nameItem.setMaxLength(30);
        jobItem.setMaxLength(30);

        // Prefills the user's own number. For an editable company, showCompany later overwrites it
        // with the company telephone.
        etPhone.setText(SpUtils.getUserInfoOrEmpty().getTel());


        // The SMS code field uses the phone keypad input type.
        smsCodeItem.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void showCompany(Company company) {
        // A null company leaves the screen with the defaults from initViews.
        if (company == null) {
            return;
        }
        ivStatus.setImageResource(AuthStatusHelper.getAuthBigIcon(company.getVerified()));
        tvStatus.setText(AuthStatusHelper.getAuthStatusText(context, company.getVerified()));

        String authImageUrl = ImageOptions.defaultIfEmpty(company.getCompany_jpg());
        ImageLoader.getInstance().displayImage(authImageUrl, ivAdd);

        // Only a verified value of 0 gives the editable form and submit button. Any other value
        // shows read-only text, disables the phone field and marks SMS as already authenticated.
        if (company.getVerified() == 0) {
            nameItem.setRightEditText(company.getName());
            //弹出键盘

            nameItem.getRightEdit().requestFocus();
            showKeyboard(nameItem.getRightEdit());

            jobItem.setRightEditText(company.getJob());

            // The watcher is attached before setText, so setting the telephone immediately runs
            // afterTextChanged and sets the SMS button and code field for the loaded number.
            etPhone.addTextChangedListener(textWatcher);
            etPhone.setText(company.getTelephone());

            tvSubmitToVerify.setVisibility(View.VISIBLE);
        } else {
            nameItem.setRightText(company.getName());
            jobItem.setRightText(company.getJob());
            etPhone.setText(company.getTelephone());
            etPhone.setEnabled(false);
            tvSendSms.setEnabled(false);
            tvSendSms.setText(R.string.has_authentication);

            tvSubmitToVerify.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new CertifyCompanyPresenter rather than returning a stored one.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows progress, then asks the presenter to load the company for this card's id.
        showProcess();
        ((CertifyCompanyPresenter) presenter).loadCompany(cardInfo.getCardId());
    }



    private SmsCountDownTimer smsTimer;

    @Override
    public void initSmsTimer(Bundle savedInstanceState) {
        // The countdown timer is bound to tvSendSms and etPhone. Each tick shows the remaining
        // seconds as a toast, and finishing does nothing here.
        smsTimer = new SmsCountDownTimer(4, 60 * 1000, 1, tvSendSms, etPhone
                , new SmsCountDownTimer.CountDownListener() {
            @Override
            public void onTick(int secondsLeft) {
                ToastUtils.showToast(CertifyCompanyActivity.this.context, secondsLeft);
            }

            @Override
            public void onFinish() {
            }
        }).start(this);
    }


    /**
     * 从 Intent 中读取名片信息
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        // The cast assumes the extra is an ECard. A missing extra leaves cardInfo null.
        cardInfo = (ECard) intent.getSerializableExtra("card");
    }

    public CertifyCompanyPresenter createPresenter() {
        return new CertifyCompanyPresenter();
    }


    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Ending the loading state closes the screen rather than only hiding a spinner.
     */
    @Override
    public void hideLoading() {
        finish();
    }


    /**
     * Drives the SMS button from the phone text. Empty text disables it with an input hint. A
     * valid number equal to the user's stored tel disables it, marks it authenticated and hides
     * the code field. Any other valid number enables it and shows the code field. Invalid text
     * disables it with an error message.
     */
    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                tvSendSms.setEnabled(false);
                tvSendSms.setText(R.string.hint_input_mobile);
            } else if (FormatUtils.isPhoneNumber(s.toString())) {
                //名片里的电话与用户电话相同时无需短信验证
                if (TextUtils.equals(SpUtils.getUserInfoOrEmpty().getTel(), s.toString())) {
                    tvSendSms.setEnabled(false);
                    tvSendSms.setText(R.string.has_authentication);
                    smsCodeItem.setVisibility(View.GONE);
                } else {
                    tvSendSms.setEnabled(true);
                    tvSendSms.setText(R.string.sendCode);
                    smsCodeItem.setVisibility(View.VISIBLE);
                }

            } else {
                tvSendSms.setEnabled(false);
                tvSendSms.setText(R.string.input_mobile_error);
            }
        }
    };

    /**
     * Raw ResponseCallback: onSuccess casts the response to PostFile, so any other response type
     * would throw a ClassCastException here.
     */
    ResponseCallback<PostFile> uploadCallback = new ResponseCallback() {
        @Override
        public void onSuccess(BaseResponse baseResponse) {
            onUploaded((PostFile) baseResponse);
        }

        public void onUploaded(PostFile postFile) {
            // Stores the URL for the later submit, then refreshes the image area.
            companyJpgUrl = postFile.getUrl();
            showUploadedPhoto();
        }

        @Override
        public void onFailure(String message) {
            // On failure only the progress indicator is dismissed, and companyJpgUrl keeps its
            // previous value.
            dismissProcess();
        }
    };

    private void showUploadedPhoto() {
        // The UI updates are posted with runOnUiThread so they run on the UI thread whichever
        // thread delivers the upload callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvReUpload.setVisibility(View.VISIBLE);
                String companyJpg = ImageOptions.defaultIfEmpty(companyJpgUrl);
                ImageLoader.getInstance().displayImage(companyJpg, ivAdd);
                // Removing ivAdd's listener stops taps on the shown image from reopening the
                // picker, leaving tvReUpload as the way to replace it.
                ivAdd.setOnClickListener(null);
            }
        });
    }

    /**
     * Target file for the camera capture. It is set when the camera option is chosen and read when
     * request code 1 returns.
     */
    private File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the camera capture started in onClick and uploads the file written to
        // photoFile. Request code 2 is the gallery pick and needs a content URI in data.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            new OssUploader().upload(photoFile.getAbsolutePath(), 2,
                    "business_license", uploadCallback);
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked URI is turned into a file path before being handed to the uploader.
            String imagePath = UriUtils.getPath(context, data.getData());
            new OssUploader().upload(imagePath, 2,
                    "business_license", uploadCallback);
        }
    }

    @OnClick({R.id.rlLeft, R.id.ivAdd, R.id.tvSubmitToVerify, R.id.tvReUpload, R.id.tvSendSms})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlLeft) {
            finish();

        }
        // This gate uses the card's verified value, not the loaded company's. Any non-zero value
        // ignores the photo and submit clicks.
        if (cardInfo.getVerified() != 0) {
            return;
        }
        if (id == R.id.ivAdd || id == R.id.tvReUpload) {
            InvoiceTopSelectPicPop topSelectPicPop = new InvoiceTopSelectPicPop(context, new InvoiceTopSelectPicPop.ClickResultListener() {
                @Override
                public void ClickResult(int click) {
                    // Popup choice 0 starts the camera with request code 1, and choice 1 starts
                    // the gallery picker with request code 2. Both results arrive in
                    // onActivityResult.
                    if (click == 0) {
                        //拍照
                        photoFile = new File(ImageOptions.getCacheDirectory(), System.currentTimeMillis() + "invoiceTopLogo.png");
                        Intent intentFromCapture = new Intent();
                        intentFromCapture = IntentUtils.getCameraIntent(intentFromCapture, photoFile, CertifyCompanyActivity.this.context);
                        startActivityForResult(intentFromCapture, 1);
                    } else if (click == 1) {
                        startActivityForResult(IntentUtils.getPickImageIntent(new Intent()), 2);
                    }
                }
            });
            // rlLeft only supplies the window to attach the popup, which is shown at the bottom of
            // the screen.
            topSelectPicPop.showAtLocation(rlLeft, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.tvSubmitToVerify) {
            //提交认证信息
            ReqCertifyCompany reqCertifyCompany = new ReqCertifyCompany();
            // The request collects the current form values and uploaded image URL. The phone and
            // SMS code are also passed separately to certifyCompany.
            reqCertifyCompany.setCardId(cardInfo.getCardId());
            reqCertifyCompany.setName(nameItem.getRightEditText());
            reqCertifyCompany.setJob(jobItem.getRightEditText());
            reqCertifyCompany.setPhone(etPhone.getText().toString());
            reqCertifyCompany.setCompany_jpg(companyJpgUrl);

            ((CertifyCompanyPresenter) presenter).certifyCompany(cardInfo.getCardId(),
                    etPhone.getText().toString(), smsCodeItem.getRightEditText(), reqCertifyCompany);
        }
    }


    /**
     * Cancelling the timer stops further ticks, and their toasts, after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(smsTimer != null) {
            smsTimer.cancel();
        }
    }
}
