package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.contract;

import com.daltaza.atinvoice.model.ECard;

import java.util.List;

/**
 * The invoice-title picker: what its presenter shows on the page.
 */
public class InvoiceTopMultiSelectContract {

    public interface InvoiceTopMultiSelectView {

        /**
         * The user picked this card; the page hands it back to its caller.
         */
        void onCardSelected(ECard card);

        /**
         * cards holds every page loaded so far; null when the load failed.
         */
        void showData(List<ECard> cards, boolean isRefresh, boolean hasMoreData);

        /**
         * The titles can't be listed until a WeChat account is bound.
         */
        void showBindDialog();
    }
}
