/*
 * Groups one listener type: a caller implements getHistorySuccess to receive the loaded
 * BillAccountHistory, plus whatever BaseCallback declares.
 */
package com.daltaza.atinvoice.module.billaccount.detail.contract;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.BillAccountHistory;

/**
 * Reading the user's report history (BillAccountHistoryLoader).
 */
public class BillAccountHistoryContract {

    public interface BillAccountHistoryListener extends BaseCallback {
        void getHistorySuccess(BillAccountHistory billAccountHistory);
    }
}
