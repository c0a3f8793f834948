/*
 * Shows one invoice header card. refreshData writes the "card_id" argument onto the presenter's
 * card and asks the presenter to load it. The card view callback showCard fills the info rows,
 * counters and avatar, sets what the collect and share controls show, and then calls
 * presenter.share; showMessage loads a URI into the QR code view. Clicks reach onClick, which
 * opens settings, toggles the like, shares to WeChat, navigates or collects. When the settings
 * screen returns, the fragment either closes on a delete flag or reloads the card.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.module.invoice.top.di.component.DetailComponent;
import com.daltaza.atinvoice.module.invoice.top.di.module.DetailModule;
import com.daltaza.atinvoice.module.invoice.top.card.CardContract;
import com.daltaza.atinvoice.module.invoice.top.ecard.CardDetailPresenter;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class InvoiceTopDetailFragment extends BaseFragment implements View.OnClickListener, CardContract.CardView {
    private static final String TAG = "InvoiceTopDetailFragment";
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.businessNameItem)
    CommonItem businessNameItem;
    @BindView(R.id.taxpayerNumberItem)
    CommonItem taxpayerNumberItem;
    @BindView(R.id.phoneItem)
    CommonItem phoneItem;
    @BindView(R.id.openingBankItem)
    CommonItem openingBankItem;
    @BindView(R.id.bankNumberItem)
    CommonItem bankNumberItem;
    @BindView(R.id.settingItem)
    CommonItem settingItem;
    @BindView(R.id.shareItem)
    CommonItem shareItem;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvGood)
    TextView tvGood;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.radioGroupQuick)
    RadioGroup radioGroupQuick;
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbViewMyInvoiceTop)
    RadioButton rbViewMyInvoiceTop;
    @BindView(R.id.rbCollect)
    RadioButton rbCollect;

    CardDetailPresenter presenter;
    String shareUrlTemplate = "https://share.example/extra/card_share/index.html?account=%1$s&company=%2$s&code=%3$s&address=%4$s&bank=%5$s&img=%6$s";

    /**
     * Creates the fragment with the bundle as its arguments. refreshData later reads the "card_id"
     * string from them, so callers put the id there.
     */
    public static InvoiceTopDetailFragment newInstance(Bundle bundle) {
        InvoiceTopDetailFragment fragment = new InvoiceTopDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_invoice_top_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The id is written onto the card the presenter already holds before loading, so loadCard
        // works from that object rather than from a parameter.
        String cardId = getArguments().getString("card_id");
        presenter.getCard().setCardId(cardId);
        presenter.loadCard();
    }

    @Override
    protected void injectDependencies(Bundle arguments) {
        // Builds the detail component with a module that wraps this fragment as its card view,
        // then injects into this fragment.
        DetailComponent.builder().setModule(new DetailModule(this)).build().inject(this);
    }


    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @Override
    public void showCard(ECard card) {
        // A null card leaves the rows as they were and skips the share call at the end.
        if (card == null) {
            return;
        }

        businessNameItem.setRightText(card.getCompany());
        taxpayerNumberItem.setRightText(card.getTaxerCode());
        phoneItem.setRightText(card.getPhone());
        openingBankItem.setRightText(card.getBank());
        bankNumberItem.setRightText(card.getBankCard());

        tvCollection.setText(card.getCollectedNum());
        tvGood.setText(card.getThumbsUpNum());
        // The collect icon is always the highlighted one, because the count is visible only for
        // collected cards (see below). The like icon follows the card's thumbs-up state.
        tvCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect_highlight, 0, 0, 0);
        tvGood.setCompoundDrawablesWithIntrinsicBounds(card.isThumbUped() ? R.drawable.icon_like_hightlight : R.drawable.icon_like_normal, 0, 0, 0);

        // An empty avatar URL is swapped for the default from ImageOptions before loading.
        ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(card.getWx_avator()), ivAvatar, ImageOptions.avatarOptions);
        // A collected card hides the collect button and shows the collection count and the share
        // row. An uncollected card shows only the collect button.
        rbCollect.setVisibility(card.isCollected() ? View.GONE : View.VISIBLE);
        tvCollection.setVisibility(card.isCollected() ? View.VISIBLE : View.GONE);
        shareItem.setVisibility(card.isCollected() ?  View.VISIBLE : View.GONE);

        presenter.share();
    }

    @Override
    public void showMessage(String message) {
        // The message string is handed to the image loader as an image URI and drawn in the QR
        // code view.
        ImageLoader.getInstance().displayImage(message, ivQRCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close when the card was deleted in the settings screen, otherwise reload it
        if (data != null && data.getBooleanExtra("intent_key_delete_invoice_top", false)) {
            finish();
            return;
        }
        // requestCode and resultCode are not checked. Any return with no data, or with data
        // lacking the delete flag, reloads the card.
        refreshData();
    }

    @OnClick({R.id.settingItem, R.id.shareItem, R.id.tvCollection, R.id.tvGood, R.id.rbHome, R.id.rbViewMyInvoiceTop, R.id.rbCollect})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settingItem:
                // Nothing opens until the presenter holds a card. The card goes to the settings
                // screen with request code 1, and its result comes back through onActivityResult.
                if (presenter.getCard() == null) {
                    return;
                }

                Intent intent = new Intent(getContext(), InvoiceTopSettingActivity.class);
                intent.putExtra("card", presenter.getCard());
                startActivityForResult(intent, 1);
                break;
            case R.id.tvGood:
                // An already liked card sends cancelThumbUp, otherwise thumbUp. With no card, the
                // tap does nothing.
                if (presenter.getCard() != null) {
                    if (presenter.getCard().isThumbUped()) {
                        presenter.cancelThumbUp();
                    } else {
                        presenter.thumbUp();
                    }
                }
                break;
            case R.id.shareItem:
                ECard card = presenter.getCard();
                if (card == null) {
                    return;
                }

                // Uses share type 1 with a screenshot and a title string. The mini-program path is
                // built from the card id and the current user's id and name; for card id 42, user
                // id 7 and name Ann the path ends in ?id=42&isShare=true&shareId=7&name=Ann.
                ShareModel shareModel = new ShareModel();
                shareModel.setShareType(1);
                shareModel.setUseScreenshot(true);
                shareModel.setTitle(getString(R.string.invoice_top_share_title));
                shareModel.setMiniProgramPath(String.format("pages/orgCardDetail/orgCardDetail?id=%1$s&isShare=true&shareId=%2$s&name=%3$s", card.getCardId(), SpUtils.getUserInfoOrEmpty().getId(), SpUtils.getUserInfoOrEmpty().getName()));
                // The share settings reach the helper as a single JSON string made by Gson.
                String paramsStr = new Gson().toJson(shareModel);
                WeChatShareHelper.share(getContext(), paramsStr);
                break;
            case R.id.rbHome:
                // Opens the main screen on its first tab, index 0.
                IntentNavigator.openMainTabAt(getContext(), 0);
                break;
            case R.id.rbViewMyInvoiceTop:
            // Both cases simply close this screen.
            case R.id.rlLeft:
                finish();
                break;
            case R.id.rbCollect:
                // Only reachable while the card is uncollected, since showCard hides this button
                // otherwise.
                presenter.collect();
                break;
        }
    }
}
