package com.daltaza.atinvoice.module.invoice.askfor.contract;

import com.daltaza.atinvoice.model.AskForInvoice;

import java.util.List;

/**
 * One tab of the user's requests (ongoing or completed).
 */
public class AskForInvoiceRecordContract {

    public interface AskForInvoiceRecordView {

        /**
         * The requests of every page loaded so far; isFirst for the first page, hasMore while
         * another page can be loaded.
         */
        void showInvoices(List<AskForInvoice> askForInvoiceList, boolean isFirst, boolean hasMore);
    }
}
