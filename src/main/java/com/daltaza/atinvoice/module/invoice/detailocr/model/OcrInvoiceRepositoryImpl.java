/*
 * Implements the repository by putting each request into a RequestParams body and calling the
 * matching ApiEndpoints method with an ApiCallback. Each ApiCallback treats result code 10000 as
 * success and hands the response to the caller's success method. Any other code is sent through
 * its own onFailure, so the caller's onDataNotAvailable is the one failure path. The only state is
 * the in-memory invoice, which callers read and replace through getInvoice and setInvoice and
 * which no network method touches.
 */
package com.daltaza.atinvoice.module.invoice.detailocr.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.BriefIdObject;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqExpenseStatus;
import com.daltaza.atinvoice.model.req.ReqIdsList;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceDetail;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OcrInvoiceRepositoryImpl implements OcrInvoiceRepository {

    /**
     * Starts as an empty invoice so getInvoice has something to return before any setInvoice call.
     */
    private OCRInvoice invoice = new OCRInvoice();

    @Override
    public OCRInvoice getInvoice() {
        // setInvoice accepts null, so an empty invoice is recreated here to keep getInvoice from
        // returning null.
        if (null == invoice) {
            invoice = new OCRInvoice();
        }
        return invoice;
    }

    @Override
    public void setInvoice(OCRInvoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public void saveInvoice(OCRInvoice ocrInvoice, SaveInvoiceCallback callback) {
        RequestParams requestParams = new RequestParams();
        // The invoice object itself is the body; the reply carries the saved OCRInvoice.
        requestParams.setBody(ocrInvoice);
        ApiEndpoints.createOcrInvoiceTicket(requestParams, new ApiCallback<BaseResponse<OCRInvoice>>() {

            @Override
            protected void onSuccess(int code, String message, String resultDesc, BaseResponse<OCRInvoice> response) {
                // Only code 10000 counts as success; any other code reuses onFailure, so the
                // caller sees the server's message through onDataNotAvailable.
                if (10000 == code) {
                    callback.onInvoiceSaved(response);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void updateExpenseStatus(ReqExpenseStatus request, ExpenseStatusCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setBody(request);
        ApiEndpoints.checkAndUpdateInvoiceApplyStatus(requestParams, new ApiCallback<BaseResponse<List<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int code, String message, String resultDesc, BaseResponse<List<InvoiceDto>> response) {
                if (10000 == code) {
                    callback.onExpenseStatusUpdated(response);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void fetchInvoiceDetail(ReqOCRInvoiceDetail request, InvoiceDetailCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setBody(request);
        // The reply's OCRInvoice is passed on as is; callers decide whether to keep it.
        ApiEndpoints.getInvoiceTicketInfo(requestParams, new ApiCallback<BaseResponse<OCRInvoice>>() {
            @Override
            protected void onSuccess(int code, String message, String resultDesc, BaseResponse<OCRInvoice> response) {
                if (10000 == code) {
                    callback.onInvoiceDetailLoaded(response);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void fetchBusinessStatus(String tel, BusinessCallback callback) {
        // Takes the phone number directly rather than a RequestParams body.
        ApiEndpoints.checkUser(tel, new ApiCallback<BaseResponse<BusinessResp>>() {
            @Override
            protected void onSuccess(int code, String message, String resultDesc, BaseResponse<BusinessResp> response) {
                if (10000 == code) {
                    callback.onBusinessLoaded(response);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void fetchQuickAccount(String brief, QuickAccountCallback callback) {
        // ReqIdsList carries a list, so the single brief id is wrapped in a one-element list of
        // BriefIdObject.
        ReqIdsList request = new ReqIdsList();
        BriefIdObject obj = new BriefIdObject();
        obj.setBriefId(brief);
        List<BriefIdObject> briefIds = new ArrayList<>();
        briefIds.add(obj);
        request.setInvoiceResponses(briefIds);
        RequestParams params = new RequestParams();
        params.setBody(request);
        ApiEndpoints.findInvoicesMongoBrief(params, new ApiCallback<BaseResponse<List<QuickAccount>>>() {

            @Override
            protected void onSuccess(int code, String message, String resultDesc, BaseResponse<List<QuickAccount>> response) {
                // Success needs code 10000 and a non-empty data list, and only the first account
                // is used. A reply with three accounts yields the first one, while an empty or
                // null list falls through to onFailure with the server message.
                if (10000 == code && response != null && response.getData() != null && response.getData().size() > 0) {
                    QuickAccount account = response.getData().get(0);
                    callback.onAccountLoaded(account);
                } else {
                    onFailure(message);
                }
            }

            // This failure path shows a toast itself and also calls the callback's
            // onDataNotAvailable.
            @Override
            public void onFailure(String message) {
                // Uses the application instance as the toast context, so no view context is needed
                // here.
                ToastUtils.show(FeiKongBaoApplication.instance, message);
                callback.onDataNotAvailable(message);
            }
        });
    }

    @Override
    public void deleteInvoices(List invoices, InvoiceListCallback callback) {
        RequestParams requestParams = new RequestParams();
        // The raw list is sent as the request body as given.
        requestParams.setBody(invoices);
        ApiEndpoints.deleteInvoices(requestParams, new ApiCallback<BaseResponse<List<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int code, String message, String resultDesc, BaseResponse<List<InvoiceDto>> response) {
                if (10000 == code) {
                    callback.onInvoicesLoaded(response);
                } else {
                    onFailure(message);
                }
            }

            // This overload forwards the response without checking a code; the four-argument
            // onSuccess above applies the 10000 check.
            @Override
            public void onSuccess(BaseResponse<List<InvoiceDto>> response) {
                callback.onInvoicesLoaded(response);
            }

            @Override
            public void onFailure(String message) {
                callback.onDataNotAvailable(message);
            }
        });
    }
}
