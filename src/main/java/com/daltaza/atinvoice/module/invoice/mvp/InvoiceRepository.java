/*
 * Sends the invoice screens' three requests, quick account by brief id, invoice detail and batch
 * delete, through ApiEndpoints and turns each ApiCallback result into the caller's callback. A
 * response counts as success only with code 10000; any other code goes to that request's own
 * onFailure with the server message, so callers see a single failure path. Only the quick account
 * request also shows a toast itself.
 */
package com.daltaza.atinvoice.module.invoice.mvp;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.BriefIdObject;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.InvoiceDetailRequest;
import com.daltaza.atinvoice.model.req.ReqIdsList;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderCallbacks;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceRepository implements InvoiceRepositoryContract {

    public void queryQuickAccountByBriefId(String briefId, QuickAccountCallback callback) {
        // The single brief id is wrapped in a one-element list inside ReqIdsList.
        ReqIdsList idsList = new ReqIdsList();
        BriefIdObject briefIdObject = new BriefIdObject();
        briefIdObject.setBriefId(briefId);
        List<BriefIdObject> briefIdObjectList = new ArrayList<>();
        briefIdObjectList.add(briefIdObject);
        idsList.setInvoiceResponses(briefIdObjectList);

        RequestParams params = new RequestParams();
        params.setData(idsList);

        ApiEndpoints.findInvoicesMongoBrief(params, new ApiCallback<BaseResponse<List<QuickAccount>>>() {
            @Override
            protected void onSuccess(int code, String msg, String jsonObject, BaseResponse<List<QuickAccount>> resp) {
                // Success also needs a non-empty data list, and only its first account is passed
                // on; an empty list is reported as a failure with the server's message.
                if (code == 10000 && resp != null && resp.getData() != null && resp.getData().size() > 0) {
                    QuickAccount account = resp.getData().get(0);
                    callback.onQuickAccountLoaded(account);
                } else {
                    onFailure(msg);
                }
            }

            // This failure path shows a toast through the application context.
            // QuickAccountCallback then receives onDataNotAvailable.
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(FeiKongBaoApplication.application, msg);
                callback.onDataNotAvailable(msg);
            }
        });
    }

    public void queryInvoiceDetail(String invoiceId, InvoiceDetailCallback callback) {
        InvoiceDetailRequest request = new InvoiceDetailRequest();
        // The invoice id travels both in the request body and as a separate argument to the
        // endpoint.
        request.setInvoiceId(invoiceId);
        RequestParams params = new RequestParams();
        params.setData(request);

        ApiEndpoints.getInvoiceDetail(request.getInvoiceId(), params, new ApiCallback<BaseResponse<InvoiceDto>>() {
            @Override
            protected void onSuccess(int code, String msg, String jsonObject, BaseResponse<InvoiceDto> resp) {
                if (code == 10000) {
                    // The response data is passed on as returned.
                    callback.onInvoiceLoaded(resp.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    /**
     * The list is sent as the request data without conversion, and the response's invoice list is
     * handed to onInvoicesDeleted.
     */
    public void deleteInvoices(List invoices, InvoiceFolderCallbacks.InvoiceListCallback callback) {
        RequestParams params = new RequestParams();
        params.setData(invoices);
        ApiEndpoints.deleteInvoices(params, new ApiCallback<BaseResponse<List<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int code, String msg, String jsonObject, BaseResponse<List<InvoiceDto>> resp) {
                if (code == 10000) {
                    callback.onInvoicesDeleted(resp.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

}
