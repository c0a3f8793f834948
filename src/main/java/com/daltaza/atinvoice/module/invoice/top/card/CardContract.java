/*
 * Declares the contract between a card screen and its presenter. Each presenter operation takes a
 * card id, name or title and reports its outcome through its own callback interface. All of those
 * callbacks extend BaseCallback. The view side receives the loaded ECard, text messages and
 * supplies a Context.
 */
package com.daltaza.atinvoice.module.invoice.top.card;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BaseCallback;
import com.daltaza.atinvoice.base.contract.BaseView2;
import com.daltaza.atinvoice.model.ECard;

public class CardContract {
    public interface CardPresenter {

        /**
         * 加载ECard
         */
        void queryCard(String cardId, CardLoadCallback callback);

        interface CardLoadCallback extends BaseCallback {
            void onCardLoaded(ECard card);
        }

        /**
         * Success is reported through ThumbUpCallback.onThumbUpSuccess, which carries no data, so
         * the caller must reload the card if it needs fresh state.
         */
        void submitCard(String cardId, ThumbUpCallback callback);

        interface ThumbUpCallback extends BaseCallback {
            void onThumbUpSuccess();
        }

        /**
         * Success arrives through CancelThumbUpCallback.onCancelThumbUpSuccess, again without
         * data.
         */
        void deleteCard(String cardId, CancelThumbUpCallback callback);

        interface CancelThumbUpCallback extends BaseCallback {
            void onCancelThumbUpSuccess();
        }

        /**
         * The result comes back through ShareUrlCallback.onShareUrlLoaded as the returned URL string.
         */
        void updateCardName(String cardName, ShareUrlCallback callback);

        interface ShareUrlCallback extends BaseCallback {
            void onShareUrlLoaded(String shareUrl);
        }

        /**
         * Takes the unionId and invoice title, and completion is reported through
         * CollectCallback.onCollectSuccess.
         */
        void updateCard(String unionId, String invoiceTitle, CollectCallback callback);

        interface CollectCallback extends BaseCallback {
            void onCollectSuccess();
        }

        /**
         * The only operation here that returns a value directly instead of through a callback.
         */
        ECard getCard();
    }

    public interface CardView extends BaseView2 {

        void showCard(ECard card);

        Context getContext();

        void showMessage(String msg);
    }
}
