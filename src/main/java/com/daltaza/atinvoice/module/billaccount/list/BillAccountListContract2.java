/*
 * Declares the callbacks the bill account list model answers through: one gets the cached list
 * together with the count the last request added, and one reports a finished delete.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;

import java.util.List;

public interface BillAccountListContract2 {
    interface ListCallback extends BaseCallback {
        void onSuccess(List<RespBillAccountList> items, int loadCount);
    }

    interface DeleteCallback extends BaseCallback {
        void onSuccess();
    }
}
