package com.daltaza.atinvoice.module.invoice.askfor.contract;

import com.daltaza.atinvoice.model.InvoiceGivingRecord;

import java.util.List;

/**
 * One tab of the invoice giving records.
 */
public class InvoiceGivingRecordContract {

    /**
     * The page that shows the records.
     */
    public interface OcrResultListener {

        /**
         * The records of every page loaded so far; haveMore while another page can be loaded.
         */
        void showRecords(List<InvoiceGivingRecord> records, boolean fromCache, boolean haveMore);
    }
}
