/*
 * Loads one tab of the user's invoice requests ten at a time and opens a request's page.
 * parseArguments must run before the first load to set the status sent to the server. refresh
 * restarts at page 1 and loadMore advances page. Both funnel into load, which adds each page to
 * one shared list and passes the whole list to the view.
 */
package com.daltaza.atinvoice.module.invoice.askfor.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceRecordFragment;
import com.daltaza.atinvoice.module.invoice.askfor.contract.AskForInvoiceRecordContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's requests of one status ("type" 1 ongoing, 2 completed), 10 a page.
 */
public class AskForInvoiceRecordPresenter extends BasePresenter<AskForInvoiceRecordContract.AskForInvoiceRecordView, Object> {

    private static final int PAGE_SIZE = 10;

    private AskForInvoiceRecordFragment fragment;
    private List<AskForInvoice> invoices = new ArrayList<>();
    private int status;
    /**
     * The page the next load asks for, counting from 1.
     */
    private int page = 1;

    @Inject
    public AskForInvoiceRecordPresenter(AskForInvoiceRecordFragment fragment) {
        this.fragment = fragment;
        this.view = fragment;
    }

    public void parseArguments(Bundle arguments) {
        status = arguments.getInt("type");
    }

    public void refresh() {
        page = 1;
        load();
    }

    public void loadMore() {
        page++;
        load();
    }

    private void load() {
        // The page is captured so the reply is judged by the page it asked for, even if page
        // changes before the reply arrives.
        final int loadingPage = page;
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("page", loadingPage);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.listAskForInvoices(params, new ApiCallback<BaseResponse<RespListWrapper<AskForInvoice>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespListWrapper<AskForInvoice>> response) {
                if (view == null) {
                    return;
                }
                if (code != 10000 || response == null || response.getData() == null || response.getData().getContent() == null) {
                    onFailure(message);
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (loadingPage == 1) {
                    invoices.clear();
                }
                invoices.addAll(response.getData().getContent());
                // hasMore compares the rows held with the server total: 20 held of 25 gives true,
                // 25 of 25 gives false.
                view.showInvoices(invoices, loadingPage == 1, invoices.size() < response.getData().getTotal());
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view == null) {
                    return;
                }
                // A failure still refreshes the view with the current list, marking no further
                // pages so paging stops.
                view.showInvoices(invoices, loadingPage == 1, false);
            }
        });
    }

    /**
     * Opens the page of the request with this id.
     */
    public void openInvoice(String id) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, AskForInvoiceDetailActivity.class);
        // The id travels under the detail presenter's extra key, which its parseIntent reads.
        intent.putExtra(AskForInvoiceDetailPresenter.INTENT_KEY_ASK_FOR_ID, id);
        context.startActivity(intent);
    }
}
