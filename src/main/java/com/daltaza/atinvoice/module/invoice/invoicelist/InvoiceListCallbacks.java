/*
 * Declares the invoice data source used by the list screen: single-invoice lookup, paged and
 * filtered loads, keyword search, business info, submission of selected ids and email submission.
 * Results come back asynchronously through the four nested callback interfaces. Each extends
 * BaseCallback, which is where failures are reported.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import com.daltaza.atinvoice.base.callback.BaseCallback;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ExpensesStatusRequest;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.model.resp.BusinessResp;

import java.util.List;

/**
 * The invoice list data source and its callback interfaces
 */
public interface InvoiceListCallbacks {

    /**
     * Returns a cached invoice. dataListType picks which list the position indexes into.
     */
    InvoiceDto getInvoice(int position, int dataListType);

    void loadInvoiceDetail(int position, int from, RefreshCallback callback);

    void loadInvoices(int pageIndex, int pageSize, PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel);

    /**
     * Same paged load as loadInvoices, with an extra queryOperate value passed to the query.
     */
    void loadInvoicesByType(int pageIndex, int pageSize, PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel, int queryOperate);

    /**
     * Keyword search. It is paged and filtered like the loads and reports through the same
     * PagedListCallback.
     */
    void searchInvoices(int pageIndex, int pageSize, String keyword, PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel, int queryOperate);

    void loadBusinessInfo(String account, BusinessCallback businessCallback);

    /**
     * idList is a raw List, so its element type is not checked here.
     */
    void submitSelection(List idList, int page, int pageSize, InvoiceListLoadCallback invoiceListLoadCallback);

    void loadSecondPage(int pageIndex, int pageSize, PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel);

    void submitEmail(ExpensesStatusRequest request, InvoiceListLoadCallback invoiceListLoadCallback);

    interface InvoiceListLoadCallback extends BaseCallback {

        void onInvoicesLoaded(List<InvoiceDto> invoices);

    }

    interface PagedListCallback extends BaseCallback {

        /**
         * Delivers one page, together with the status code of the list that page belongs to.
         */
        void onPageLoaded(List<InvoiceDto> invoices, int status);

    }

    interface RefreshCallback extends BaseCallback {

        void onRefresh();

    }

    interface BusinessCallback extends BaseCallback {

        void onBusinessLoaded(BaseResponse<BusinessResp> resp);

    }

}
