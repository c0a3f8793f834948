package com.daltaza.atinvoice.module.invoice.askfor.contract;

import android.content.Context;

import com.daltaza.atinvoice.model.AskForInvoice;

/**
 * One request for an invoice, with its progress.
 */
public class AskForInvoiceDetailContract {

    public interface AskForInvoiceDetailView {

        Context getContext();

        void showInvoiceDetail(AskForInvoice askForInvoice);

        void closePage();

        /**
         * Asks before finishing; awardFlag says the request's WeCoins will be handed out.
         */
        void showFinishDialog(AskForInvoice askForInvoice, boolean awardFlag);

        void sendInviteEmail(String askForId);
    }
}
