/*
 * Shows the reward record for the ETC module: the uncashed amount, the unbooked amount, the
 * invitation count, a reward list and a flipping ticker of cash-out messages. The activity is the
 * EtcHomeView of an ETCHomePresenter that it creates in createPresenter. Each onResume asks the
 * presenter to load the home info and the reward record, and the view callbacks
 * showCashOutMessages and showRewardRecord fill the screen. The cash-out and recommend clicks read
 * the reward record held by the presenter and do nothing while it is null.
 */
package com.daltaza.atinvoice.module.etc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ETCProcessedMessage;
import com.daltaza.atinvoice.model.resp.RespETCHomeInfo;
import com.daltaza.atinvoice.model.resp.RespETCRewardRecord;
import com.daltaza.atinvoice.module.etc.contract.ETCHomeContract.EtcHomeView;
import com.daltaza.atinvoice.module.etc.adapter.CashOutRecordAdapter;
import com.daltaza.atinvoice.module.etc.presenter.ETCHomePresenter;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.businessview.ETCShareDialogFragmentUtil;

import java.util.List;

/**
 * ETC奖励记录界面
 */
public class ETCRewardRecordActivity extends BaseActivity implements View.OnClickListener, EtcHomeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.llETCProcessed)
    View llETCProcessed;
    @BindView(R.id.flFreeProcess)
    View flFreeProcess;
    @BindView(R.id.tvNotCashedOutMoney)
    TextView tvNotCashedOutMoney;
    @BindView(R.id.tvUnrecordedMoney)
    TextView tvUnrecordedMoney;
    @BindView(R.id.tvInvitedNumber)
    TextView tvInvitedNumber;
    @BindView(R.id.tvCashOutNow)
    TextView tvCashOutNow;
    @BindView(R.id.recycleAwardRecord)
    RecyclerView recycleAwardRecord;
    @BindView(R.id.llNoReward)
    View llNoReward;

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_reward_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.reward_record);
        flFreeProcess.setVisibility(View.GONE);
        // The reward list scrolls vertically; its adapter is set later, in showRewardRecord.
        recycleAwardRecord.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public BasePresenter createPresenter() {
        // The casts in onClick and onResume rely on this returning an ETCHomePresenter.
        return buildPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showHomeInfo(RespETCHomeInfo homeInfo) {

    }

    /**
     * Builds one ticker row per message into the ViewFlipper vf. A null or empty list hides the
     * whole llETCProcessed block. A list longer than 30 is cut to its first 30 items, so 45
     * messages give 30 rows. Rows are appended with addView and never removed here, so each call
     * adds to whatever vf already holds.
     */
    @Override
    public void showCashOutMessages(List<ETCProcessedMessage> processList) {
        if (processList == null || processList.size() == 0) {
            llETCProcessed.setVisibility(View.GONE);
            return;
        }
        if (processList.size() > 30) {
            processList = processList.subList(0, 30);
        }
        for (ETCProcessedMessage item : processList) {
            // The row is inflated without a parent; vf.addView below attaches it.
            View view = View.inflate(this, R.layout.etc_roll_up_and_down_layout, null);
            ImageView ivCashedOutUserAvatar = (ImageView) view.findViewById(R.id.ivCashedOutUserAvatar);
            TextView tvCashedOutUserRecord = (TextView) view.findViewById(R.id.tvCashedOutUserRecord);
            // The default avatar icon is shown while the image loads and also when the head URL
            // fails to load.
            ImageLoader.getInstance().load(activity, GlideImageBuilder.builder().
                    load(item.getHeadUrl()).
                    into(ivCashedOutUserAvatar).
                    placeholder(R.drawable.icon_avater_default).
                    error(R.drawable.icon_avater_default).
                    build());
            tvCashedOutUserRecord.setText(item.getMessage());
            vf.addView(view);
        }
    }

    @Override
    public void showProcessedMessages(List<ETCProcessedMessage> list) {

    }

    /**
     * Fills the amounts and switches between the list and the empty state. Cash-out is enabled
     * only for a non-zero carry amount. The invited line is hidden when the recommend number is 0,
     * so 3 shows it with the x_invited text and 0 hides it. A null reward list, or one with empty
     * content, shows llNoReward and hides the RecyclerView. Otherwise each call sets a new
     * CashOutRecordAdapter.
     */
    @Override
    public void showRewardRecord(RespETCRewardRecord etcRewardRecord) {
        tvCashOutNow.setEnabled(etcRewardRecord.getCarryAmount() != 0);
        tvNotCashedOutMoney.setText(String.valueOf(etcRewardRecord.getCarryAmount()));
        tvUnrecordedMoney.setText(getString(R.string.not_accounted_x_yaun, etcRewardRecord.getBookedAmount()));
        tvInvitedNumber.setText(getString(R.string.x_invited, etcRewardRecord.getRecommendNumber()));
        tvInvitedNumber.setVisibility(etcRewardRecord.getRecommendNumber() == 0 ? View.GONE : View.VISIBLE);
        if (etcRewardRecord.getRewardList() == null || etcRewardRecord.getRewardList().getContent().size() == 0) {
            llNoReward.setVisibility(View.VISIBLE);
            recycleAwardRecord.setVisibility(View.GONE);
        } else {
            llNoReward.setVisibility(View.GONE);
            recycleAwardRecord.setVisibility(View.VISIBLE);
            recycleAwardRecord.setAdapter(new CashOutRecordAdapter(activity, etcRewardRecord.getRewardList().getContent()));
        }
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.tvCashOutNow, R.id.tvRule, R.id.llRecommend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvCashOutNow: { //去提现
                // When the presenter holds no reward record yet, the click is ignored instead of
                // starting the next screen without an amount.
                if (((ETCHomePresenter) presenter).getRewardRecord() == null) {
                    break;
                }
                Intent intent = new Intent(activity, ETCCashOutModeSelectionActivity.class);
                // EtcBankCardNumberInputActivity reads its extras under these same key names,
                // cash_out_money and etc_share_parameter, so the names have to stay in step across
                // the cash-out screens.
                intent.putExtra("cash_out_money", String.valueOf(((ETCHomePresenter) presenter).getRewardRecord().getCarryAmount()));
                intent.putExtra("etc_share_parameter", ((ETCHomePresenter) presenter).getRewardRecord().getEtcShareTarget());
                startActivity(intent);
            }
            break;
            case R.id.llRecommend: {
                if (((ETCHomePresenter) presenter).getRewardRecord() == null) {
                    break;
                }
                new ETCShareDialogFragmentUtil(activity, ((ETCHomePresenter) presenter).getRewardRecord().getEtcShareTarget()).show();
            }
            break;
            // Opens the rules page through InvoiceNavigator, passing its address in the bundle
            // under the url key.
            case R.id.tvRule: {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://service.example//app/onlineshop2/#/etcrules");
                InvoiceNavigator.open(activity, bundle);
            }
            default:
                break;
        }
    }

    public ETCHomePresenter buildPresenter() {
        return new ETCHomePresenter();
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Reloads on every resume, so the amounts refresh whenever the user comes back to this screen,
     * for example from the cash-out screens. The results arrive through the EtcHomeView callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ETCHomePresenter) presenter).loadHomeInfo();
        ((ETCHomePresenter) presenter).loadRewardRecord();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }
}
