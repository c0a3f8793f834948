package com.daltaza.atinvoice.module.home.homev2;

import android.content.Context;
import android.view.View;

import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;

import java.util.List;

/**
 * The home page HomePresenter fills: the default invoice title card, the month's sum, the cards
 * others shared with the user and the unread-message badge.
 */
public class HomeContract {

    public interface HomeView {
        void showCardView(View card);

        void showApplyMoney(String applyMoney);

        void showShareList(List<ECardOwnerHomeWrapper> list);

        void showUnreadBadge(boolean show, String text);

        Context getContext();

        /**
         * The page's views; null while the page has none.
         */
        View getView();
    }
}
