package com.daltaza.atinvoice.module.invoice.askfor.contract;

import android.content.Context;

/**
 * The ask-for form.
 */
public class InvoiceAskForContract {

    public interface InvoiceAskForView {

        Context getContext();

        void closeActivity();

        /**
         * Opens the e-mail invitation of the saved request.
         */
        void showSendEmail(String askForId);

        /**
         * The WeCoins the user has to give.
         */
        void updateWeCoinGiving(int value);
    }
}
