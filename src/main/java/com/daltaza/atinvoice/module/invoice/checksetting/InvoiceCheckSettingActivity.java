/*
 * Shows the invoice-check quota of the user or, when a team id is passed, of that team, and links
 * to raising it, distributing it, its detail list and a WeChat mini program. initData reads the
 * team id and any quota already in the intent, and adjusts the layout when there is no team.
 * onResume then reloads the quota from the server each time the screen comes to the front, so the
 * shown counts and the quota read by the distribution click stay current. The screen runs without
 * a presenter and calls the API itself.
 */
package com.daltaza.atinvoice.module.invoice.checksetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.quotadetail.QuotaDetailListActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;

/**
 * 发票查验额度设置
 */
public class InvoiceCheckSettingActivity extends BaseActivity {

    /**
     * These view fields are filled in and cleared by InvoiceCheckSettingActivity_ViewBinding, and
     * each id must exist in the layout.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAutoCheckNumber)
    TextView tvAutoCheckNumber;
    @BindView(R.id.tvTotalLimitNumber)
    TextView tvTotalLimitNumber;
    @BindView(R.id.tvCheckedSheet)
    TextView tvCheckedSheet;
    @BindView(R.id.tvCheckedSheetNumber)
    TextView tvCheckedSheetNumber;
    @BindView(R.id.tvIncreaseCheckLimit)
    TextView tvIncreaseCheckLimit;
    @BindView(R.id.checkAmountDistributionItem)
    CommonItem checkAmountDistributionItem;
    @BindView(R.id.amountOfDetailItem)
    CommonItem amountOfDetailItem;
    @BindView(R.id.businessCustomerServiceItem)
    CommonItem businessCustomerServiceItem;

    /**
     * Null or empty means no team. It picks the request type in loadQuota, hides the distribution
     * item, and is passed unchanged to every screen launched from here.
     */
    private String teamId;

    /**
     * Last quota known. Each successful loadQuota response replaces it, and the distribution click
     * reads its surplus count.
     */
    private UserQuota quota;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_check_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.increase_check_limit_start_color);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.increase_check_limit_start_color));
        tvTitle.setText(R.string.invoice_check_setting);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so there is no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        readIntent();
        teamId = intent.getStringExtra("team_id");
        // Null when the extra is absent, until loadQuota's answer arrives. The distribution click
        // returns without doing anything meanwhile.
        quota = (UserQuota) intent.getSerializableExtra("user_quota");
        // With no team the distribution item is hidden and the used-count label takes
        // R.string.checked. With a team the item is shown.
        if (isTeamIdEmpty()) {
            checkAmountDistributionItem.setVisibility(View.GONE);
            tvCheckedSheet.setText(R.string.checked);
        } else {
            checkAmountDistributionItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    public boolean isTeamIdEmpty() {
        return TextUtils.isEmpty(teamId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the counts each time the user comes
        // back, for example after raising or distributing quota in ContainerActivity.
        loadQuota();
    }

    public void loadQuota() {
        RequestParams params = new RequestParams();
        // Type 0 alone is sent when there is no team. Type 1 plus TEAM_ID is sent when a team id
        // was passed.
        if (isTeamIdEmpty()) {
            params.put(ApiConstants.RequestKeys.QUOTA_TYPE, 0);
        } else {
            params.put(ApiConstants.RequestKeys.QUOTA_TYPE, 1);
            params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        }
        ApiEndpoints.getUserQuota(params, new ApiCallback() {


            // Called from onSuccess with the raw response cast. A result counts only when code is
            // 10000 and both the response and its data are non-null; anything else sends msg to
            // onFailure. On success the surplus, total and consumed counts go into the three
            // number fields, so surplus 3, total 10 and consumed 7 show as 3, 10 and 7.
            protected void onQuotaResponse(int code, String msg, String requestId, BaseResponse<UserQuota> userQuotaBaseResponse) {
                if (code == 10000 && userQuotaBaseResponse != null && userQuotaBaseResponse.getData() != null) {
                    quota = userQuotaBaseResponse.getData();
                    if (quota == null) {
                        return;
                    }
                    tvAutoCheckNumber.setText(String.valueOf(quota.getSurplusQuota()));
                    tvTotalLimitNumber.setText(String.valueOf(quota.getSumQuota()));
                    tvCheckedSheetNumber.setText(String.valueOf(quota.getConsumQuota()));
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String message) {
                // Shows the message as a toast, and the quota and the shown numbers keep their
                // previous values.
                ToastUtils.show(InvoiceCheckSettingActivity.this.activity, message);
            }

            @Override
            protected void onSuccess(int code, String msg, String requestId, Object response) {
                // Unchecked cast: generics are erased, so only a response that is not a
                // BaseResponse throws ClassCastException here.
                onQuotaResponse(code, msg, requestId, (BaseResponse<UserQuota>) response);
            }
        });
    }

    /**
     * One handler for the five ids wired in the _ViewBinding class, which forwards each of their
     * clicks here.
     */
    @OnClick({R.id.rlLeft, R.id.tvIncreaseCheckLimit, R.id.checkAmountDistributionItem, R.id.amountOfDetailItem, R.id.businessCustomerServiceItem})
    public void onClick(View view) {
        int resId = view.getId();
        switch (resId) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvIncreaseCheckLimit:
                // This local stays in scope for the later cases, which assign it before use.
                // Inside this method it hides the inherited intent field.
                Intent intent = new Intent(activity, ContainerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("team_id", teamId);
                intent.putExtras(bundle);
                // Both ContainerActivity launches pass the clicked view id as resId. Apart from
                // surplus_quota, this id is all that tells them apart.
                intent.putExtra("resId", resId);
                startActivity(intent);
                break;
            case R.id.checkAmountDistributionItem:
                if (quota == null) {
                    return;
                }
                // A surplus of 0 or less only shows a toast. A surplus of 5 is passed on as
                // surplus_quota 5.
                if (quota.getSurplusQuota() <= 0) {
                    ToastUtils.show(activity, getString(R.string.check_quota_0_and_cannot_be_distributed));
                    return;
                }
                intent = new Intent(activity, ContainerActivity.class);
                bundle = new Bundle();
                bundle.putString("team_id", teamId);
                bundle.putInt("surplus_quota", quota.getSurplusQuota());
                intent.putExtras(bundle);
                intent.putExtra("resId", resId);
                startActivity(intent);
                break;
            case R.id.amountOfDetailItem:
                intent = new Intent(this, QuotaDetailListActivity.class);
                // The detail list gets team_id as a direct extra rather than inside a Bundle, and
                // it is null when no team was passed.
                intent.putExtra("team_id", teamId);
                startActivity(intent);
                break;
            case R.id.businessCustomerServiceItem:
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                // Opens the release build of a mini program at its help-center path through the
                // WeChat SDK.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "my/helpCenter/about/about";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                break;
        }
    }
}
