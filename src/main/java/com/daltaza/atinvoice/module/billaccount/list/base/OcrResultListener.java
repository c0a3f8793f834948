package com.daltaza.atinvoice.module.billaccount.list.base;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;

import java.util.List;

/**
 * The view of the bill account list screens built on BaseBillAccountListFragment.
 */
public interface OcrResultListener {

    interface View extends BaseView2 {

        /**
         * resp is the whole list loaded so far; flag is the size of the page just fetched, 0 when
         * the request failed.
         */
        void showData(List<RespBillAccountList> resp, int flag);

        Context getContext();
    }
}
