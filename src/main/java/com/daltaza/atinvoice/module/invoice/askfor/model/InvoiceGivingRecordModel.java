/*
 * Fetches giving records page by page and cancels a giving through ApiClient, reporting back
 * through callbacks. Both calls treat only result code 10000 as success. Any other code, or a
 * reply lacking the expected data, goes to the same onDataNotAvailable path as a transport
 * failure, so callers see one failure route.
 */
package com.daltaza.atinvoice.module.invoice.askfor.model;

import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.InvoiceGivingRecord;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;

import java.util.List;

/**
 * The giving records held by the server: one page of a type, and cancelling a giving.
 */
public class InvoiceGivingRecordModel {

    public interface RecordsCallback extends BaseCallback {
        void onRecordsLoaded(List<InvoiceGivingRecord> records, int total);
    }

    public interface CancelCallback extends BaseCallback {
        void onCancelled();
    }

    /**
     * type, page and pageSize are sent as given; on success the callback receives the page's
     * records together with the server's total.
     */
    public void loadRecords(int type, int page, int pageSize, final RecordsCallback callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ApiClient.listGivingRecords(params, new ApiCallback<BaseResponse<RespListWrapper<InvoiceGivingRecord>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespListWrapper<InvoiceGivingRecord>> response) {
                // A 10000 reply without data or content is treated as a failure, so
                // onRecordsLoaded never receives a null list.
                if (code == 10000 && response != null && response.getData() != null && response.getData().getContent() != null) {
                    callback.onRecordsLoaded(response.getData().getContent(), response.getData().getTotal());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onDataNotAvailable(errorMsg);
            }
        });
    }

    public void cancelGive(String invoiceId, final CancelCallback callback) {
        RequestParams params = new RequestParams();
        params.put("invoiceId", invoiceId);
        ApiClient.cancelGive(params, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<Object> response) {
                // Only the code is checked; the response body is ignored on success.
                if (code == 10000) {
                    callback.onCancelled();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onDataNotAvailable(errorMsg);
            }
        });
    }
}
