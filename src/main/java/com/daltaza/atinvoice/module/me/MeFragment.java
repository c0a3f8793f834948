package com.daltaza.atinvoice.module.me;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.MainTabViewModel;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopListActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamListActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.textview.DotTextView;
import com.daltaza.atinvoice.view.RoundImageView;
import com.daltaza.atinvoice.view.businessview.CommonItem;

// 我的
public class MeFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.roundIcon)
    RoundImageView roundIcon;
    @BindView(R.id.personInfoItem)
    CommonItem personInfoItem;
    @BindView(R.id.myInvoiceTop)
    View myInvoiceTop;
    @BindView(R.id.report)
    CommonItem report;
    @BindView(R.id.about)
    CommonItem about;
    @BindView(R.id.accountAndSecurity)
    CommonItem accountAndSecurity;
    @BindView(R.id.makeComplaints)
    CommonItem makeComplaints;
    @BindView(R.id.setting)
    CommonItem setting;
    @BindView(R.id.helpCenter)
    CommonItem helpCenter;
    @BindView(R.id.business)
    CommonItem business;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvMessageCount)
    TextView tvMessageCount;
    @BindView(R.id.messageLayout)
    View messageLayout;
    @BindView(R.id.teamLayout)
    View teamLayout;

    private MainTabActivity mainActivity;

    @Override
    public int getLayoutId() {
        return R.layout.frg_me;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Requires the host to be MainTabActivity, or this cast throws.
        mainActivity = ((MainTabActivity) getActivity());
        mainActivity.setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // INVISIBLE hides the back button but keeps its space in the toolbar.
        rlLeft.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.me);
        makeComplaints.setLeftText(getString(R.string.make_complaints));
        // The flag defaults to true and is written false right away, so the new-function mark
        // shows only on the first initViews after the flag is unset.
        if (SpUtils.getBoolean("key_is_business_function_first", true)) {
            business.setTvRightRightDrawable(R.drawable.new_function);
            SpUtils.putBoolean("key_is_business_function_first", false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // These three views are also in @OnClick. A view holds one click listener, so whichever
        // call runs last decides whether their clicks are debounced.
        business.setOnClickListener(this);
        report.setOnClickListener(this);
        about.setOnClickListener(this);
    }

    /**
     * Set on every show, not once in initViews.
     */
    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
    }

    @Override
    @OnClick({R.id.roundIcon, R.id.report, R.id.about, R.id.accountAndSecurity, R.id.makeComplaints, R.id.setting
            , R.id.helpCenter, R.id.business, R.id.personInfoItem, R.id.myInvoiceTop, R.id.messageLayout, R.id.teamLayout
    })
    public void onClick(View view) {
        // Message and invoice-top start for a result and return early. Other cases either fill
        // intent for the shared startActivity below or navigate themselves and leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.messageLayout:
                intent = new Intent(getContext(), MessageListActivity.class);
                startActivityForResult(intent, 0);
                return;
            case R.id.teamLayout:
                intent = new Intent(getActivity(), TeamListActivity.class);
                break;
            case R.id.myInvoiceTop:
                intent = new Intent(getContext(), InvoiceTopListActivity.class);
                startActivityForResult(intent, 0);
                return;
            case R.id.personInfoItem:   //个人信息
                IntentNavigator.openPersonInfo(getActivity());
                break;
            case R.id.setting:  //设置
                intent = new Intent(getContext(), ContainerActivity.class);
                // The clicked view id is sent as "resId"; ContainerActivity hands it to
                // FragmentFactory to pick the fragment.
                intent.putExtra("resId", R.id.setting);
                break;
            case R.id.accountAndSecurity:   //账号与安全
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("resId", R.id.accountAndSecurity);
                break;
            case R.id.helpCenter:   //帮助中心
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("resId", R.id.helpCenter);
                break;
            case R.id.makeComplaints:   //投诉建议
                // Produces "nickname=<name>&avatar=<headUrl>&openid=<id>" from stored user info,
                // passed as "url_with_data" with the base "url".
                String str = "nickname=" + SpUtils.getUserInfoOrEmpty().getName() + "&" + "avatar=" + SpUtils.getUserInfoOrEmpty().getHeadUrl()
                        + "&" + "openid=" + SpUtils.getUserInfoOrEmpty().getId();
                Bundle extra = new Bundle();
                extra.putString("url", "https://support.qq.com/product/YOUR_PRODUCT_ID");
                extra.putString("url_with_data", str);
                IntentNavigator.openWebView(getActivity(), extra);
                break;

            case R.id.business: //商务功能
                IntentNavigator.openBusiness(getActivity());
                break;
            case R.id.report:
                IntentNavigator.openWebViewWithWxCode(getActivity(), "", "https://service.invoiceapp.example/report/index.html", "0");
                break;
            case R.id.about:    //关于我们
                IntentNavigator.openAbout(getActivity());
                break;
            case R.id.tvMyWeCoin:    //我的充值币
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("resId", R.id.tvMyWeCoin);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * A null or 0 count hides the badge. 1..99 shows the number. Above 99 shows "99+", or "..." on
     * a DotTextView when useTextView is false: 150 gives "99+". With useTextView false and a plain
     * TextView, the badge is made visible but its text is left alone.
     */
    public static void setBadgeCount(boolean useTextView, TextView badgeView, Integer count) {
        if (count == null || count == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            if (count > 99) {
                if (useTextView) {
                    badgeView.setText("99+");
                } else {
                    if (badgeView instanceof DotTextView) {
                        ((DotTextView) badgeView).setText("...");
                    }
                }
            } else {
                if (useTextView) {
                    badgeView.setText(String.valueOf(count));
                } else {
                    if (badgeView instanceof DotTextView) {
                        ((DotTextView) badgeView).setText(String.valueOf(count));
                    }
                }
            }
        }
    }

    /**
     * The name, avatar and unread count reload on every resume, picking up changes made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
        loadMessageCount();
    }

    /**
     * 网络请求获取未读消息的数量
     */
    public void loadMessageCount() {
        ApiEndpoints.getMessageCount(new ApiCallback<BaseResponse<Integer>>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            protected void onSuccess(int code, String message, String token, BaseResponse<Integer> baseResponse) {
                // Only code 10000 counts as success. Other codes go to onFailure, which does
                // nothing, so the badge keeps its previous value.
                if (code == 10000) {
                    Integer badgeMessageCount = baseResponse.getData();
                    // Stored in the activity-scoped MainTabViewModel, so the host activity shares
                    // the same count.
                    ViewModelProviders.of(getActivity()).get(MainTabViewModel.class).setMessageCount(badgeMessageCount);
                    setBadgeCount(true, tvMessageCount, badgeMessageCount);
                } else {
                    onFailure(message);
                }
            }
        });
    }

    private void updateUserInfo() {
        userName.setText(SpUtils.getUserInfoOrEmpty().getName());
        String url = ImageOptions.defaultIfEmpty(SpUtils.getUserInfoOrEmpty().getHeadUrl());
        ImageLoader.getInstance().displayImage(url, roundIcon, ImageOptions.avatarOptions);

    }

}
