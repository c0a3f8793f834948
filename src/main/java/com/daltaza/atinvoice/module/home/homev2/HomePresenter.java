/*
 * Drives the home page. refresh fires four independent requests, for the default card, the shared
 * cards, the month's sum and the unread count, and their answers may arrive in any order. Each
 * answer is dropped while the page has no views, and a failure leaves the page as it was. The code
 * and data of the default card answer are kept in fields, so createCardView and the page's tap
 * handling read the same state. openInvoiceDetail and onQuickAccountResult start activities for
 * taps and returned results.
 */
package com.daltaza.atinvoice.module.home.homev2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespHomeTemplate;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopDetailActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.invoice.top.card.ECardListContract;
import com.daltaza.atinvoice.module.invoice.top.repository.CardListRepository;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.invoicetype.AuthStatusHelper;

import java.util.List;

/**
 * Loads the home page: the user's default invoice title card, the cards others shared, the month's
 * sum and the unread-message count. The card type is the server's answer for the default card:
 * 10000 a card, 10100 a third-party account to bind first, 12020 no card yet.
 */
public class HomePresenter {

    private HomeContract.HomeView view;
    /**
     * Reads 0 until the first card answer arrives.
     */
    private int cardType;
    private ECard card;

    public HomePresenter(HomeContract.HomeView view) {
        this.view = view;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * The default card; null unless the type is 10000.
     */
    public ECard getCard() {
        return card;
    }

    /**
     * A tab page loses its views while another tab is shown; answers arriving then are dropped,
     * and the page reloads when it is shown again.
     */
    private boolean isViewGone() {
        return view.getView() == null;
    }

    /**
     * The four requests don't wait for each other, so the page shows each part as it arrives.
     */
    public void refresh() {
        loadCard();
        loadShareList();
        loadApplyMoney();
        loadUnreadBadge();
    }

    private void loadCard() {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        ApiEndpoints.getDefaultEcard(params, new ApiCallback<BaseResponse<ECard>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<ECard> response) {
                // A dropped answer leaves cardType and card as they were.
                if (isViewGone()) return;
                // Every code is kept, so any code other than 10000 and 10100 gets the add-card
                // prompt.
                cardType = code;
                // Cleared for other codes, so getCard never returns a card from an earlier answer.
                card = code == 10000 ? response.getData() : null;
                view.showCardView(createCardView());
            }

            // A failed request keeps the card view already shown.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * The card itself for type 10000; otherwise a prompt to bind an account (10100) or to add a
     * card. Taps on it are handled by the page, by card type.
     */
    private View createCardView() {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Both checks are needed: a 10000 answer with no data falls through to the add-card
        // prompt.
        if (cardType == 10000 && card != null) {
            // Inflated with no parent; showCardView receives the detached view.
            View cardView = inflater.inflate(R.layout.invoice_top_recycle_item, null);
            ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(card.getCompanyLogo()),
                    (ImageView) cardView.findViewById(R.id.ivAvatar), ImageOptions.launcherLogoOptions);
            ((TextView) cardView.findViewById(R.id.tvCompanyName)).setText(card.getCompany());
            ((TextView) cardView.findViewById(R.id.tvTaxpayerNumber)).setText(
                    String.format(view.getContext().getString(R.string.company_tax_code), card.getTaxerCode()));
            ((ImageView) cardView.findViewById(R.id.ivAuthentication)).setImageResource(AuthStatusHelper.getAuthSmallIcon(card.getVerified()));
            return cardView;
        }
        // The prompt's text depends on the type: 10100 asks the user to bind the account, and any
        // other value, such as 12020 or 0, asks the user to add a card.
        View prompt = inflater.inflate(R.layout.view_invoice_top_none_info, null);
        ((ImageView) prompt.findViewById(R.id.ivNoData)).setImageResource(R.drawable.img_invoice_top_none);
        ((TextView) prompt.findViewById(R.id.tvNoData)).setText(cardType == 10100 ? R.string.invoice_top_be_sure_to_bind_wechat : R.string.add_invoice_top);
        return prompt;
    }

    private void loadShareList() {
        new CardListRepository().loadHome(new ECardListContract.ECardListSource.ECardOwnerHomeCallback() {
            @Override
            public void onHomeLoaded(List<ECardOwnerHomeWrapper> homeWrappers) {
                if (isViewGone()) return;
                view.showShareList(homeWrappers);
            }

            // A failed load leaves the shown list as it was.
            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    private void loadApplyMoney() {
        ApiEndpoints.getHomeTemplateData(new ApiCallback<BaseResponse<RespHomeTemplate>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespHomeTemplate> response) {
                if (isViewGone()) return;
                // Both the code and non-null data are required; otherwise the old sum stays.
                if (code == 10000 && response.getData() != null) {
                    view.showApplyMoney(response.getData().getApplyMoneySum());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Shows the badge while there are unread messages; above 99 it reads "99+".
     */
    public void loadUnreadBadge() {
        ApiEndpoints.getMessageCount(new ApiCallback<BaseResponse<Integer>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<Integer> response) {
                if (isViewGone()) return;
                if (code == 10000 && response.getData() != null) {
                    // Unboxed only after the null check above.
                    int count = response.getData();
                    // For example, 0 hides the badge, 42 shows "42", 99 shows "99" and 150 shows
                    // "99+".
                    view.showUnreadBadge(count > 0, count > 99 ? "99+" : String.valueOf(count));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * After a quick account was saved: "quick_account_again" opens a new one, otherwise the page
     * reloads.
     */
    public void onQuickAccountResult(Intent data, Fragment fragment) {
        // The extra defaults to false, so a result without it reloads the page.
        if (data.getBooleanExtra("quick_account_again", false)) {
            Intent intent = new Intent(fragment.getContext(), QuickAccountActivity.class);
            QuickAccount quickAccount = new QuickAccount();
            quickAccount.setPageStatus(1);
            intent.putExtra("quick_account", quickAccount);
            // Started from the fragment with request code 1, so the result comes back to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1);
        } else {
            refresh();
        }
    }

    /**
     * A sharer with exactly one card opens that card; otherwise their card folder.
     */
    public void openInvoiceDetail(List<ECardOwnerHomeWrapper> list, int position) {
        ECardOwnerHomeWrapper item = list.get(position);
        // A null entry makes the tap do nothing.
        if (item == null) {
            return;
        }
        Intent intent;
        // A share count of 1 opens InvoiceTopDetailActivity for that card by its ecard id. Any
        // other count, including 0, opens InvoiceTopListActivity for the sharer, marked as not the
        // user's own titles.
        if (item.getShareCount() == 1) {
            intent = new Intent(view.getContext(), InvoiceTopDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("card_id", item.getEcardId());
            intent.putExtras(bundle);
        } else {
            intent = new Intent(view.getContext(), InvoiceTopListActivity.class);
            intent.putExtra("intent_key_is_my_invoice_top", false);
            intent.putExtra("intent_key_other_id", item.getId());
            intent.putExtra("intent_key_other_name", item.getShareInfo().getName());
        }
        // Started from the view's context rather than the fragment, so no result comes back here.
        view.getContext().startActivity(intent);
    }
}
