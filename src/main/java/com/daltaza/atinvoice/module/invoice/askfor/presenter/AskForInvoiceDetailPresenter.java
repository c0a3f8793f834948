/*
 * Loads one invoice request by the id in the starting intent, shows it, invites friends to it by
 * e-mail or WeChat, and finishes it on the server. parseIntent must run first. It sets askForId,
 * which invite and finishAskFor send, and starts the load that fills askForInvoice, which
 * requestFinish needs. Server replies are ignored once view is null, and a failure, including a
 * result code other than 10000, shows a toast.
 */
package com.daltaza.atinvoice.module.invoice.askfor.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.askfor.contract.AskForInvoiceDetailContract;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;

import javax.inject.Inject;

/**
 * One request for an invoice: loads it, invites more friends and finishes it.
 */
public class AskForInvoiceDetailPresenter extends BasePresenter<AskForInvoiceDetailContract.AskForInvoiceDetailView, Object> {

    /**
     * The extra naming the request to show.
     */
    public static final String INTENT_KEY_ASK_FOR_ID = "intent_key_ask_for_id";

    /**
     * Set by parseIntent and used by every later call.
     */
    private String askForId;
    /**
     * Null until the load succeeds; requestFinish does nothing while it is null.
     */
    private AskForInvoice askForInvoice;

    @Inject
    public AskForInvoiceDetailPresenter(AskForInvoiceDetailContract.AskForInvoiceDetailView view) {
        this.view = view;
    }

    /**
     * The WeChat mini-program card that invites friends to a request.
     */
    static String buildShareJson(Context context, String askForId) {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(ShareModel.SHARE_MINI_PROGRAM);
        shareModel.setTitle(context.getString(R.string.ask_for_invoice));
        // %1$s is replaced by the request id, so id abc gives
        // pages/askForInvoice/askForInvoice?id=abc.
        shareModel.setMiniProgramPath(String.format("pages/askForInvoice/askForInvoice?id=%1$s", askForId));
        // Serialized with Gson, so the share helper receives the ShareModel as a JSON string.
        return new Gson().toJson(shareModel);
    }

    public void parseIntent(Intent intent) {
        askForId = intent.getStringExtra(INTENT_KEY_ASK_FOR_ID);
        load();
    }

    private void load() {
        RequestParams params = new RequestParams();
        params.put("id", askForId);
        ApiClient.getAskForInvoice(params, new ApiCallback<BaseResponse<AskForInvoice>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<AskForInvoice> response) {
                // The view may be gone by the time the reply arrives; nothing is shown then.
                if (view == null) {
                    return;
                }
                // A code other than 10000, or no response, is routed to onFailure, which shows its
                // message as a toast.
                if (code != 10000 || response == null) {
                    onFailure(message);
                    return;
                }
                askForInvoice = response.getData();
                view.showInvoiceDetail(askForInvoice);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getContext(), errorMsg);
            }
        });
    }

    public void invite(boolean byEmail) {
        if (byEmail) {
            view.sendInviteEmail(askForId);
        } else {
            // WeChat sharing sends the mini-program card built by buildShareJson for askForId.
            WeChatShareHelper.share(view.getContext(), buildShareJson(view.getContext(), askForId));
        }
    }

    /**
     * Asks before finishing; a request with a WeCoin reward says the WeCoins will be handed out.
     */
    public void requestFinish() {
        if (askForInvoice == null) {
            return;
        }
        // awardFlag is true only for a positive reward: an amount of 5 gives true, 0 gives false.
        view.showFinishDialog(askForInvoice, askForInvoice.getMicrocoinAmount() > 0);
    }

    /**
     * Finishes the request and closes its page.
     */
    public void finishAskFor() {
        RequestParams params = new RequestParams();
        params.put("id", askForId);
        ApiClient.finishAskForInvoice(params, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<Object> response) {
                if (view == null) {
                    return;
                }
                // The page closes only after the server accepts the finish; otherwise it stays
                // open and a toast is shown.
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                view.closePage();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getContext(), errorMsg);
            }
        });
    }
}
