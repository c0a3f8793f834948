/*
 * Shows a list of ways to bring electronic invoices into the app and handles a tap on each.
 * initView fills in the rows and the user's phone number, initListener makes this activity their
 * click handler, and onClick dispatches by view id: WeChat goes to ActivityResultHelper, the mail
 * row opens a MailDialog, Alipay starts an authorization task, and two rows only show a wait
 * message. A successful Alipay authorization sends its token to the server, and invoiceCallback
 * shows the reply as a toast. The back view reaches onClick through ImportActivity_ViewBinding
 * rather than initListener.
 */
package com.daltaza.atinvoice.module.home.importinvoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.OpenAuthTask;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;
import com.daltaza.atinvoice.view.businessview.ViewRightGo;
import com.daltaza.atinvoice.view.dialog.MailDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 电子发票导入
 */
public class ImportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound by ImportActivity_ViewBinding, which also sends its clicks to onClick through a
     * debounced listener.
     */
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Rows looked up by hand in initView, not by the binder; they stay null until initView has
     * run.
     */
    private ViewRightGo wechatItem, otherEmailItem;
    private LinearLayout emailItem;
    private ViewRightGo alipayItem;
    private ViewRightGo goudongItem;

    @Override
    public int getLayoutId() {
        return R.layout.import_activity;
    }

    /**
     * Holds the most recent authorization task; each Alipay tap replaces it with a new one.
     */
    private OpenAuthTask authTask;

    /**
     * Receives the outcome of the Alipay authorization. It logs the end code and memo. Only for
     * end code 9000 with a non-empty token does it send the token and the user's phone number to
     * the server.
     */
    private OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int endCode, String memo, Bundle bundle) {
            StringBuffer sb = new StringBuffer();
            // A failure, such as Alipay not being installed, comes with no bundle.
            for (String key : bundle == null ? new Bundle().keySet() : bundle.keySet()) {
                sb.append(String.format("", key, bundle.getString(key)));
            }
            FormatUtils.log("", (String.format(Locale.CHINA, "endCode=%d;memo=%s   ", endCode, memo) + "\n" + sb).toString());
            // 9000 表示授权成功
            if (endCode == 9000) {
                String token = bundle.getString("token");
                // An empty or missing token ends the flow silently, with no request and no toast.
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("invoiceToken", token);
                params.put("", SpUtils.getUserInfoOrEmpty().getTel());
                // The server's reply arrives in invoiceCallback, which shows its message.
                ApiEndpoints.setAlipayInvoiceStatus(params, invoiceCallback);
            }
        }
    };

    /**
     * Whether an Alipay app is installed to take the invoice authorization.
     */
    public static boolean isAlipayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Starts the Alipay invoice authorization against the online environment; the outcome comes
     * back later to authCallback, not as a return value.
     */
    public void startAlipayAuth(Activity activity) {
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        Map<String, String> bizParams = new HashMap<>();
        String serverRedirectUrl = null;
        // The redirect address is URL-encoded because it is nested as a query parameter inside the
        // url value; unencoded, its own ? and & would be read as part of the outer query.
        try {
            serverRedirectUrl = URLEncoder.encode("https://service.invoiceapp.example/alipay/setInvoiceStatus", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        bizParams.put("url", "/www/invoiceSelect.htm?scene=INVOICE_EXPENSE&einvMerchantId=YOUR_EINV_MERCHANT_ID&serverRedirectUrl=" + serverRedirectUrl);

        // A new task is made on every call and bound to the activity passed in.
        authTask = new OpenAuthTask(activity);
        authTask.execute("atpiao_android", OpenAuthTask.BizType.Invoice, bizParams, authCallback, true);
    }

    /**
     * Both outcomes show the message text given to the callback; the result and the extra data are
     * not read.
     */
    ApiCallback invoiceCallback = new ApiCallback<Object>() {
        @Override
        protected void onSuccess(int stateCode, String msg, String result, Object extraData) {
            ToastUtils.show(context, msg);
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.show(context, msg);
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.home_lable_invoice_import);

        // These lookups must come before initListener, which attaches click handlers to the same
        // fields and would meet null otherwise.
        wechatItem = (ViewRightGo) this.findViewById(R.id.wechat);
        otherEmailItem = (ViewRightGo) this.findViewById(R.id.otherEmail);
        emailItem = (LinearLayout) this.findViewById(R.id.email);
        alipayItem = (ViewRightGo) this.findViewById(R.id.alipay);
        goudongItem = (ViewRightGo) this.findViewById(R.id.goudong);

        wechatItem.setLeftText(R.string.import_wechat_invoice);
        wechatItem.setLeftDrawable(R.drawable.icon_import_wechat);
        otherEmailItem.setLeftText(R.string.import_other_emain);
        otherEmailItem.setLeftDrawable(R.drawable.icon_import_other_emain);
        alipayItem.setLeftText(R.string.import_alipay_invoice);
        alipayItem.setLeftDrawable(R.drawable.icon_import_alipay);
        goudongItem.setLeftText(R.string.import_goudong_invoice);
        goudongItem.setLeftDrawable(R.drawable.icon_import_goudong);


        TextView et_email = (TextView) this.findViewById(R.id.emailName);
        et_email.setText(SpUtils.getUserInfoOrEmpty().getTel() + "");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        wechatItem.setOnClickListener(this);
        otherEmailItem.setOnClickListener(this);
        alipayItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        goudongItem.setOnClickListener(this);
    }

    /**
     * Called by MailDialog when its action is clicked; passes the stored phone number to
     * ImageLoader.dial.
     */
    private MailDialog.ClickResultListener mailClickListener = new MailDialog.ClickResultListener() {
        @Override
        public void ClickResult() {
            ImageLoader.dial(ImportActivity.this, SpUtils.getUserInfoOrEmpty().getTel() + "");
        }
    };

    @OnClick
    @Override
    public void onClick(View v) {
        // rlLeft arrives here through the binding's debounced listener, and the other ids through
        // initListener; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.wechat:
                ActivityResultHelper.openWechatInvoice(this);
                break;
            case R.id.otherEmail:
                // This row and goudong do nothing else but show the wait string.
                ToastUtils.show(context, R.string.wait);
                break;
            case R.id.email:
                MailDialog dialog = new MailDialog(this, mailClickListener);
                dialog.show();
                break;
            case R.id.alipay:
                startAlipayAuth(this);
                break;
            case R.id.goudong:
                ToastUtils.show(context, R.string.wait);
                break;
        }
    }
}
