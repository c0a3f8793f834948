/*
 * Declares the callbacks InvoiceRepository reports through; each extends BaseCallback, which
 * supplies the onDataNotAvailable failure method, and adds one success method for an invoice, an
 * upload response or a quick account.
 */
package com.daltaza.atinvoice.module.invoice.mvp;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;

import java.util.List;

public interface InvoiceRepositoryContract {


    interface InvoiceDetailCallback extends BaseCallback {
        void onInvoiceLoaded(InvoiceDto invoiceDto);
    }

    interface InvoiceListCallback extends BaseCallback {
        void onUploaded(BaseResponse<List> response);
    }


    interface QuickAccountCallback extends BaseCallback {
        void onQuickAccountLoaded(QuickAccount account);
    }

}
