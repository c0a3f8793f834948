/*
 * Calls the message and invoice endpoints and keeps the pages fetched so far in one public list.
 * On a 10000 result, loadMessages merges the page into messages, clearing it first for page one.
 * It then hands the callback that whole list with the page's own row count. queryInvoice reads a
 * validity flag out of the response. Any other code, and any transport failure, reaches the
 * callback's onDataNotAvailable.
 */
package com.daltaza.atinvoice.module.message;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqMessageList;
import com.daltaza.atinvoice.utils.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageModel implements MessageContract {

    /**
     * Accumulates rows across pages; the presenter reads it directly after a failed next page.
     */
    public List<Message> messages = new ArrayList<>();

    /**
     * Example: page one with 10 rows leaves 10, and page two with 4 appends to 14. A null page
     * only clears the list, and only when it is page one.
     */
    private void refreshMessages(boolean firstPage, List<Message> messages) {
        if (firstPage) {
            this.messages.clear();
        }
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    @Override
    public void queryInvoice(String id, final InvoiceQueryCallback callback) {
        ApiEndpoints.findInvoiceValidate(id, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String resultData, Object resultObject) {
                if (code == 10000) {
                    try {
                        // The data value is read as a JSON string, then the validate flag inside
                        // it; any parsing exception becomes the data_exception_ message.
                        String data = JsonUtils.getString(resultData, ApiConstants.ResponseKeys.DATA);
                        boolean isValid = JsonUtils.getBoolean(data, ApiConstants.RequestKeys.VALIDATE);
                        callback.onInvoiceQueried(isValid);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(FeiKongBaoApplication.application.getString(R.string.data_exception_));
                    }
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public void loadMessages(final boolean firstPage, ReqMessageList request, final MessageListCallback callback) {
        RequestParams params = new RequestParams();
        params.setData(request);
        ApiEndpoints.listMessages(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String resultData, Object resultObject) {
                // The result object is cast unchecked to a list response of messages.
                handleResponse(code, msg, resultData, (BaseResponse<RespListWrapper<Message>>) resultObject);
            }

            protected void handleResponse(int code, String msg, String resultData, BaseResponse<RespListWrapper<Message>> resultObject) {
                if (code == 10000) {
                    List<Message> messages = resultObject.getData().getContent();
                    // Counts only the page just received, so page two with 4 rows gives 4 while
                    // messages holds 14; a null page counts 0.
                    int totalSize = null == messages ? 0 : messages.size();
                    refreshMessages(firstPage, messages);
                    // The callback gets the model's own list, not a copy.
                    callback.onMessagesLoaded(MessageModel.this.messages, totalSize);
                } else {
                    onFailure(msg);
                }
            }
        });
    }
}
