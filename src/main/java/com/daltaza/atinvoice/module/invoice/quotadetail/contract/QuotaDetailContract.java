package com.daltaza.atinvoice.module.invoice.quotadetail.contract;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.QuotaDetail;

import java.util.List;
import java.util.Map;

/**
 * Groups the quota-detail list view with the data-side interface the presenter calls.
 */
public class QuotaDetailContract {

    public interface QuotaDetailListView extends BaseView2 {

        /**
         * Render details
         *
         * @param results {@link List<QuotaDetail>}
         * @param isRefresh is refresh
         * @param isEnableLoadMore is enable load more
         */
        void renderDetails(List<QuotaDetail> results, boolean isRefresh, boolean isEnableLoadMore);
    }

    /**
     * The presenter holds an implementation of this interface as its model.
     */
    public interface QuotaDetailView extends BaseView {

        /**
         * Fetch quotas
         * @param retainInstance is retain instance
         * @param requestParams request params
         * @param callback callback
         */
        void fetchQuotas(boolean retainInstance, RequestParams requestParams, QuotaDetailLoadCallback callback);

        /**
         * Show totals
         * @param totalMap total number of line quota
         */
        void showTotals(Map<String, Integer> totalMap);

        Map<String, Integer> getTotals();

        /**
         * Failures arrive through onDataNotAvailable, which the presenter overrides from
         * BaseCallback.
         */
        interface QuotaDetailLoadCallback extends BaseCallback {

            void onQuotasLoaded(List<QuotaDetail> results, int totalRecords);
        }
    }
}
