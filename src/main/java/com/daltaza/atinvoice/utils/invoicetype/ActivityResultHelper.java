package com.daltaza.atinvoice.utils.invoicetype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.req.WechatRequest;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.WxPayPreParamsResp;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

/**
 * Results shared by the screens that start the invoice scanner (request 2004) or the web check
 * (request 2010), plus the WeChat entry points.
 */
public class ActivityResultHelper {

    /**
     * Handles the results of requests 2004 and 2010 and returns true for them; any other request
     * is left to the caller and gives false. The context must be an Activity.
     * <p>
     * 2004: a scanned invoice QR code opens the check form filled from it; the scanner's buttons
     * open the empty form (9001), WeChat (9003) or the import screen for Alipay (9004).
     * 2010: the checked invoice opens in the detail screen.
     */
    public static boolean handleResult(Context context, int requestCode, int resultCode, Intent data) {
        Activity activity = (Activity) context;
        if (requestCode == 2004) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("invoice_result") != null) {
                InvoiceDto invoice = parseInvoiceQrCode(data.getStringExtra("invoice_result"));
                if (invoice == null) {
                    ToastUtils.show(activity, R.string.wuxiaoerweima);
                } else {
                    IntentNavigator.openInvoiceContainer(activity, invoice);
                }
            } else if (resultCode == 9001) {
                IntentNavigator.openInvoiceContainer(activity, null);
            } else if (resultCode == 9003) {
                startWechat(activity);
            } else if (resultCode == 9004) {
                activity.startActivity(new Intent(activity, ImportActivity.class));
            }
            return true;
        }
        if (requestCode == 2010) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                InvoiceDto invoice = (InvoiceDto) data.getSerializableExtra("invoiceitem");
                if (invoice != null) {
                    IntentNavigator.openInvoiceDetail(invoice, activity, data.getBooleanExtra("isCheck", true));
                }
            }
            return true;
        }
        return false;
    }

    public static boolean handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        return handleResult(context, requestCode, resultCode, data);
    }

    /**
     * Reads the comma separated QR code printed on VAT invoices: version, type, code, number,
     * amount without tax, date (yyyyMMdd), check code, ... Text with fewer than six fields gives
     * null.
     */
    static InvoiceDto parseInvoiceQrCode(String text) {
        String[] fields = text.split(",", -1);
        if (fields.length < 6) {
            return null;
        }
        InvoiceDto invoice = new InvoiceDto();
        invoice.setInvoiceCode(fields[2]);
        invoice.setInvoiceNo(fields[3]);
        if (fields[4].length() > 0) {
            try {
                invoice.setInvoiceAmount(Double.valueOf(fields[4]));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        invoice.setInvoiceDate(FormatUtils.convertDate(fields[5], FormatUtils.COMPACT_DATE_FORMAT, FormatUtils.DATE_FORMAT));
        if (fields.length > 6) {
            invoice.setvCode(fields[6]);
        }
        invoice.setInvoiceCategory(FormatUtils.getCategoryByCode(fields[2]));
        return invoice;
    }

    private static IWXAPI createWxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api;
    }

    /**
     * Opens WeChat, whose card package holds the invoices to import; without WeChat the user is
     * told so.
     */
    public static void startWechat(Context context) {
        IWXAPI api = createWxApi(context);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, R.string.nowechat);
            return;
        }
        api.openWXApp();
    }

    /**
     * Opens WeChat's card package for the user to pick invoices to import. The request is signed
     * with the server's wx_card ticket: the SHA1 of the sorted ticket, app id, time stamp, nonce
     * and card type, as WeChat's card API asks. Without WeChat the user is told so.
     */
    public static void openWechatInvoice(final Activity activity) {
        final IWXAPI api = createWxApi(activity);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, R.string.nowechat);
            return;
        }
        ApiEndpoints.getWxCardTicket(new ApiCallback<BaseResponse<WechatRequest>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<WechatRequest> response) {
                if (code != 10000 || response == null || response.getData() == null) {
                    onFailure(message);
                    return;
                }
                ChooseCardFromWXCardPackage.Req req = new ChooseCardFromWXCardPackage.Req();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.cardType = "INVOICE";
                req.canMultiSelect = "1";
                req.signType = "SHA1";
                req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                req.nonceStr = UUID.randomUUID().toString().replace("-", "");
                String[] values = {response.getData().getTicket(), req.appId, req.timeStamp, req.nonceStr, req.cardType};
                Arrays.sort(values);
                try {
                    StringBuilder sign = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("SHA-1").digest(TextUtils.join("", values).getBytes("UTF-8"))) {
                        sign.append(String.format("%02x", b));
                    }
                    req.cardSign = sign.toString();
                } catch (Exception e) {
                    onFailure(e.getMessage());
                    return;
                }
                api.sendReq(req);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(activity, errorMsg);
            }
        });
    }

    /**
     * Starts WeChat Pay with the parameters of the server's pre-order.
     */
    public static void startWxPay(Context context, WxPayPreParamsResp params) {
        PayReq req = new PayReq();
        req.appId = params.getAppId();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepay_id();
        req.packageValue = params.getPackage1();
        req.nonceStr = params.getNonceStr();
        req.timeStamp = params.getTimeStamp();
        req.sign = params.getSign();
        req.signType = params.getSignType();
        createWxApi(context).sendReq(req);
    }
}
