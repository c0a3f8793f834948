/*
 * Shows the user's company membership and runs the join flow: scan a company QR code, submit a
 * join request with a remark, wait for approval, then view the company QR code or leave the
 * company. The screen starts either from a message passed in the intent, which supplies company
 * JSON, a remark and a status, or, with no message, by asking the presenter for the membership by
 * the stored phone number. Presenter results arrive through the View2 callbacks, which post to the
 * UI thread and call a show* method. Every show* method routes through showStatus to pick the
 * visible panel. businessResp is the shared state those methods read, so its data must be set
 * before any of them runs.
 */
package com.daltaza.atinvoice.module.me.business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.Business;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.JoinBusinessRequest;
import com.daltaza.atinvoice.model.req.ReqGetQRCodePic;
import com.daltaza.atinvoice.model.resp.BusinessQRCodeResp;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.common.ImageUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.popupwindow.SignOutBusinessPop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Acts both as the click listener for the scan, join and right-menu buttons and as the view side
 * of the business contract.
 */
public class BusinessActivity extends BaseActivity implements View.OnClickListener,BusinessContract.View2 {


    @FieldValue(value = R.id.ivBusiness)
    private ImageView businessLogo;
    @FieldValue(value = R.id.tvBusinessTip)
    private TextView businessName;
    @FieldValue(value = R.id.tvScan)
    private TextView scanButton;

    @FieldValue(value = R.id.tvJoinBusiness)
    private TextView joinButton;

    @FieldValue(value = R.id.tvWaitingTip)
    private TextView waitingTip;

    @FieldValue(value = R.id.llJoinBusinessSuccessPage)
    private LinearLayout joinSuccessLayout;

    @FieldValue(value = R.id.tvJob)
    private TextView jobText;
    @FieldValue(value = R.id.ivQRCode)
    private ImageView qrCodeImage;

    @FieldValue(value = R.id.tvRefuseBusiness)
    private TextView refuseBusinessText;

    @FieldValue(value = R.id.tvRefuseReason)
    private TextView refuseReasonText;


    @FieldValue(value = R.id.llBusinessRefuse)
    private LinearLayout refuseLayout;

    /**
     * Assigned in initListeners from the remark layout inflated into joinDialog, so
     * joinClickListener can only read it after initListeners has run.
     */
    private EditText remarkEdit;

    /**
     * signOutDialog is reused for the sign-out confirmation, the signed-out notice and the
     * submitted notice, so each use sets its title, message and positive button again before show.
     */
    private IOSDialog signOutDialog,joinDialog;

    private BusinessContract.Presenter presenter;

    private SignOutBusinessPop signOutPop;

    int permissionRequestCode = 801;

    private int businessStatus = 0;

    private Message message;

    /**
     * Replaced by presenter results, by a scanned QR code, or filled from the intent message; the
     * show* methods call getData() on it and use the result directly.
     */
    private BusinessResp businessResp = new BusinessResp();


    /**
     * Builds the join request from the stored user name and phone plus the company id of the
     * business on screen; an empty remark shows a toast and returns before the presenter or
     * dismiss is called.
     */
    private DialogInterface.OnClickListener joinClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String remark = remarkEdit.getText().toString();
            if(TextUtils.isEmpty(remark)){
                ToastUtils.show(activity,getString(R.string.input_need_to_be_not_empty));
                return;
            }
            JoinBusinessRequest request = new JoinBusinessRequest();
            request.setUsername(SpUtils.getUserInfoOrEmpty().getName());
            request.setUsernumber(SpUtils.getUserInfoOrEmpty().getTel());
            request.setOrgid(businessResp.getData().getCompanyId());
            request.setRemark(remarkEdit.getText().toString());
            presenter.joinBusiness(request);
            joinDialog.dismiss();
        }
    };


    /**
     * Runs when the sign-out popup is tapped: it asks for confirmation, where OK runs
     * signOutConfirmListener and Cancel has no listener.
     */
    private SignOutBusinessPop.ClickResultListener signOutClickListener = new SignOutBusinessPop.ClickResultListener() {
        @Override
        public void ClickResult() {
            signOutDialog.setTitle(getString(R.string.izhuo_lable_prompt));
            signOutDialog.setMessage(getString(R.string.be_sure_to_sign_out_business));
            signOutDialog.setPositiveButton(getString(R.string.izhuo_lable_sure), signOutConfirmListener);
            signOutDialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
            signOutDialog.show();

        }
    };

    private DialogInterface.OnClickListener signOutConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The presenter reads the phone number itself; the outcome comes back through
            // onSignOut.
            presenter.signOut();
            signOutDialog.dismiss();
        }
    };


    /**
     * Reads query parameters from a scanned link, e.g. 'x?a=1&b=%20' gives a→'1' and b→' '; only
     * the org id, org name and logo keys are copied into the result, other keys are ignored.
     */
    private BusinessQRCodeResp parseQRCode(String code){
        BusinessQRCodeResp resp = new BusinessQRCodeResp();
        // With no '?', indexOf gives -1, so the substring starts at 0 and the whole text is parsed
        // as parameters.
        code = code.substring(code.indexOf("?")+1);
        String[] params = code.split("&");
        for(String p:params){
            // A pair such as 'a=b=c' splits into three parts and only 'b' is kept; a pair with no
            // '=' gets an empty value.
            String[] ps = p.split("=");
            String value = "";
            try {
                value = URLDecoder.decode(ps.length > 1 ? ps[1] : "","UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(TextUtils.equals(ps[0], ApiConstants.ResponseKeys.KEY_ORG_ID)){
                resp.setOrgid(value);
            }

            if(TextUtils.equals(ps[0], ApiConstants.ResponseKeys.KEY_ORG_NAME)){
                resp.setOrgname(value);
            }

            if(TextUtils.equals(ps[0], ApiConstants.ResponseKeys.KEY_LOGO)){
                resp.setLogo(value);
            }
        }

        return resp;
    }


    /**
     * Maps a display state to exactly one visible panel: 0 scan button, 1 waiting tip, 2 joined
     * page plus the right menu icon, 3 refusal page, 4 join button after a scan. Server statuses
     * are translated to these in onBusinessLoaded.
     */
    private void showStatus(int status){
        scanButton.setVisibility(status == 0?View.VISIBLE:View.GONE);
        joinButton.setVisibility(status==4?View.VISIBLE:View.GONE);
        waitingTip.setVisibility(status==1?View.VISIBLE:View.GONE);
        joinSuccessLayout.setVisibility(status==2?View.VISIBLE:View.GONE);
        refuseLayout.setVisibility(status==3?View.VISIBLE:View.GONE);
        getRightIconButton().setVisibility(status == 2?View.VISIBLE:View.GONE);
    }

    /**
     * Falls back to a default logo through ImageOptions.defaultIfEmpty when the URL is empty, and
     * Universal Image Loader loads the image asynchronously into the view.
     */
    private void showBusiness(Business business){
        businessName.setText(business.getCompanyName());
        String logoUrl = ImageOptions.defaultIfEmpty(business.getLogoUrl());
        ImageLoader.getInstance().displayImage(logoUrl,businessLogo);
    }

    /**
     * Shows the local placeholder logo and the no-business text rather than any company held in
     * businessResp.
     */
    private void showNoBusiness(){
        showStatus(0);
        Business business = businessResp.getData();
        businessLogo.setImageResource(R.drawable.business);
        businessName.setText(getString(R.string.no_business));
    }

    /**
     * Used right after a valid scan: shows the scanned company with the join button, which opens
     * joinDialog.
     */
    private void showJoinSuccess(){
        showStatus(4);
        Business business = businessResp.getData();
        showBusiness(business);
    }


    /**
     * Shows the pending-approval tip under the company the request was sent for.
     */
    private void showSubmitted(){
        showStatus(1);
        Business business = businessResp.getData();
        showBusiness(business);
    }

    /**
     * Shows the joined page with the remark as job text, then requests the company QR code by
     * company id; the image arrives later through onQRCodeLoaded.
     */
    private void showQRCode(){
        showStatus(2);
        Business business = businessResp.getData();
        showBusiness(business);
        jobText.setText(businessResp.getRemark());
        ReqGetQRCodePic req = new ReqGetQRCodePic();
        req.setOrgid(business.getCompanyId());
        presenter.getQRCode(req);
    }

    /**
     * Builds the refusal sentence from the business_refuse format and colors the first occurrence
     * of the company name; a missing name becomes '', so indexOf gives 0 and the span covers zero
     * characters.
     */
    private void showRefused(){
        showStatus(3);
        Business business = businessResp.getData();
        String companyName = TextUtils.isEmpty(business.getCompanyName())?"":business.getCompanyName();
        String l = String.format(getString(R.string.business_refuse),companyName);
        SpannableString ss=new SpannableString(l);
        ss.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent_text_color)), //设置字体颜色
                l.indexOf(companyName), //设置开始应用颜色的字符位置
                l.indexOf(companyName)+companyName.length(), //设置结束应用颜色的字符位置
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置属性
        refuseBusinessText.setText(ss);
        refuseReasonText.setText(businessResp.getRemark());


    }

    /**
     * Posts to the UI thread before touching views, shows a notice with only an OK button, and
     * switches to the no-business state when OK is pressed.
     */
    @Override
    public void onSignOut(Business business) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signOutDialog.setTitle(getString(R.string.izhuo_lable_prompt));
                signOutDialog.setMessage(getString(R.string.tip_signed_out));
                signOutDialog.setPositiveButton(getString(R.string.izhuo_lable_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showNoBusiness();
                        signOutDialog.dismiss();
                    }
                });
                signOutDialog.mBtnNegative.setVisibility(View.GONE);
                signOutDialog.show();
            }
        });
    }

    @Override
    public void onJoinResult(final BaseResponse<Integer> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a data value of exactly 1 counts as submitted; any other value, null
                // included, shows the server message as a toast. Comparing with
                // Integer.valueOf(1).equals avoids unboxing a null.
                if (Integer.valueOf(1).equals(response.getData())) {
                    signOutDialog.setTitle(getString(R.string.izhuo_lable_prompt));
                    signOutDialog.setMessage(getString(R.string.tip_submitted));
                    signOutDialog.setPositiveButton(getString(R.string.izhuo_lable_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showSubmitted();
                            signOutDialog.dismiss();
                        }
                    });
                    signOutDialog.show();
                } else {
                    ToastUtils.show(activity, response.getMsg());
                }
            }
        });

    }

    @Override
    public void onBusinessLoaded(final BusinessResp response) {
        // Stored before posting to the UI thread so the show* methods called inside the Runnable
        // read this response.
        businessResp = response;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Server status 0 and 3 both lead to the scan state, 1 to the waiting tip and 2 to
                // the joined page; any other status leaves the screen as it was.
                switch (response.getStatus()){
                    case 0:
                    case 3:
                        showNoBusiness();
                        break;
                    case 1:
                        showSubmitted();
                        break;
                    case 2:
                        showQRCode();
                        break;

                }
            }
        });

    }

    /**
     * The string is decoded as Base64 image data, not loaded as a URL; if decoding gives no
     * bitmap, the QR image is left unchanged.
     */
    @Override
    public void onQRCodeLoaded(final String qrCodeUrl) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                Bitmap bitmap = ImageUtils.decodeBase64ToBitmap(qrCodeUrl);
                if (null == bitmap) {
                    return;
                }
                //适配方式
                Bitmap bm2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                // createScaledBitmap can return the source itself when it is already 150×150, so
                // the source is recycled only when a new bitmap was made.
                if (bm2 != bitmap) {
                    bitmap.recycle();
                }
                qrCodeImage.setImageBitmap(bm2);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before showQRCode below, which calls presenter.getQRCode.
        presenter = new BusinessPresenterImpl(this);
        // Defaults to 0 when the extra is missing, which matches neither branch below and leaves
        // the layout's default panels.
        int status = getIntent().getIntExtra("intent_business_status",0);
        message = (Message)getIntent().getSerializableExtra("intent_business_message");
        if(message != null){
            Gson gson = new Gson();
            // With a message, the company comes from the message content JSON and the remark from
            // the message itself; status 2 shows the joined page and 3 the refusal.
            Business business = gson.fromJson(message.getMessageContentObj().getMessageContent(),Business.class);
            businessResp.setData(business);
            businessResp.setRemark(message.getRemark());
            if(status == 2){
                showQRCode();
            }else if(status == 3){
                showRefused();
            }

        }

        getTitleTextView().setText(R.string.business_info);
        getRightIconButton().setBackgroundResource(R.drawable.dot_menu);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // Without a message the membership is fetched by phone number; with one, the right menu
        // icon is hidden, overriding what showStatus(2) may have set.
        if(message == null){
            presenter.getBusiness(SpUtils.getUserInfoOrEmpty().getTel());
        }else {
            getRightIconButton().setVisibility(View.GONE);
        }
        signOutPop = new SignOutBusinessPop(this,signOutClickListener);

        // Both dialogs are built here; joinDialog hides its message text and hosts the inflated
        // remark layout inside fl_custom_view, from which remarkEdit is taken.
        signOutDialog = new IOSDialog(this);
        joinDialog = new IOSDialog(this);
        View view = joinDialog.getContentView();
        FrameLayout flCustomView = (FrameLayout) view.findViewById(R.id.fl_custom_view);
        View tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setVisibility(View.GONE);
        View remarkLayout = LayoutInflater.from(this).inflate(R.layout.business_remark_dialog,null);
        flCustomView.addView(remarkLayout);
        joinDialog.setTitle(R.string.business_remark);
        joinDialog.setContentView(view);
        joinDialog.setPositiveButton(R.string.btn_sure, joinClickListener);
        joinDialog.setNegativeButton(R.string.btn_cancel, null);
        remarkEdit = (EditText)remarkLayout.findViewById(R.id.etRemark);
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        scanButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        getRightIconButton().setOnClickListener(this);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
    }

    /**
     * Handles the scanner result for request 2014. The text must contain '?', '=', '&' and all
     * three key names anywhere in it, else a mismatch toast is shown; a match replaces
     * businessResp with one holding only the scanned company and shows the join button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2014:
                if (data != null) {
                    String code = data.getStringExtra("business_result");
                    if(!TextUtils.isEmpty(code)
                            && code.contains("?")
                            && code.contains("=")
                            && code.contains("&")
                            && code.contains(ApiConstants.ResponseKeys.KEY_ORG_ID)
                            && code.contains(ApiConstants.ResponseKeys.KEY_ORG_NAME)
                            && code.contains(ApiConstants.ResponseKeys.KEY_LOGO)) {
                        BusinessQRCodeResp qrCodeResp = parseQRCode(code);
                        businessResp = new BusinessResp();
                        Business business = new Business();
                        business.setCompanyId(qrCodeResp.getOrgid());
                        business.setCompanyName(qrCodeResp.getOrgname());
                        business.setLogoUrl(qrCodeResp.getLogo());
                        businessResp.setData(business);
                        showJoinSuccess();
                    }else
                        ToastUtils.show(activity, getString(R.string.qr_code_mismatched));

                }
                break;
        }
    }


    /**
     * Every click is passed to signOutPop first, then dispatched by id: scan opens the capture
     * screen with is_business set and request code 2014, which onActivityResult matches; the right
     * icon drops the sign-out popup below it.
     */
    @Override
    public void onClick(View v) {
        signOutPop.onClick(v);
        switch (v.getId()){
            case R.id.tvScan:
                Intent i = new Intent();
                i.setClass(this, MipcaActivityCapture.class);
                i.putExtra("is_business",true);
                startActivityForResult(i, 2014);
                break;
            case R.id.tvJoinBusiness:
                joinDialog.show();
                break;
            case R.id.ib_right:
                signOutPop.showAsDropDown(getRightIconButton());
                break;
        }
    }

    /**
     * After a request with code 801, opens the scanner the same way as the scan button, whatever
     * the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 801:
                Intent i = new Intent();
                i.setClass(this, MipcaActivityCapture.class);
                i.putExtra("is_business",true);
                startActivityForResult(i, 2014);
                break;
            default:
                break;
        }
    }

    /**
     * The presenter calls this from its constructor; the activity keeps the reference it assigned
     * in initData instead.
     */
    @Override
    public void setPresenter(Object presenter) {

    }
}
