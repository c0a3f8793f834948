/*
 * Wraps three invoice-check API calls and translates each raw ApiCallback result into the narrower
 * callback the presenter passes in. Each success handler checks the response code. Code 10000,
 * with a non-null body where one is expected, goes to onSuccess. Any other code is routed through
 * the same anonymous callback's onFailure, so callers see server errors and transport failures
 * alike as onDataNotAvailable.
 */
package com.daltaza.atinvoice.module.invoice.check.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.check.contract.InvoiceCheckContract;

public class InvoiceCheckModel extends BaseModel2 implements InvoiceCheckContract.CheckModel {
    @Override
    public void addNotCheckInvoice(RequestParams params, final ActionCallback callback) {
        ApiEndpoints.addNotCheckInvoice(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String msg, String data, Object result) {
                // addNotCheckInvoice ignores the response body; only the code decides the outcome.
                if (code == 10000) {
                    callback.onSuccess();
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

    @Override
    public void getInvoiceInfo(RequestParams params, final InvoiceCallback callback) {
        ApiEndpoints.getInvoiceInfo(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String msg, String data, Object object) {
                // The Object result is cast to the response type expected for this endpoint, and
                // the null check in onResponse covers an absent body.
                onResponse(code, msg, data, (BaseResponse<InvoiceDto>) object);
            }

            protected void onResponse(int code, String msg, String data, BaseResponse<InvoiceDto> response) {
                if (code == 10000 && response!=null) {
                    callback.onSuccess(response.getData());
                } else if (code == 13509) {
                    callback.onInvalidInvoice(msg);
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

    @Override
    public void getUserQuota(RequestParams params, final QuotaCallback callback) {
        ApiEndpoints.getUserQuota(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String msg, String data, Object object) {
                onResponse(code, msg, data, (BaseResponse<UserQuota>) object);
            }

            protected void onResponse(int code, String msg, String data, BaseResponse<UserQuota> response) {
                // Same shape as getInvoiceInfo but without the invalid-invoice branch, so every
                // non-success code, 13509 included, ends at onDataNotAvailable.
                if (code == 10000 && response!=null) {
                    callback.onSuccess(response.getData());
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
