/*
 * Defines how a presenter, view and data source exchange paged WeCoinDetail records: the data
 * source loads a page and answers through a callback, and the view receives the list to show.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.contract;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.WeCoinDetail;

import java.util.List;

public class WeCoinDetailContract {

    public interface View2 extends BaseView2 {

        void showPage(List<WeCoinDetail> recordList, boolean refresh, boolean hasMore);
    }

    public interface DataSource extends BaseView {

        void loadPage(boolean refresh, RequestParams requestParams, LoadCallback callback);

        interface LoadCallback extends BaseCallback {

            /**
             * The repository passes its whole accumulated list here, not only the new page,
             * together with the total field from the response.
             */
            void onDataLoaded(List<WeCoinDetail> records, int total);
        }
    }
}
