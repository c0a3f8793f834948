/*
 * Declares the interfaces that the quota purchase list is built on. The presenter drives a Model
 * that loads pages of quotas and payment parameters, and each result comes back through a callback
 * that extends BaseCallback. The presenter then pushes the list and its paging flags to View2.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.contract;

import android.content.Context;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.Quota;
import com.daltaza.atinvoice.model.resp.WxPayPreParamsResp;

import java.util.List;

public class QuotaBuyListContract {
    public interface View2 extends BaseView2 {
        Context getContext();
        /**
         * isFirstPage lets the view tell a fresh list from an appended page, and hasMorePages
         * tells it whether another page can be requested.
         */
        void showQuotas(List<Quota> quotas, boolean isFirstPage, boolean hasMorePages);
    }

    public interface Model extends BaseView {
        interface QuotaListCallback extends BaseCallback {
            void onQuotasLoaded(List<Quota> quotas, int totalPages);
        }

        interface PayParamsCallback extends BaseCallback {
            void onPayParamsLoaded(WxPayPreParamsResp params);
        }

        /**
         * In the shown repository, isFirstPage set to true clears the list it has built up before
         * the new page is added.
         */
        void getQuotaList(boolean isFirstPage, RequestParams params, QuotaListCallback callback);

        void getWxPayParams(RequestParams params, PayParamsCallback callback);
    }
}
