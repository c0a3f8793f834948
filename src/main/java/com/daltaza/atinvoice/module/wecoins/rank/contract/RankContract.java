/*
 * Declares the interfaces the rank presenter uses: a view that shows a page of ranks, and a model
 * that loads them and reports back through LoadCallback.
 */
package com.daltaza.atinvoice.module.wecoins.rank.contract;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.Rank;

import java.util.List;

public class RankContract {
    public interface View2 extends BaseView2{
        void showRanks(List<Rank> ranks, boolean b, boolean hasMoreData);
    }

    public interface Model extends BaseView{
        void loadRanks(boolean isRefresh, RequestParams params, LoadCallback callback);

        interface LoadCallback extends BaseCallback {

            /**
             * Delivers the loaded ranks and the total page count, which the presenter uses to
             * decide whether more data exists.
             */
            void onRanksLoaded(List<Rank> content, int totalPage);
        }
    }
}
