/*
 * Shows the user's coin balance, sign-in streak and reward tasks, driven by a presenter. Each
 * resume asks the presenter to check sign-in, and results come back through showSignInStatus,
 * which fills in the amounts and enables only the tasks not yet done. Tapping sign-in calls the
 * presenter's loadSignInCount, and showSevenDayReward opens either a gift popup or a success
 * popup. Closing a popup re-runs the sign-in check and dismisses whichever popups exist. Other
 * taps open the detail, rank, gift, profile, rules or main-tab screens.
 */
package com.daltaza.atinvoice.module.wecoins.mycoins;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.model.resp.RespCheckSignIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.Selectable;
import com.daltaza.atinvoice.module.me.UpdatePersonInfoActivity;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.WeCoinDetailActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.popupwindow.CommonPop;
import com.daltaza.atinvoice.view.signview.ContinuousSignView;
import com.daltaza.atinvoice.view.signview.Day;
import com.daltaza.atinvoice.view.signview.SignDay;

import java.util.Arrays;
import java.util.List;

public class MyWeCoinsFragment extends BaseFragment<MyWeCoinsPresenter> implements Selectable, MyWeCoinsContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvWeCoinAmount)
    TextView tvWeCoinAmount;

    @BindView(R.id.tvSignToGetWecoins)
    TextView tvSignToGetWecoins;
    @BindView(R.id.tvWeCoinDetail)
    TextView tvWeCoinDetail;
    @BindView(R.id.continuousSignView)
    ContinuousSignView continuousSignView;

    @BindView(R.id.tvGoToCompleteInfo)
    TextView tvGoToCompleteInfo;
    @BindView(R.id.tvCompleteInfoDesc)
    TextView tvCompleteInfoDesc;
    @BindView(R.id.tvGoToCollectInvoice)
    TextView tvGoToCollectInvoice;
    @BindView(R.id.tvGoToLuckyDraw)
    TextView tvGoToLuckyDraw;
    @BindView(R.id.tvLuckyDrawDesc)
    TextView tvLuckyDrawDesc;
    @BindView(R.id.tvGoToExchange)
    TextView tvGoToExchange;
    @BindView(R.id.tvExchangeDesc)
    TextView tvExchangeDesc;

    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tvMyGift)
    TextView tvMyGift;

    /**
     * Popups from the latest reward display; they stay referenced after dismissal and are checked
     * by isSelected.
     */
    private CommonPop giftPop;
    private CommonPop signSuccessPop;


    public static MyWeCoinsFragment newInstance() {
        return new MyWeCoinsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_we_coins;
    }

    /**
     * Precondition: the host activity must be a BaseActivity, or the toolbar cast throws
     * ClassCastException.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.increase_check_limit_start_color);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.increase_check_limit_start_color));
        tvTitle.setText(R.string.my_wecoins);
        tvRight.setText(R.string.wecoin_rule);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weibi_guize, 0, 0, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void showSignInStatus(RespCheckSignIn respCheckSignIn) {
        // The balance text is the total amount as returned, and the exchange description below
        // reuses the same value.
        tvWeCoinAmount.setText(respCheckSignIn.getTotleAmount());
        // The sign button stays enabled only for signInCode 14000; any other code disables it and
        // shows the streak length in white instead.
        if (respCheckSignIn.getSignInCode() == 14000) {
            tvSignToGetWecoins.setEnabled(true);
        } else {
            tvSignToGetWecoins.setEnabled(false);
            tvSignToGetWecoins.setText(getString(R.string.continuous_sign_in_xxdays, respCheckSignIn.getSignCount()));
            tvSignToGetWecoins.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // toArray copies the logs into an array, and Arrays.asList wraps that array as a
        // fixed-size list typed as Day.
        List<Day> signDays = Arrays.asList(respCheckSignIn.getSignInLogsLists().toArray(new SignDay[0]));
        // An empty log list leaves the sign view with its previous contents.
        if (signDays.size() > 0) {
            // Marks the last log entry as the gift day; for example, seven entries mark the one at
            // index 6.
            signDays.get(signDays.size() - 1).setGift(true);
            continuousSignView.setList(signDays);
        }
        // Each task button is enabled only while its task is unfinished, and the lucky draw button
        // is always disabled here.
        tvGoToCompleteInfo.setEnabled(!respCheckSignIn.isSelfInfo());
        tvGoToCollectInvoice.setEnabled(!respCheckSignIn.isGetInvoices());
        tvGoToLuckyDraw.setEnabled(false);
        tvGoToExchange.setEnabled(!respCheckSignIn.isExchange());
        // Only the profile task relabels itself when done.
        if (respCheckSignIn.isSelfInfo()) {
            tvGoToCompleteInfo.setText(R.string.completed);
        }
        // The task descriptions are filled in every time, whatever the enabled state.
        tvCompleteInfoDesc.setText(getString(R.string.complete_person_info_tip, respCheckSignIn.getSelfInfoSignCount()));
        tvLuckyDrawDesc.setText(getString(R.string.have_xxx_lucky_draw_num, respCheckSignIn.getLuckDrawNum()));
        tvExchangeDesc.setText(getString(R.string.xx_wecoin_convertible, respCheckSignIn.getTotleAmount()));
    }

    @Override
    public void showSevenDayReward(boolean showGift) {
        // The gift layout is used when showGift is true, otherwise the success layout; both
        // register onClick for ivClose.
        if (showGift) {
            // The returned popup is kept so the ivClose branch and isSelected can reach it later.
            giftPop = new CommonPop.Builder(getContext())
                    .setLayoutId(R.layout.gift_layout)
                    .setViewValue(this::bindGiftView)
                    .setOnClickListener(this::onClick, -1, R.id.ivClose)
                    .build()
                    .showAtLocation(toolbar, Gravity.CENTER, 0, 0);

        } else {
            signSuccessPop = new CommonPop.Builder(getContext())
                    .setLayoutId(R.layout.sign_success_pop_layout)
                    .setViewValue(this::bindSignSuccessView)
                    .setOnClickListener(this::onClick, -1, R.id.ivClose)
                    .build()
                    .showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        }
    }

    @OnClick({R.id.rlLeft, R.id.tvRank, R.id.tvMyGift, R.id.tvWeCoinDetail
            , R.id.tvSignToGetWecoins, R.id.tvGoToCompleteInfo, R.id.tvGoToCollectInvoice
            , R.id.tvGoToExchange, R.id.tvRight, R.id.ivClose
    })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlLeft:
                popBack();
                break;
            case R.id.tvRight:
                // The rules page address is passed to the web view screen under the key "url".
                Bundle b = new Bundle();
                b.putString("url", "https://www.rewards.example/marketing-rule.html");
                IntentNavigator.openWebView(getActivity(), b);
                break;
            case R.id.tvRank:
            case R.id.tvMyGift:
                // Rank and gift share one container screen; the tapped view's id is passed as
                // "resId", so the container receives which entry was chosen.
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("resId", view.getId());
                startActivity(intent);
                break;
            case R.id.tvWeCoinDetail:
                intent = new Intent(getContext(), WeCoinDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tvSignToGetWecoins:
                // This only asks the presenter; no popup is opened here.
                presenter.loadSignInCount();
                break;
            case R.id.tvGoToCompleteInfo:
                intent = new Intent(getContext(), UpdatePersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tvGoToCollectInvoice:
                IntentNavigator.openMainTabAt(getContext(), 0);
                break;
            case R.id.tvGoToExchange:
                IntentNavigator.openMainTabAt(getContext(), 2);
                break;
            case R.id.ivClose:
                // Re-checks sign-in status, then dismisses whichever popups have been created;
                // either may still be null if its type has not been shown yet.
                presenter.checkSignIn();
                if (null != signSuccessPop) {
                    signSuccessPop.dismiss();
                }
                if (null != giftPop) {
                    giftPop.dismiss();
                }

                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page reloads the sign-in status through the presenter.
        presenter.checkSignIn();
    }

    private void bindSignSuccessView(View view) {
        TextView tvWeCoinNumber = view.findViewById(R.id.tvWeCoinNumber);
        TextView tvContinuousSignAmount = view.findViewById(R.id.tvContinuousSignAmount);
        TextView tvTomorrowWeCoinNumber = view.findViewById(R.id.tvTomorrowWeCoinNumber);
        // Today's reward from the presenter is formatted with the plus string.
        tvWeCoinNumber.setText(getString(R.string.plus_, String.valueOf(presenter.getTodaySignCount2())));
        String continuousDays = getString(R.string.continuous_sign_in_xxdays, presenter.getSignInCount());
        String keyWord = String.valueOf(presenter.getSignInCount());
        SpannableString spannable = new SpannableString(continuousDays);
        // Colors the streak number inside the formatted sentence: with a count of 5, the keyword
        // "5" is found at its first occurrence and that one character is highlighted.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.accent_text_color)),
                continuousDays.indexOf(keyWord), continuousDays.indexOf(keyWord) + keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContinuousSignAmount.setText(spannable);
        tvTomorrowWeCoinNumber.setText(getString(R.string.tomorrow_wecoin_number, presenter.getTomorrowSignCount2()));
    }

    private void bindGiftView(View view) {
        TextView tvWeCoinNumber = view.findViewById(R.id.tvWeCoinNumber);
        // The gift popup shows only today's reward amount.
        tvWeCoinNumber.setText(getString(R.string.plus_, String.valueOf(presenter.getTodaySignCount2())));
    }

    @Override
    public boolean isSelected() {
        // Reports selected while either reward popup is on screen.
        return (null != giftPop && giftPop.isShowing()) || (null != signSuccessPop && signSuccessPop.isShowing());
    }

    @Override
    public MyWeCoinsPresenter createPresenter() {
        // Each fragment instance creates its own presenter bound to this view.
        return new MyWeCoinsPresenter(this);
    }
}
