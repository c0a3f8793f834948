/*
 * Drives the ETC home screen, combining sections built from resource arrays with server data that
 * ETCHomePresenter delivers through the EtcHomeView methods. initView sets colours and a layout
 * manager for each list. initData fills the advantage grid and the numbered process strip.
 * onResume asks the presenter to load home info and processed messages each time the screen
 * returns to the foreground. showHomeInfo fills the highlighted cash-out amount, the reward
 * records and the common problems. showProcessedMessages fills the scrolling message flipper, and
 * onClick routes taps to other activities, web pages, a share dialog or a phone call.
 */
package com.daltaza.atinvoice.module.etc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.recycler.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.ETCCommonProblem;
import com.daltaza.atinvoice.model.ETCProcessedMessage;
import com.daltaza.atinvoice.model.ResourceModel;
import com.daltaza.atinvoice.model.WebFunction;
import com.daltaza.atinvoice.model.resp.RespETCHomeInfo;
import com.daltaza.atinvoice.model.resp.RespETCRewardRecord;
import com.daltaza.atinvoice.module.etc.contract.ETCHomeContract.EtcHomeView;
import com.daltaza.atinvoice.module.etc.adapter.CashOutRecordAdapter;
import com.daltaza.atinvoice.module.etc.presenter.ETCHomePresenter;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.PermissionUtil;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.businessview.ETCShareDialogFragmentUtil;

import java.util.ArrayList;
import java.util.List;

public class ETCHomeActivity extends BaseActivity implements View.OnClickListener, EtcHomeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycleAwardRecord)
    RecyclerView recycleAwardRecord;
    @BindView(R.id.tvCashOutMoney)
    TextView tvCashOutMoney;
    @BindView(R.id.recycleETCAdvantage)
    RecyclerView recycleETCAdvantage;
    @BindView(R.id.recycleProcessFlow)
    RecyclerView recycleProcessFlow;
    @BindView(R.id.recycleCommonProblem)
    RecyclerView recycleCommonProblem;
    @BindView(R.id.llNoReward)
    View llNoReward;
    @BindView(R.id.llETCProcessed)
    View llETCProcessed;
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvMore)
    View tvMore;

    // 图片顺序与 etc_advantage_title_array 一一对应
    private Integer[] adImageIds = new Integer[]{
            R.drawable.icon_ect_ad1,
            R.drawable.icon_ect_ad2,
            R.drawable.icon_ect_ad3,
            R.drawable.icon_ect_ad4,
            R.drawable.icon_ect_ad5,
            R.drawable.icon_ect_ad6
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Status bar and toolbar share one colour so the top of the screen reads as one block.
        StatusBarUtils.setStatusBarColor(context, R.color.etc_top_bg_color);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.etc_top_bg_color));
        recycleAwardRecord.setLayoutManager(new LinearLayoutManager(context));
        // Advantages sit in a two-column grid; the process flow scrolls horizontally.
        recycleETCAdvantage.setLayoutManager(new GridLayoutManager(context, 2));
        recycleProcessFlow.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleCommonProblem.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public BasePresenter createPresenter() {
        // Casts of presenter to ETCHomePresenter in onClick and onResume rely on this returning
        // that type.
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 处理ETC合作商的优势
        String[] arr_advantage_title = getResources().getStringArray(R.array.etc_advantage_title_array);
        // The loop indexes the description array and adImageIds with each title index. Both must
        // therefore have at least as many entries as the title array.
        String[] arr_advantage_desc = getResources().getStringArray(R.array.etc_advantage_desc_array);
        List<ResourceModel> adList = new ArrayList<>();
        for (int i = 0; i < arr_advantage_title.length; i++) {
            // The third title, for example, pairs with icon_ect_ad3 and the third description.
            ResourceModel model = new ResourceModel(adImageIds[i], arr_advantage_title[i], arr_advantage_desc[i]);
            adList.add(model);
        }

        recycleETCAdvantage.setAdapter(new BaseRecyclerAdapter<ResourceModel>(context, adList, R.layout.docked_erp_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, ResourceModel model) {
                ImageView ivIcon = (ImageView) viewHolder.itemView.findViewById(R.id.ivIcon);
                TextView tvTitle = (TextView) viewHolder.itemView.findViewById(R.id.tvTitle);
                TextView tvDesc = (TextView) viewHolder.itemView.findViewById(R.id.tvDesc);
                ivIcon.setImageResource(model.getResId());
                tvTitle.setText(model.getTitle());
                tvDesc.setText(model.getDesc());
            }
        });

        String[] arr_process_desc = getResources().getStringArray(R.array.etc_process_desc_array);
        List<WebFunction> processList = new ArrayList<>();
        for (int i = 0; i < arr_process_desc.length; i++) {
            // Every step gets id 0; only the name is shown.
            WebFunction function = new WebFunction(0, arr_process_desc[i]);
            processList.add(function);
        }
        recycleProcessFlow.setAdapter(new BaseRecyclerAdapter<WebFunction>(context, processList, R.layout.etc_process_flow__recycle_item) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, WebFunction model) {
                TextView tvNumber = (TextView) viewHolder.itemView.findViewById(R.id.tvNumber);
                TextView tvDesc = (TextView) viewHolder.itemView.findViewById(R.id.tvDesc);
                View lastLine = viewHolder.itemView.findViewById(R.id.lastLine);
                View nextLine = viewHolder.itemView.findViewById(R.id.nextLine);
                // Connector lines hide at the ends. With four steps, step 1 hides its line before
                // and step 4 hides its line after, while steps 2 and 3 show both.
                lastLine.setVisibility(viewHolder.getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
                nextLine.setVisibility(viewHolder.getAdapterPosition() == processList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                // Positions start at 0, so the labels read 1, 2, 3 and so on.
                tvNumber.setText(String.valueOf(viewHolder.getAdapterPosition() + 1));
                tvDesc.setText(model.getName());
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    public ETCHomePresenter newPresenter() {
        return new ETCHomePresenter();
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity's context through the view interface.
        return context;
    }

    @Override
    @OnClick({
            R.id.rlLeft,
            R.id.tvRule,
            R.id.tvCashOutMoney,
            R.id.recycleAwardRecord,
            R.id.tvMore,
            R.id.llCommonProblem,
            R.id.llNewPolicy,
            R.id.llRecommend,
            R.id.llETCIntroduction,
            R.id.tvViewMoreProblem,
            R.id.llCustomer,
            R.id.ivCustomer,
            R.id.flFreeProcess,
            R.id.tvProcessETC
    })
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.llRecommend:
                // Home info stays null until the first load returns, so an early tap is ignored.
                if (((ETCHomePresenter) presenter).getHomeInfo() == null) {
                    return;
                }
                new ETCShareDialogFragmentUtil(context, ((ETCHomePresenter) presenter).getHomeInfo().getEtcShareTarget()).show();
                break;
            case R.id.tvCashOutMoney:
            // The amount text and the "more" link open the same reward record list.
            case R.id.tvMore:
                intent = new Intent(context, ETCRewardRecordActivity.class);
                ETCHomeActivity.this.startActivity(intent);
                break;
            case R.id.llCommonProblem:
            case R.id.tvViewMoreProblem:
                // The FAQ row and the view-more link open the same page; InvoiceNavigator reads
                // the address from the "url" key.
                bundle = new Bundle();
                bundle.putString("url", "https://service.app.example//h5/onlineshop2/#/etcquestion");
                InvoiceNavigator.openWebPage(context, bundle);
                break;
            case R.id.llNewPolicy:
                bundle = new Bundle();
                bundle.putString("url", "https://service.app.example//h5/onlineshop2/#/etcpolicy");
                // Only the policy page also passes "key_etc" as true.
                bundle.putBoolean("key_etc", true);
                InvoiceNavigator.openWebPage(context, bundle);
                break;
            case R.id.tvRule:
                bundle = new Bundle();
                bundle.putString("url", "https://service.app.example//h5/onlineshop2/#/etcrules");
                InvoiceNavigator.openWebPage(context, bundle);
                break;
            case R.id.llETCIntroduction:
                intent = new Intent(context, ETCIntroductionActivity.class);
                startActivity(intent);
                break;
            case R.id.ivCustomer:
            case R.id.llCustomer:
                // The call is made only after the phone permission is granted. Both denial
                // callbacks show the same toast asking the user to grant it and restart.
                PermissionUtil.callPhone(new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.showToast(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.showToast(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        // ACTION_CALL dials without showing the dialer first, which is why the
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                        startActivity(intent);
                    }
                }, new com.tbruyelle.rxpermissions2.RxPermissions(context), ImageLoader.getErrorHandler());
                break;
            case R.id.flFreeProcess:
            // The braces give bundle2 its own scope inside this case.
            case R.id.tvProcessETC:{
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://wx.abchina.com/etc/etcdebit/etch5.aspx?salertoken=YOUR_SALER_TOKEN&YXB=YXB");
                InvoiceNavigator.openWebPage(context,bundle2);
                break;
            }

        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the amount, records and messages after returning
        // from another screen.
        super.onResume();
        ((ETCHomePresenter) presenter).loadHomeInfo();
        ((ETCHomePresenter) presenter).loadProcessedMessages();
    }

    @Override
    public void showHomeInfo(RespETCHomeInfo respETCHomeInfo) {
        // The amount is formatted into the string and then located to colour it. If the amount is
        // "12.50", the span starts where "12.50" first appears and ends five characters later.
        String cashOutMoney = getString(R.string.cash_out_x_yuan, respETCHomeInfo.getCashAmount());
        String money = respETCHomeInfo.getCashAmount();
        SpannableString spannable = new SpannableString(cashOutMoney);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent_text_color)), cashOutMoney.indexOf(money),
                cashOutMoney.indexOf(money) + money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCashOutMoney.setText(spannable);

        // A null or empty list shows the empty-state view and hides the list and the "more" link.
        if (respETCHomeInfo.getCashOutRecordList() == null || respETCHomeInfo.getCashOutRecordList().size() == 0) {
            llNoReward.setVisibility(View.VISIBLE);
            recycleAwardRecord.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else {
            llNoReward.setVisibility(View.GONE);
            recycleAwardRecord.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, replacing the previous records.
            recycleAwardRecord.setAdapter(new CashOutRecordAdapter(context, respETCHomeInfo.getCashOutRecordList()));
        }
        // The problem list is handed to the adapter as it arrives from the response.
        recycleCommonProblem.setAdapter(new BaseRecyclerAdapter<ETCCommonProblem>(context, respETCHomeInfo.getEtcCommonProblemList(), R.layout.etc_common_problem__recycle_item) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, ETCCommonProblem model) {
                TextView tvProblem = (TextView) viewHolder.itemView.findViewById(R.id.tvProblem);
                TextView tvAnswer = (TextView) viewHolder.itemView.findViewById(R.id.tvAnswer);
                tvProblem.setText(model.getQuesqition());
                tvAnswer.setText(model.getAnswer());
            }
        });
    }

    @Override
    public void showRewardRecord(RespETCRewardRecord respETCRewardRecord) {

    }

    @Override
    public void showProcessedMessages(List<ETCProcessedMessage> etcProcessedMessages) {
        // 垂直滚动
        if (etcProcessedMessages == null || etcProcessedMessages.size() == 0) {
            // With no messages, the whole scrolling area is hidden.
            llETCProcessed.setVisibility(View.GONE);
        } else {
            llETCProcessed.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated loads from onResume from stacking duplicate views in
            // the flipper.
            vf.removeAllViews();
            // 最多显示30条
            if (etcProcessedMessages.size() > 30) {
                // subList keeps only the first 30 messages as a view over the same list.
                etcProcessedMessages = etcProcessedMessages.subList(0, 30);
            }
            for (ETCProcessedMessage message : etcProcessedMessages) {
                View etcRollView = View.inflate(this, R.layout.etc_roll_up_and_down_layout, null);
                ImageView ivAvatar = (ImageView) etcRollView.findViewById(R.id.ivCashedOutUserAvatar);
                TextView tvRecord = (TextView) etcRollView.findViewById(R.id.tvCashedOutUserRecord);
                // The default avatar shows while loading and also when the image fails to load.
                ImageLoader.getImageLoader().loadImage(context, GlideImageBuilder.builder().url(message.getHeadUrl()).imageView(ivAvatar).placeholder(R.drawable.icon_avater_default).errorPic(R.drawable.icon_avater_default).build());
                tvRecord.setText(message.getMessage());
                vf.addView(etcRollView);
            }
        }
    }

    @Override
    public void showCashOutMessages(List<ETCProcessedMessage> etcProcessedMessages) {

    }
}
