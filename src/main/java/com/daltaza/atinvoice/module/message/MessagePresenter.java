/*
 * Drives the message screen. It builds paged list requests for the model and passes the resulting
 * rows to the view. For an invoice message it first asks the model whether the invoice validates,
 * then chooses which screen to open. pageNum is its only paging state: loadFirstPage resets it to
 * 1, and loadNextPage moves it forward and steps back on failure. setMessageContentParams must
 * come before openInvoiceDetail, because the lookup's reply reads the stored params.
 */
package com.daltaza.atinvoice.module.message;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.model.MessageContent;
import com.daltaza.atinvoice.model.MessageContentParams;
import com.daltaza.atinvoice.model.req.ReqMessageList;
import com.daltaza.atinvoice.module.invoice.detail2.InvoiceDetailActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageView, Object> {

    /**
     * Page number of the last requested page, starting at 1.
     */
    private int pageNum = 1;

    private MessageContract model;
    public MessageView view;
    /**
     * Read when the invoice lookup replies, so it holds whatever the latest
     * setMessageContentParams call stored at that moment.
     */
    MessageContentParams messageContentParams;

    public MessagePresenter(MessageView v, MessageModel model) {
        this.view = v;
        this.model = model;
    }

    /**
     * When page one fails, one placeholder message of type 1 with empty content and a count of 0
     * replaces the list on screen. The model's stored rows stay as they were.
     */
    private void showEmptyState() {
        List<Message> messages = new ArrayList<>();
        Message message = new Message();
        MessageContent mc = new MessageContent();
        mc.setMessageContent("");
        // The content is handed to the Message as a JSON string of a MessageContent.
        String s = new Gson().toJson(mc);
        message.setMessageContent(s);
        message.setMessageType(1);
        messages.add(message);
        if (null == view) {
            return;
        }
        view.showMessages(messages, 0);
        view.dismissProcess();
    }

    public void setMessageContentParams(MessageContentParams messageContentParams) {
        this.messageContentParams = messageContentParams;
    }

    /**
     * The argument is sent as the lookup key; the activity passes the params id.
     */
    public void openInvoiceDetail(String invoiceCode) {
        model.queryInvoice(invoiceCode, new MessageContract.InvoiceQueryCallback() {
            @Override
            public void onInvoiceQueried(boolean isValid) {
                if (null == view || null == messageContentParams) {
                    return;
                }
                // A valid invoice opens the detail screen with only its id. Otherwise an
                // InvoiceDto is built from the stored params and opened in the invoice container,
                // which needs the view's context to be an Activity.
                if (isValid) {
                    Intent intent = new Intent(view.getContext(), InvoiceDetailActivity.class);
                    InvoiceDto invoice = new InvoiceDto();
                    invoice.setId(messageContentParams.getId());
                    intent.putExtra("invoiceitem", invoice);
                    view.getContext().startActivity(intent);
                } else {
                    InvoiceDto invoiceDto = new InvoiceDto();
                    invoiceDto.setId(messageContentParams.getId());
                    invoiceDto.setInvoiceAmount(messageContentParams.getInvoiceAmount());
                    invoiceDto.setInvoiceDate(messageContentParams.getInvoiceDate());
                    invoiceDto.setInvoiceCode(messageContentParams.getInvoiceCode());
                    invoiceDto.setInvoiceNo(messageContentParams.getInvoiceNo());
                    invoiceDto.setvCode(messageContentParams.getvCode());
                    invoiceDto.setAttachmentUrl(messageContentParams.getAttachmentUrl());
                    invoiceDto.setSourceType(messageContentParams.getSourceType());
                    IntentNavigator.openInvoiceContainer((Activity) view.getContext(), invoiceDto);
                }
            }

            @Override
            public void onDataNotAvailable(String msg) {
                // Lookup failures only show the message as a toast.
                ToastUtils.showToast(view.getContext(), msg);
            }
        });
    }

    public void loadFirstPage() {
        pageNum = 1;
        ReqMessageList request = new ReqMessageList();
        request.setPage(pageNum);
        request.setPageSize(10);
        // Progress is shown for page one only; both the success path and showEmptyState dismiss
        // it.
        view.showProcess();
        model.loadMessages(true, request, new MessageContract.MessageListCallback() {
            @Override
            public void onMessagesLoaded(List<Message> messages, int totalSize) {
                if (null == view) {
                    return;
                }
                view.showMessages(messages, totalSize);
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                showEmptyState();
            }
        });
    }

    public void loadNextPage() {
        // The page advances before the request and is rolled back when the request fails.
        pageNum++;
        ReqMessageList request = new ReqMessageList();
        request.setPage(pageNum);
        request.setPageSize(10);
        model.loadMessages(false, request, new MessageContract.MessageListCallback() {
            @Override
            public void onMessagesLoaded(List<Message> messages, int totalSize) {
                if (null == view) {
                    return;
                }
                // messages is the model's whole accumulated list, so the screen shows all pages so
                // far, not just the new one.
                view.showMessages(messages, totalSize);
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                // Example: pageNum 1 becomes 2 for the request; on failure it returns to 1, so the
                // next load-more asks for page 2 again.
                pageNum--;
                if (null == view) {
                    return;
                }
                // The rows already loaded stay; a count of 0 ends the load-more state.
                view.showMessages(((MessageModel) model).messages, 0);
                view.dismissProcess();
            }
        });
    }

}
