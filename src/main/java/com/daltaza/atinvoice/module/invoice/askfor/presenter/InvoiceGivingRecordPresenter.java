/*
 * Keeps a paged list of giving records for one tab and pushes it to the view after each load.
 * initArguments must run first: it sets the tab type that every request sends, then loads page 1.
 * refresh and loadMore only move the page counter and call load. load captures that page so its
 * callback knows whether to replace the list (page 1) or append to it. The same records list goes
 * to the view each time, so the view always sees the accumulated rows, and cancelGive reloads from
 * page 1 once the model reports success.
 */
package com.daltaza.atinvoice.module.invoice.askfor.presenter;

import android.os.Bundle;

import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceGivingRecord;
import com.daltaza.atinvoice.module.invoice.askfor.contract.InvoiceGivingRecordContract;
import com.daltaza.atinvoice.module.invoice.askfor.model.InvoiceGivingRecordModel;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the giving records: "type" 1 being given, 2 given, 4 received; 10 a page. A giving
 * still under way can be cancelled.
 */
public class InvoiceGivingRecordPresenter extends BasePresenter<InvoiceGivingRecordContract.OcrResultListener, InvoiceGivingRecordModel> {

    /**
     * Sent as the page size with each request; whether more pages exist is decided from the total
     * the model returns.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Rows of every page loaded since the last page-1 load; this same instance is handed to the
     * view on every load.
     */
    private List<InvoiceGivingRecord> records = new ArrayList<>();
    private int invoiceType;
    /**
     * 1-based page of the latest request; refresh resets it and loadMore advances it before
     * loading.
     */
    private int page = 1;

    public InvoiceGivingRecordPresenter(InvoiceGivingRecordContract.OcrResultListener view, InvoiceGivingRecordModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Reads the tab's type and loads its first page.
     */
    public void initArguments(Bundle arguments) {
        // A missing "type" key gives 0 from getInt, and that 0 is then sent as the tab type.
        invoiceType = arguments.getInt("type");
        refresh();
    }

    public int getInvoiceType() {
        return invoiceType;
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
        // Copied so the callback acts on the page it asked for, even if refresh or loadMore
        // changes page before the reply arrives.
        final int loadingPage = page;
        model.loadRecords(invoiceType, loadingPage, PAGE_SIZE, new InvoiceGivingRecordModel.RecordsCallback() {
            @Override
            public void onRecordsLoaded(List<InvoiceGivingRecord> loaded, int total) {
                // The view can be gone by the time the reply comes back; nothing is shown then.
                if (view == null) {
                    return;
                }
                // Page 1 replaces the rows and any later page appends, so a refresh drops the rows
                // of earlier pages.
                if (loadingPage == 1) {
                    records.clear();
                }
                records.addAll(loaded);
                // More pages remain while fewer rows are held than total: with 10 a page and a
                // total of 25, page 2 leaves 20 rows and more is true; page 3 leaves 25 rows and
                // more is false.
                view.showRecords(records, false, records.size() < total);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) {
                    return;
                }
                // On failure the rows already held stay on screen and no further page is offered.
                view.showRecords(records, false, false);
            }
        });
    }

    /**
     * Cancels the giving of this invoice; the list is loaded again.
     */
    public void cancelGive(String invoiceId) {
        model.cancelGive(invoiceId, new InvoiceGivingRecordModel.CancelCallback() {
            @Override
            public void onCancelled() {
                // Starts again from page 1 so the cancelled giving shows its new state.
                refresh();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
