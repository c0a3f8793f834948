package com.daltaza.atinvoice.module.billaccount.list.batch.approval;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;

import java.util.List;

/**
 * The views of the batch approval screen.
 */
public interface OcrResultListener {

    interface BatchApprovalView extends BaseView2 {

        /**
         * data is the whole list loaded so far; flag is the size of the page just fetched, 0 when
         * the request failed.
         */
        void showData(List<RespBillAccountList> data, int flag);

        Context getContext();
    }
}
