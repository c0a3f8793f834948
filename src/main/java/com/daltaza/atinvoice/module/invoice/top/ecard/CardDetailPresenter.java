/*
 * Drives one card's detail screen. Each action reads the card that the repository caches through
 * getCard and sends a request through the repository. The callback then updates the view when it
 * is still attached. The thumbs-up, cancel and collect actions change that cached card's flags and
 * counts locally after success instead of loading the card again. Because of this, loadCard should
 * run first so the cached card holds the server's data.
 */
package com.daltaza.atinvoice.module.invoice.top.ecard;

import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.module.invoice.top.card.CardContract;
import com.daltaza.atinvoice.module.invoice.top.repository.CardRepository;
import com.daltaza.atinvoice.utils.common.ToastUtils;

/**
 * @desp 卡片详情页presenter
 */
public class CardDetailPresenter extends BasePresenter<CardContract.CardView, Object> {
    /**
     * The repository that holds the cached card. getCard delegates to it, so every action and
     * callback here reads and changes the same ECard instance.
     */
    private CardContract.CardPresenter repository;

    public CardDetailPresenter(CardContract.CardView view, CardRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Fetches the card by the cached card's id. On success the repository replaces its cache with
     * the loaded card before calling back, so later getCard calls return the card shown here.
     */
    public void loadCard() {
        ECard card = getCard();
        if (card == null) return;
        view.showProcess();
        repository.queryCard(card.getCardId(), new CardContract.CardPresenter.CardLoadCallback() {
            @Override
            public void onCardLoaded(ECard card) {
                // The response arrives later. If the view has been cleared by then, returning
                // early keeps the callback from calling a null view.
                if (view == null) return;
                view.showCard(card);
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                ToastUtils.show(view.getContext(), msg);
                view.dismissProcess();
            }
        });
    }

    /**
     * Sends a thumbs-up for the cached card. On success it updates the local copy and redraws the
     * view.
     */
    public void thumbUp() {
        view.showProcess();
        repository.submitCard(getCard().getCardId(), new CardContract.CardPresenter.ThumbUpCallback() {
            @Override
            public void onThumbUpSuccess() {
                if (view == null) return;
                getCard().setThumbUped(true);
                // The count is adjusted locally rather than fetched again, for example 5 becomes
                // 6.
                getCard().setThumbsUpNum(getCard().getThumbsUpNumInt() + 1);
                view.showCard(getCard());
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                ToastUtils.show(view.getContext(), msg);
                view.dismissProcess();
            }
        });
    }

    public void cancelThumbUp() {
        view.showProcess();
        repository.deleteCard(getCard().getCardId(), new CardContract.CardPresenter.CancelThumbUpCallback() {
            @Override
            public void onCancelThumbUpSuccess() {
                if (view == null) return;
                getCard().setThumbUped(false);
                // The local count is mirrored in the other direction, for example 6 goes back to
                // 5.
                getCard().setThumbsUpNum(getCard().getThumbsUpNumInt() - 1);
                view.showCard(getCard());
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                ToastUtils.show(view.getContext(), msg);
                view.dismissProcess();
            }
        });
    }

    /**
     * Sends the collect request with both ids of the cached card. On success it sets
     * collectedStatus to 1 and raises collectedNum by one locally.
     */
    public void collect() {
        repository.updateCard(getCard().getAtpiaoID(), getCard().getCardId(), new CardContract.CardPresenter.CollectCallback() {
            @Override
            public void onCollectSuccess() {
                if (view == null) return;
                getCard().setCollectedStatus(1);
                getCard().setCollectedNum(getCard().getCollectedNumInt() + 1);
                view.showCard(getCard());
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                ToastUtils.show(view.getContext(), msg);
                view.dismissProcess();
            }
        });

    }

    /**
     * 获取分享二维码
     */
    public void share() {
        if (getCard() == null) return;
        // The QR result is passed to showMessage. Failures show the message as a toast.
        repository.updateCardName(getCard().getCardId(), new CardContract.CardPresenter.ShareUrlCallback() {
            @Override
            public void onShareUrlLoaded(String shareUrlWXBimap) {
                if (view == null) return;
                view.showMessage(shareUrlWXBimap);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    /**
     * Always comes from the repository, so it reflects whichever card the last successful
     * queryCard stored.
     */
    public ECard getCard() {
        return repository.getCard();
    }
}
