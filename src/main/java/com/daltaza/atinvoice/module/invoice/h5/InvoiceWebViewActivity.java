/*
 * Hosts a web page that checks one invoice and sends the page's result back to the calling screen.
 * onCreate reads the invoice passed in under "invoiceitem" and calls initWebView. initWebView
 * registers a JsHttpBridge as "invoiceJSHook" and sends message 1001, so the main-thread handler
 * loads the check page with the invoice's fields in its query. Bridge callbacks are posted onto
 * that handler: code 4 carries invoice JSON that buildInvoice merges into the invoice before it is
 * returned with RESULT_OK, code 5 carries a result text that reportVerifyResult may report to the
 * server, and other codes are passed back into the page through responseFromMobile. The handler
 * field is created in initWebView and used again by onDestroy, so initWebView must run first.
 */
package com.daltaza.atinvoice.module.invoice.h5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.InvoiceProductDto;
import com.daltaza.atinvoice.model.WebInvoiceDetail;
import com.daltaza.atinvoice.model.WebProductDetail;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.CheckInvoiceRequest;
import com.daltaza.atinvoice.model.req.ReqUpdateExpensesStatus;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.webview.WebViewHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class InvoiceWebViewActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    Handler handler;
    /**
     * Null when the caller passed no "invoiceitem" extra. It is read to build the check URL, then
     * filled in from the page's data and returned as the result.
     */
    private InvoiceDto invoice;
    private String tag2="InvoiceWebViewActivity";

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
    }

    /**
     * The steps run in a fixed order. The handler is created first because every bridge callback
     * posts to it, the bridge is registered next, and the page load comes last.
     */
    public void initWebView(){
        // Bound to the main looper because bridge callbacks arrive on the WebView's JavaScript
        // thread or on OkHttp worker threads, while the WebView, setResult and finish must be used
        // on the main thread.
        handler=new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                        try {
                            // With no invoice, the fixed base address loads with no query
                            // parameters.
                            String url="https://invoice-check.example/invoice2.aspx";
                            if (invoice != null) {
                                CheckInvoiceRequest checkInvoiceRequest = new CheckInvoiceRequest();
                                checkInvoiceRequest.setInvoiceAmount("" + invoice.getInvoiceAmount());
                                checkInvoiceRequest.setInvoiceCode(invoice.getInvoiceCode());
                                checkInvoiceRequest.setInvoiceDate(FormatUtils.formatDate(invoice.getInvoiceDate(), FormatUtils.REQUEST_DATE_FORMAT));
                                checkInvoiceRequest.setInvoiceNo(invoice.getInvoiceNo());
                                checkInvoiceRequest.setId(invoice.getId());
                                checkInvoiceRequest.setImportType(invoice.getSourceType());
                                // The attachment address is URL-encoded twice. For example, "a
                                // b/c" becomes "a+b%2Fc" and then "a%2Bb%252Fc".
                                if (!TextUtils.isEmpty(invoice.getAttachmentUrl())) {
                                    String encodeUrl = URLEncoder.encode(invoice.getAttachmentUrl(), "UTF-8");
                                    encodeUrl = URLEncoder.encode(encodeUrl, "UTF-8");
                                    checkInvoiceRequest.setAttachment(encodeUrl);
                                }
                                // Only the last six characters are sent, so "12345678901234567890"
                                // gives "567890". A null code, or one shorter than six characters,
                                // leaves the field unset.
                                if (invoice.getvCode() != null && invoice.getvCode().length() >= 6) {
                                    checkInvoiceRequest.setvCode(invoice.getvCode().substring(invoice.getvCode().length() - 6));
                                }
                                url = ApiEndpoints.buildGetUrl(checkInvoiceRequest, "https://invoice-check.example/invoice2.aspx");
                            }
                            FormatUtils.log(tag2, "url: " + url);
                            webView.loadUrl(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(InvoiceWebViewActivity.this, R.string.fuwuyichangshaohouzaishi, Toast.LENGTH_LONG).show();
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        webView= (WebView) findViewById(R.id.webView);
        WebViewHelper.setupWebView(this, webView, findViewById(R.id.loading),
            true);
        JsHttpBridge bridge=new JsHttpBridge(this.getApplicationContext());
        bridge.setListener(new JsHttpBridge.JsBridgeCallback() {
            @Override
            public void onTextResponse(String response) {

            }

            @Override
            public void onCall(String response, int code) {
                // Each callback body is posted to the handler so that it runs on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FormatUtils.log(tag2, "onJsCall: " + response);
                        // Code 4 ends the screen with the merged invoice, and "isCheck" set to
                        // true tells the caller the result came from the check page.
                        if(code==4) {
                            Intent intent = new Intent();
                            WebInvoiceDetail webInvoiceDetail = new Gson().fromJson(response, WebInvoiceDetail.class);
                            buildInvoice(webInvoiceDetail);
                            intent.putExtra("invoiceitem", invoice);
                            intent.putExtra("isCheck", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else if(code==5){
                            reportVerifyResult(response);
                        }else {
                            try {
                                // The response is Base64-encoded so that quotes or backslashes in
                                // it cannot end the single-quoted JavaScript literal early.
                                String encodeResponse= Base64.encodeToString(response.getBytes("UTF-8"), Base64.DEFAULT);
                                FormatUtils.log(tag2, "encodeResponse: " + encodeResponse);
                                String url="javascript:responseFromMobile('"+encodeResponse+"',"+code+")";
                                webView.loadUrl(url);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onReply(String response, int code) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String url="javascript:responseFromMobile("+new Gson().toJson(response).replace("%","\\u0025")+","+code+")";
                        webView.loadUrl(url);
                    }
                });
            }
        });
        // The page calls the bridge through this global name, so it must match the name the page
        // script uses.
        webView.addJavascriptInterface(bridge,"invoiceJSHook");
        // The load is sent as a message, not made directly, so it runs on the handler after
        // onCreate has finished and the interface is registered.
        handler.sendEmptyMessage(1001);
    }

    /**
     * Merges the page's invoice JSON into the invoice field, creating the field if it is null. The
     * caller reads the field rather than the return value. Each amount is parsed only when it is
     * non-empty, so "12.50" becomes 12.5 and an empty value keeps the earlier amount.
     */
    private InvoiceDto buildInvoice(WebInvoiceDetail webInvoiceDetail) {
        if (invoice==null) {
            invoice = new InvoiceDto();
        }
        if((!TextUtils.isEmpty(webInvoiceDetail.getInvoiceAmount()))) {
            invoice.setInvoiceAmount(Double.valueOf(webInvoiceDetail.getInvoiceAmount()));
        }
        invoice.setBuyerAccountBank(webInvoiceDetail.getBuyerAccountBank());
        invoice.setBuyerAddressPhone(webInvoiceDetail.getBuyerAddressPhone());
        invoice.setBuyerName(webInvoiceDetail.getBuyerCompanyName());
        invoice.setBuyerTaxCode(webInvoiceDetail.getBuyerCompanyTaxCode());
        invoice.setInvoiceCategory(webInvoiceDetail.getInvoiceCategory());
        invoice.setInvoiceCode(webInvoiceDetail.getInvoiceCode());
        String date = webInvoiceDetail.getInvoiceDate();
        // Whatever FormatUtils.parseDate returns for the page's date is stored in its string form,
        // produced by the concatenation.
        invoice.setInvoiceDate(FormatUtils.parseDate(date, FormatUtils.WEB_DATE_FORMAT)+"");
        invoice.setInvoiceNo(webInvoiceDetail.getInvoiceNo());
        invoice.setArea(webInvoiceDetail.getArea());

        // The product list is replaced only when the page sends at least one product. Otherwise
        // the invoice keeps the products it already had.
        if(webInvoiceDetail.getProductDetailList()!=null && webInvoiceDetail.getProductDetailList().size()>0){
            List<InvoiceProductDto> products=new ArrayList<>();
            for(WebProductDetail webProductDetail:webInvoiceDetail.getProductDetailList()){
                InvoiceProductDto invoiceProductDto=new InvoiceProductDto();
                if((!TextUtils.isEmpty(webProductDetail.getProductAmount()))) {
                    invoiceProductDto.setAmount(Double.valueOf(webProductDetail.getProductAmount()));
                }
                invoiceProductDto.setName(webProductDetail.getProductName());
                invoiceProductDto.setPrice(FormatUtils.parsePrice(webProductDetail.getProductPrice()));
                invoiceProductDto.setQuantity(webProductDetail.getProductCount());
                invoiceProductDto.setTaxAmount(webProductDetail.getProductTaxAmount());
                // The percent sign is stripped, so "13%" is stored as "13".
                invoiceProductDto.setTaxRate(webProductDetail.getProductTaxRate().replace("%",""));
                invoiceProductDto.setUnit(webProductDetail.getProductUnit());
                products.add(invoiceProductDto);
            }
            invoice.setInvoiceProductDtos(products);
        }
        invoice.setvCode(webInvoiceDetail.getvCode());
        invoice.setSalerAccountBank(webInvoiceDetail.getSellerAccountBank());
        invoice.setSalerAddressPhone(webInvoiceDetail.getSellerCompanyAddressPhone());
        invoice.setSalerName(webInvoiceDetail.getSellerCompanyName());
        invoice.setSalerTaxCode(webInvoiceDetail.getSellerCompanyTaxCode());
        if(!TextUtils.isEmpty(webInvoiceDetail.getInvoiceSummaryAmount())) {
            invoice.setInvoiceSummaryAmount(Double.valueOf(webInvoiceDetail.getInvoiceSummaryAmount()));
        }
        if(!TextUtils.isEmpty(webInvoiceDetail.getTaxAmount())) {
            invoice.setTaxAmount(Double.valueOf(webInvoiceDetail.getTaxAmount()));
        }
        // Every invoice merged here gets valid state 1, whatever it held before.
        invoice.setValidState(1);

        return invoice;
    }


    private void reportVerifyResult(String response) {
        // These two verification-code texts end the method without a server call.
        if(TextUtils.equals(getString(R.string.verification_code_invalid),response)||
            TextUtils.equals(getString(R.string.verification_code_fail),response)){
            return;
        }
        // Only an invoice that already exists is updated. A new invoice returned through code 4 is
        // not.
        if(invoice!=null && invoice.isInvoiceExisted()){
            ReqUpdateExpensesStatus reqUpdateExpensesStatus=new ReqUpdateExpensesStatus();
            int invoiceId=0;
            // A numeric id such as "42" gives 42. A non-numeric or null id is caught and leaves 0.
            try {
                invoiceId=Integer.valueOf(invoice.getId());
            }catch (Exception e){
                e.printStackTrace();
            }
            reqUpdateExpensesStatus.setId(invoiceId);
            int validState=-1;
            // The page's result text is matched against string resources to choose the state: 3, 4
            // or 2 for the three matched texts, and 5 for any other text.
            if(TextUtils.equals(response,getString(R.string.no_this_invoice))){
                //不是此发票
                validState=3;
            }else if(TextUtils.equals(response,getString(R.string.check_result_inconsistent))){
                //稽核不一致
                validState=4;
            }else if(TextUtils.equals(response,getString(R.string.check_over_limit))){
                //稽核超限
                validState=2;
            }else {
                //稽核失败
                validState=5;
            }
            reqUpdateExpensesStatus.setValidState(validState);
            RequestParams params = new RequestParams();
            params.setData(reqUpdateExpensesStatus);
            // Both callbacks are empty, so the screen does not react to the update's outcome.
            ApiEndpoints.updateInvoiceValidState(params, new ApiCallback<BaseResponse>() {
                @Override
                public void onFailure(String error) {

                }

                @Override
                protected void onSuccess(int code, String desc, String url, BaseResponse object) {

                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ib_right){
            Intent intent=new Intent();
            intent.setClass(this, QrProblemActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_fuwuxieyi);
        setTitle(R.string.add_invoice);
        getRightIconButton().setVisibility(View.VISIBLE);
        getRightIconButton().setImageResource(R.drawable.problem);
        getRightIconButton().setOnClickListener(this);
        // This can be null, and both the URL builder and buildInvoice handle that case.
        invoice= (InvoiceDto) getIntent().getSerializableExtra("invoiceitem");

        // Called after setContentView, because initWebView looks up the WebView and loading views.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending load or posted bridge callbacks so that none of them touch the WebView
        // or call finish after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView timers are paused and resumed for every WebView in the process, not only
            // this one.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }
}
