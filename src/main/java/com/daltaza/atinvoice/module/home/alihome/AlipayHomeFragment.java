/*
 * Home tab screen: initView installs the toolbar, status-bar colour, banner pager and a
 * RecyclerView backed by AlipayHomeConfig.homeItems, and setListeners then attaches the
 * pull-to-refresh, app-bar offset and list scroll listeners. loadData fires four independent
 * requests for the unread-message count, push-ID registration, the user's name and the default
 * card. refreshCard runs both on load and on pull-to-refresh; it stops the spinner and, on any
 * success callback, hands the card to the adapter and rebinds it, which reloads the web-view row.
 * Collapsing the app bar cross-fades two toolbar titles and disables pull-to-refresh until the bar
 * is fully expanded again.
 */
package com.daltaza.atinvoice.module.home.alihome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqRegisterPushId;
import com.daltaza.atinvoice.model.resp.RespCard;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.module.invoice.h5.InvoiceWebViewActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.banner.MainPartADAdapter;
import com.daltaza.atinvoice.view.banner.PageIndicator;
import com.daltaza.atinvoice.view.banner.RunViewPager;
import com.daltaza.atinvoice.view.edittext.ClearEditText;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;

public class AlipayHomeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = AlipayHomeFragment.class.getSimpleName();
    /**
     * Set in initView by casting the host activity, so this fragment must be hosted by
     * MainTabActivity or initView throws ClassCastException.
     */
    private MainTabActivity mainTabActivity;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle1)
    RelativeLayout toolbarTitle1;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.search_message)
    ClearEditText search_message;
    @BindView(R.id.toolbar1Mask)
    View toolbar1Mask;
    @BindView(R.id.toolbarTitle2)
    RelativeLayout toolbarTitle2;
    @BindView(R.id.ivCreateReimbursement)
    ImageView ivCreateReimbursement;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivImportTicket)
    ImageView ivImportTicket;
    @BindView(R.id.ivManual)
    ImageView ivManual;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar2Mask)
    View toolbar2Mask;
    @BindView(R.id.alipayHomeTool)
    RelativeLayout alipayHomeTool;
    @BindView(R.id.runViewPager)
    RunViewPager runViewPager;
    @BindView(R.id.indicator)
    PageIndicator indicator;
    @BindView(R.id.toolMask)
    View toolMask;
    @BindView(R.id.recycleAlipayHome)
    RecyclerView recycleAlipayHome;

    private MainPartADAdapter bannerAdapter;
    private AlipayHomeAdapter alihomeAdapter;
    /**
     * Pull-to-refresh reloads only the card; the message icon, push registration and user name are
     * refreshed only by loadData.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshCard();
        }
    };
    /**
     * Resolved in initView; the offset listener builds both mask colours from its RGB channels
     * with a varying alpha.
     */
    private int toolbarColor;
    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset runs from 0 when fully expanded to minus the total scroll range when
            // fully collapsed, so its absolute value over that range is the collapse fraction.
            int mAbsVerticalOffset = Math.abs(verticalOffset);
            float offsetPercentage = (float) mAbsVerticalOffset / appBarLayout.getTotalScrollRange();
            // The two alphas are complementary: one rises from 0 to 255 as the bar collapses while
            // the other falls from 255 to 0.
            int pastSetAlpha = (int) (255.0f * offsetPercentage);
            int setAlpha = 255 - pastSetAlpha;
            int mColor1 = Color.argb(pastSetAlpha, Color.red(toolbarColor), Color.green(toolbarColor),
                    Color.blue(toolbarColor));
            int mColor2 = Color.argb(setAlpha, Color.red(toolbarColor), Color.green(toolbarColor), Color.blue(toolbarColor));
            // Example: with a range of 200, offset -50 gives fraction 0.25, pastSetAlpha 63 and
            // setAlpha 192, and since 50 is not above 100 title1 shows over a mask of alpha 63;
            // offset -150 gives 0.75, so title2 shows over a mask of alpha 64.
            if (mAbsVerticalOffset <= appBarLayout.getTotalScrollRange() / 2.0f) {
                toolbarTitle1.setVisibility(View.VISIBLE);
                toolbarTitle2.setVisibility(View.GONE);
                toolbar1Mask.setBackgroundColor(mColor1);
            } else {
                toolbarTitle1.setVisibility(View.GONE);
                toolbarTitle2.setVisibility(View.VISIBLE);
                toolbar2Mask.setBackgroundColor(mColor2);
            }
            // The tool strip's mask follows the collapse fraction on both sides of the midpoint.
            toolMask.setBackgroundColor(mColor1);
            FormatUtils.log(TAG, verticalOffset + "");
            FormatUtils.log(TAG, pastSetAlpha + "");
            // Only a fully expanded bar (offset 0) allows pull-to-refresh, so the refresh gesture
            // cannot start while the bar is partly collapsed.
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    };

    /**
     * Shows the red-dot icon when the count is above zero and the plain icon otherwise; a return
     * code other than 10000 goes to onFailure, which leaves the icon unchanged.
     */
    private void refreshMessageIcon() {
        ApiEndpoints.getMessageCount(new ApiCallback<BaseResponse<Integer>>() {
            @Override
            protected void onSuccess(int _returnCode, String _returnFlag, String _returnResult, BaseResponse<Integer> _returnBean) {
                handleResponse(_returnCode, _returnFlag, _returnResult, _returnBean);
            }

            @Override
            public void onFailure(String msg) {
            }

            protected void handleResponse(int _returnCode, String _returnFlag, String _returnResult, BaseResponse<Integer> _returnBean) {
                if (_returnCode == 10000) {
                    if (_returnBean.getData() > 0) {
                        ivMessage.setImageResource(R.drawable.msg_white_red_dot);
                    } else {
                        ivMessage.setImageResource(R.drawable.msg_white);
                    }
                } else {
                    onFailure(_returnFlag);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_home_alipay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mainTabActivity = (MainTabActivity) getActivity();
        // The toolbar becomes the host activity's support action bar, so action-bar calls on the
        // activity act on it.
        mainTabActivity.setSupportActionBar(toolbar);
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
        toolbarColor = ContextCompat.getColor(getActivity(), R.color.base_yellow);
        // The banner adapter starts with null data; it must exist before setListeners registers
        // this fragment as its click listener.
        bannerAdapter = new MainPartADAdapter(getActivity(), null);

        runViewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(runViewPager);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleAlipayHome.setLayoutManager(manager);
        // The adapter is given the static list itself, so its rows are the ones held in
        // AlipayHomeConfig.
        alihomeAdapter = new AlipayHomeAdapter(getActivity(), AlipayHomeConfig.homeItems);
        recycleAlipayHome.setAdapter(alihomeAdapter);
        // Puts the first row at the top with no offset.
        manager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListeners(Bundle savedInstanceState) {
        // Relies on initView having created bannerAdapter and resolved toolbarColor, which the
        // offset listener reads.
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        bannerAdapter.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        recycleAlipayHome.addOnScrollListener(scrollListener);
    }

    /**
     * The banner adapter is also given this fragment as its click listener, so clicks from its
     * views arrive here with their own IDs; an ID with no matching case does nothing.
     */
    @OnClick({R.id.ivMessage, R.id.ivCreateReimbursement, R.id.ivScan, R.id.ivImportTicket, R.id.ivManual, R.id.ivSearch})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rlReimbursement:
            case R.id.ivCreateReimbursement:
                Bundle bundle = new Bundle();
                IntentNavigator.openBillAccountDetail(getContext(),bundle);
                break;
            case R.id.rlScan:
            case R.id.ivScan:
                intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                // Started from the activity, so the scan result goes to the activity's
                // onActivityResult with request code 2004, not to this fragment.
                getActivity().startActivityForResult(intent, 2004);
                break;
            case R.id.rlImageRecognition:
                SelectPicPop selectPicPop = new SelectPicPop(getActivity(), new SelectPicPop.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean isCamera) {
                        if (isCamera) {
                            startActivity(new Intent(getActivity(), CameraActivity.class));
                        } else {
                            // Started from the fragment, so the picked image returns to this
                            // fragment's onActivityResult with request code 18.
                            startActivityForResult(IntentUtils.createPickImageIntent(new Intent()), 18);
                        }
                    }
                });
                // The collapsing toolbar supplies the window the popup is shown in, at the bottom
                // of the screen.
                selectPicPop.showAtLocation(collapsingToolbarLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rlWechat:
                intent = new Intent(getActivity(), ImportActivity.class);
                startActivity(intent);
                break;
            case R.id.ivMessage:
                intent = new Intent(getContext(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.ivManual:
                intent = new Intent();
                intent.setClass(getActivity(), InvoiceWebViewActivity.class);
                // As with scanning, the result comes back to the activity, here with request code
                // 2010.
                getActivity().startActivityForResult(intent, 2010);
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Reapplies the status-bar colour that initView set, each time data is loaded.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.base_yellow);
        // None of the four requests waits for another, so their callbacks may arrive in any order.
        refreshMessageIcon();
        registerPushId();
        loadUserName();
        refreshCard();
    }


    private void registerPushId() {
        ReqRegisterPushId req = new ReqRegisterPushId();
        // The device ID is the value stored under key_ali_token; the reply is ignored on both
        // success and failure.
        req.setDeviceId(SpUtils.getString("key_ali_token"));
        req.setDeviceType(ApiConstants.PagingKeys.DEVICE_TYPE);
        req.setUserId(SpUtils.getUserInfoOrEmpty().getId());
        RequestParams params = new RequestParams();
        params.setBody(req);
        ApiEndpoints.registerPushId(params, new ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(int _returnCode, String _returnFlag, String _returnResult, BaseResponse _returnBean) {
                handleResponse(_returnCode, _returnFlag, _returnResult, _returnBean);
            }

            protected void handleResponse(int _returnCode, String _returnFlag, String _returnResult, BaseResponse _returnBean) {
            }

            public void onFailure(String msg) {
            }
        });
    }


    private void refreshCard() {
        RequestParams params = new RequestParams();
        // The token sent is the one stored at the moment of the call.
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        ApiEndpoints.getDefaultEcard(params, new ApiCallback<BaseResponse<RespCard>>() {
            @Override
            protected void onSuccess(int _returnCode, String _returnFlag, String _returnResult, BaseResponse<RespCard> _returnBean) {
                handleResponse(_returnCode, _returnFlag, _returnResult, _returnBean);
            }

            protected void handleResponse(int _returnCode, String _returnFlag, String _returnResult, BaseResponse<RespCard> _returnBean) {
                // The spinner stops on every success callback, whatever the return code.
                swipeRefreshLayout.setRefreshing(false);
                if (_returnCode == 10000) {
                    alihomeAdapter.setCard(_returnBean.getData());
                } else {
                    // A code other than 10000 clears the card rather than keeping the previous
                    // one; notifyDataSetChanged then rebinds every row, so the web-view row
                    // reloads its page.
                    alihomeAdapter.setCard(null);
                }
                alihomeAdapter.notifyDataSetChanged();
            }

            // A failed request keeps the current card and does not rebind the list.
            public void onFailure(String msg) {
                ToastUtils.showToast(getContext(), msg);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When the list comes to rest with its first row fully visible, the app bar is
            // expanded with animation; the cast relies on the LinearLayoutManager set in initView.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                appBarLayout.setExpanded(true, true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private void loadUserName() {
        ApiEndpoints.checkToken(new RequestParams(), new ApiCallback() {
            @Override
            protected void onSuccess(int requestCode, String message, String result, Object obj) {
                // The raw result is checked for both keys as substrings before any parsing; only
                // then are the user object and its name read out of the JSON.
                if (requestCode == 10000
                        && result.contains(ApiConstants.ResponseKeys.USER) && result.contains(ApiConstants.RequestKeys.REQUIRED_FIELD)) {
                    String userResult = JsonUtils.getString(result, ApiConstants.ResponseKeys.USER);
                    String user = JsonUtils.getString(userResult, ApiConstants.RequestKeys.NAME);
                    // The name is set on the user-info object that getUserInfoOrEmpty returns.
                    SpUtils.getUserInfoOrEmpty().setName(user);
                } else {
                    // Any other code, or a result lacking either key, shows the message as a
                    // toast.
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }
}
