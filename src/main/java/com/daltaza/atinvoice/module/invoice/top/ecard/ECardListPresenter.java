/*
 * Runs the e-card list screen in two modes chosen by ownCards. In own mode it pages the user's
 * cards through source.loadCards with a keyword; otherwise it fetches another owner's cards
 * through source.searchCards by ownerId. search and refresh restart from page 1, and loadCardsMore
 * advances the page, each picking the loader by ownCards. For that reason setOwnCards, setOwnerId
 * and setKeyword should be called before any load. It also loads the own-mode home data, opens
 * detail or list screens for a chosen card, and passes a card's share data as JSON to the share
 * helper.
 */
package com.daltaza.atinvoice.module.invoice.top.ecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.req.ReqECardList;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.invoice.top.card.ECardListContract;
import com.daltaza.atinvoice.module.invoice.top.repository.CardListRepository;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;

import java.util.List;

public class ECardListPresenter extends BasePresenter<ECardListContract.ECardListView, Object> {

    /**
     * Data source created in the constructor as a CardListRepository; every load goes through it.
     */
    private ECardListContract.ECardListSource source;
    /**
     * Page number starting at 1. search resets it and loadCardsMore increments it.
     */
    private int page = 1;
    private boolean ownCards;
    private String keyword;
    private String ownerId;

    public ECardListPresenter() {
        this.source = new CardListRepository();
    }

    /**
     * hasMore is true when total is 10 or more: a total of 10 gives true, 9 gives false. Returns
     * early when the view is detached.
     */
    private void showCards(List<ECard> cards, int total, boolean isReload) {
        if (view == null) {
            return;
        }
        boolean hasMore = total >= 10 ? true : false;
        view.showCards(cards, isReload, hasMore);
        view.dismissProcess();

    }

    /**
     * 加载我的名片夹中的名片
     *
     * @param isReload 是否重载
     */
    private void loadCards(final boolean isReload) {
        ReqECardList req = new ReqECardList();
        req.setPageSize(10);
        req.setPage(page);
        req.setKeyword(keyword);

        // Shown before the request; showCards dismisses it on both the loaded and the
        // not-available paths.
        view.showProcess();

        source.loadCards(isReload, req, new ECardListContract.ECardListSource.PageLoadCallback() {
            @Override
            public void onEmpty() {
                if (view == null) {
                    return;
                }
                // An empty result calls showLoading, and a failed load calls hideLoading below;
                // neither path goes through showCards.
                view.showLoading();
            }

            @Override
            public void onPageLoaded(List<ECard> cards, int total) {
                showCards(cards, total, isReload);
            }

            @Override
            public void onLoadFailed() {
                if (view == null) {
                    return;
                }
                view.hideLoading();
            }

            @Override
            public void onDataNotAvailable(String message) {
                // Missing data is shown as a null list with total 0, so hasMore is false, and the
                // reload flag is passed through unchanged.
                showCards(null, 0, isReload);
            }
        });
    }

    @Override
    public void start() {
    }

    /**
     * 加载他人的名片夹中的名片
     *
     * @param isReload 是否重载
     */
    public void loadOwnerCards(final boolean isReload) {
        ReqECardList req = new ReqECardList();
        req.setPageSize(10);
        req.setPage(page);
        req.setKeyword(keyword);

        // Requests the cards of the owner set by setOwnerId. The tips text returned with them goes
        // to showError before the cards are shown.
        source.searchCards(isReload, ownerId, new ECardListContract.ECardListSource.ECardListCallback() {
            @Override
            public void onCardsLoaded(List<ECard> cards, int total, String tips) {
                if (view == null) {
                    return;
                }
                view.showError(tips);
                showCards(cards, total, isReload);
            }

            @Override
            public void onDataNotAvailable(String message) {
                showCards(null, 0, isReload);
            }
        });
    }

    /**
     * 搜索名片
     *
     * @param keyword 搜索的字符
     */
    public void search(String keyword) {
        // Paging restarts at 1 before the reload, so a new keyword never continues from an old
        // page.
        page = 1;
        this.keyword = keyword;
        if (getOwnCards()) {
            loadCards(true);
        } else {
            loadOwnerCards(true);
        }
    }

    /**
     * 分享名片
     *
     * @param card 当前选中的名片
     */
    public void shareCard(ECard card) {
        if (card == null) {
            return;
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(1);
        shareModel.setUseScreenshot(true);

        // The share title comes from a string resource, so the view's context must be available
        // here.
        shareModel.setTitle(view.getContext().getString(R.string.invoice_top_share_title));

        // The path fills three positional slots: the card id, then the signed-in user's id and
        // name read from SpUtils.
        String path = String.format("pages/orgCardDetail/orgCardDetail?id=%1$s&isShare=true&shareId=%2$s&name=%3$s",
                card.getCardId(), SpUtils.getUserInfoOrEmpty().getId(), SpUtils.getUserInfoOrEmpty().getName());
        shareModel.setMiniProgramPath(path);
        Gson gson = new Gson();

        // The share model is serialized with Gson and the JSON string is handed to
        // WeChatShareHelper.
        String shareJson = gson.toJson(shareModel);
        WeChatShareHelper.share(view.getContext(), shareJson);
    }

    /**
     * 进详情或名片夹
     *
     * @param ownerCards 名片夹集合
     * @param position   选中的位置
     */
    public void openCard(List<ECardOwnerHomeWrapper> ownerCards, int position) {
        // get throws for a position outside the list; only a null element returns quietly.
        ECardOwnerHomeWrapper card = ownerCards.get(position);
        if (card == null) {
            return;
        }

        Intent intent = null;
        // A wrapper with exactly one shared card opens that card's detail by card_id. Any other
        // count, zero included, opens the list screen in not-own mode with the wrapper's id and
        // sharer name.
        if (card.getShareCount() == 1) {
            //单张进详情
            intent = new Intent(view.getContext(), InvoiceTopDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("card_id", card.getEcardId());
            intent.putExtras(bundle);
        } else {
            //进名片夹
            intent = new Intent(view.getContext(), InvoiceTopListActivity.class);
            intent.putExtra("intent_key_is_my_invoice_top", false);
            intent.putExtra("intent_key_other_id", card.getId());
            intent.putExtra("intent_key_other_name", card.getShareInfo().getName());
        }
        view.getContext().startActivity(intent);

    }

    /**
     * 进名片详情页
     *
     * @param cardId 名片Id
     */
    public void openCardDetail(String cardId) {
        // Starts the detail screen for a result with request code 3. The cast below requires the
        // view's context to be an Activity, otherwise it throws ClassCastException.
        Intent intent = new Intent(view.getContext(), InvoiceTopDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("card_id", cardId);
        intent.putExtras(bundle);
        ((Activity) view.getContext()).startActivityForResult(intent, 3);
    }

    /**
     * 设置是否是我的名片
     */
    public void setOwnCards(boolean ownCards) {
        this.ownCards = ownCards;
    }

    /**
     * 返回是否是我的名片
     */
    public boolean getOwnCards() {
        return ownCards;
    }

    /**
     * 刷新信息
     */
    public void refresh() {
        // Reloads the current keyword from page 1 in either mode; own mode also reloads the home
        // data.
        search(keyword);
        if (getOwnCards()) {
            loadHomeCards();
        }
    }

    /**
     * 加载名片首页数据
     */
    public void loadHomeCards() {

        source.loadHome(new ECardListContract.ECardListSource.ECardOwnerHomeCallback() {
            @Override
            public void onHomeLoaded(List<ECardOwnerHomeWrapper> eCardOwnerHomes) {
                if (view == null) {
                    return;
                }
                view.showHome(eCardOwnerHomes);
            }

            // Failure is ignored, so the home section keeps whatever it showed before.
            @Override
            public void onDataNotAvailable(String message) {
            }
        });
    }

    /**
     * 设置搜索的字符
     *
     * @param keyword 搜索的字符
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 加载更多
     */
    public void loadCardsMore() {
        // The page is advanced before loading, and results reach the view with isReload false.
        ++page;
        ReqECardList req = new ReqECardList();
        req.setPageSize(10);
        req.setPage(page);
        req.setKeyword(keyword);

        if (getOwnCards()) {
            loadCards(false);
        } else {
            loadOwnerCards(false);
        }
    }

    /**
     * 搜索的字符是否为空
     */
    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }

    /**
     * 设置所属人Id
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

}
