/*
 * Declares the two sides of the gift screen. Model fetches a page of gifts or one gift's detail
 * and answers through a callback. View2 receives what to display. The presenter calls Model and
 * turns the callback results into View2 calls.
 */
package com.daltaza.atinvoice.module.wecoins.mygift.contract;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.Gift;
import com.daltaza.atinvoice.model.GiftDetail;

import java.util.List;

public class MyGiftContract {

    public interface Model extends BaseView {

        void fetchGifts(boolean refresh, RequestParams params, GiftsCallback callback);

        void fetchGiftDetail(int giftId, RequestParams params, DetailCallback callback);

        interface GiftsCallback extends BaseCallback {

            /**
             * totalPages is compared with the caller's current page to decide whether another page
             * exists.
             */
            void onGiftsLoaded(List<Gift> gifts, int totalPages);
        }

        interface DetailCallback extends BaseCallback {

            void onGiftDetailLoaded(GiftDetail detail);
        }
    }

    public interface View2 extends BaseView2 {

        /**
         * refresh says whether gifts replace what is shown or extend it; hasMore says whether
         * another page may be requested.
         */
        void showGifts(List<Gift> gifts, boolean refresh, boolean hasMore);

        void showGiftDetail(GiftDetail detail);
    }
}
