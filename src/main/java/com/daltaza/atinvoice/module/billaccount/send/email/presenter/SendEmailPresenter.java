package com.daltaza.atinvoice.module.billaccount.send.email.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.PdfImg;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqIdsList;
import com.daltaza.atinvoice.module.billaccount.send.email.SendEmailContract;
import com.daltaza.atinvoice.module.billaccount.send.email.model.SendEmailModel;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

/**
 * Loads the PDF page images to send, either for one application or for a list of invoices, and
 * keeps the returned PDF file.
 */
public class SendEmailPresenter extends BasePresenter<SendEmailContract.View2, SendEmailContract.Presenter> {
    private String applyId;
    private String applicant;
    private String pdfFile;
    private String createTime;
    private List<String> invoiceIds;

    public SendEmailPresenter(SendEmailContract.View2 view, SendEmailModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * An empty or missing apply_id switches to loading by the invoice_id_list extra.
     */
    public void initData(Bundle intent) {
        applyId = intent.getString("apply_id");
        applicant = intent.getString("applicant");
        createTime = intent.getString("create_time");
        invoiceIds = (List<String>) intent.getSerializable("invoice_id_list");

        if (TextUtils.isEmpty(applyId)) {
            loadByInvoiceIds();
        } else {
            loadByApplyId();
        }
    }

    /**
     * Success needs code 10000 and non-null data. Anything else goes to the callback's onFailure
     * with the server message.
     */
    private void handleResponse(int code, String message, BaseResponse<PdfImg> response, ApiCallback callback) {
        if (code == 10000 && response != null && response.getData() != null) {
            // With no view attached the result is dropped, and pdfFile stays unset.
            if (view == null) {
                return;
            }
            view.dismissProcess();
            // pdfFile is set only here, so getPdfFile2 returns null until a load succeeds.
            pdfFile = response.getData().getPdfFile();
            view.showImages(response.getData().getPdfPngs());
        } else {
            callback.onFailure(message);
        }
    }

    private void handleFailure(String message) {
        if (view == null) {
            return;
        }
        view.dismissProcess();
        ToastUtils.show(view.getContext(), message);
        // Null clears the pages; the adapter shows zero rows for a null list.
        view.showImages(null);
    }

    public void loadByApplyId() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.APPLY_ID, applyId);
        view.showProcess();
        ApiEndpoints.convertPdfToImg(params, new ApiCallback<BaseResponse<PdfImg>>() {
            @Override
            protected void onSuccess(int statusCode, String message, String result, BaseResponse<PdfImg> response) {
                // Passing this lets handleResponse send a bad code to the same onFailure.
                handleResponse(statusCode, message, response, this);
            }

            @Override
            public void onFailure(String message) {
                handleFailure(message);
            }
        });
    }

    public void loadByInvoiceIds() {
        RequestParams params = new RequestParams();
        ReqIdsList idsList = new ReqIdsList();
        idsList.setIds(invoiceIds);
        params.setBody(idsList);
        ApiEndpoints.createPdfFromInvoices(params, new ApiCallback<BaseResponse<PdfImg>>() {
            @Override
            protected void onSuccess(int statusCode, String message, String result, BaseResponse<PdfImg> response) {
                handleResponse(statusCode, message, response, this);
            }

            @Override
            public void onFailure(String message) {
                handleFailure(message);
            }
        });
    }


    public String getApplyId() {
        return applyId;
    }

    public String getPdfFile2() {
        return pdfFile;
    }

}
