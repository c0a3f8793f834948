package com.daltaza.atinvoice.module.invoice.invoicelist;

import com.daltaza.atinvoice.base.callback.BaseCallback;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.BusinessResp;

import java.util.List;

/**
 * Invoice list callback interfaces
 */
public interface InvoiceListCallbacks {

    interface InvoiceListLoadCallback extends BaseCallback {

        void onInvoicesLoaded(List<InvoiceDto> invoices);

    }

    /**
     * status tells which list, pending or finished, the page belongs to, so one callback can serve
     * both.
     */
    interface PagedListCallback extends BaseCallback {

        void onPageLoaded(List<InvoiceDto> invoices, int status);

    }

    interface RefreshCallback extends BaseCallback {

        void onRefresh();

    }

    interface BusinessCallback extends BaseCallback {

        void onBusinessLoaded(BaseResponse<BusinessResp> resp);

    }

}
