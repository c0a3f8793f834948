/*
 * Declares the two asynchronous operations the message screen needs: listing one page of messages
 * and checking whether an invoice validates. Each operation answers through its own callback, and
 * failures arrive through onDataNotAvailable inherited from BaseCallback.
 */
package com.daltaza.atinvoice.module.message;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.model.req.ReqMessageList;

import java.util.List;

public interface MessageContract {

    interface MessageListCallback extends BaseCallback {
        void onMessagesLoaded(List<Message> messages, int totalSize);
    }

    void loadMessages(final boolean firstPage, ReqMessageList request, MessageListCallback callback);

    interface InvoiceQueryCallback extends BaseCallback {
        void onInvoiceQueried(boolean isValid);
    }

    void queryInvoice(String invoiceCode, InvoiceQueryCallback callback);
}
