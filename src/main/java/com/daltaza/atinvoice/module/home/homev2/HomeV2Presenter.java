package com.daltaza.atinvoice.module.home.homev2;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;

import java.util.List;

/**
 * The second-generation home pages load what the first home page loads (HomePresenter): the
 * default invoice title on top and the titles others shared below.
 */
public class HomeV2Presenter {

    /**
     * The function grid of the personal reimbursement home, in the order of its icons.
     */
    private static final int[] MENU_IDS = {R.id.askForInvoiceItem, R.id.aliItem, R.id.wechatItem,
            R.id.billImportItem, R.id.manualRecordItem, R.id.emailItem};

    private final HomePresenter home;

    public HomeV2Presenter(final HomeV2Contract.HomeV2View view) {
        this.home = new HomePresenter(new HomeContract.HomeView() {
            @Override
            public void showCardView(View card) {
                view.setTopContent(card);
            }

            // These pages show no month's sum and no message badge.
            @Override
            public void showApplyMoney(String applyMoney) {
            }

            @Override
            public void showShareList(List<ECardOwnerHomeWrapper> list) {
                view.updateRecords(list);
                view.onResult(true, null);
            }

            @Override
            public void showUnreadBadge(boolean show, String text) {
            }

            @Override
            public Context getContext() {
                return view.getContext();
            }

            @Override
            public View getView() {
                return view.getView();
            }
        });
    }

    /**
     * The view id a function grid position stands for.
     */
    public static int getMenuId(int position) {
        return MENU_IDS[position];
    }

    public void start() {
        home.refresh();
    }

    /**
     * The server's answer for the default title: 10000 a title, 10100 WeChat to bind first, 12020
     * no title yet.
     */
    public int getTopStatus() {
        return home.getCardType();
    }

    public ECard getTopCard() {
        return home.getCard();
    }

    public void onRecordClick(List<ECardOwnerHomeWrapper> records, int position) {
        home.openInvoiceDetail(records, position);
    }

    /**
     * A quick account was saved from the page.
     */
    public void handleActivityResult(Intent data, Fragment fragment) {
        home.onQuickAccountResult(data, fragment);
    }

    /**
     * An entry (scan, import) was opened: the unread count is asked for again, as the first home
     * page does.
     */
    public void onEntryClick() {
        home.loadUnreadBadge();
    }
}
