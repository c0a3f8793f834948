/*
 * Screen that shows whether the user's WeChat and Alipay accounts are linked and lets the user
 * link or unlink each one. Both rows start as unbound. After loadData, the presenter calls
 * showWeChatUserInfo or showAlipayUserInfo, which mark a row bound and show its nickname. Tapping
 * an unbound row starts the presenter's login flow. Tapping a bound row asks for confirmation and
 * then calls the presenter's bindAccount. bindType records which row was tapped, so the dialog and
 * onUnbindResult act on that row. A local broadcast carrying a WeChat authorization code is passed
 * to the presenter, and on leaving, the WeChat bound flag is returned as the activity result.
 */
package com.daltaza.atinvoice.module.me.about;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.ThirdUserInfo;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.view.businessview.ViewRightGo;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

/**
 * 第三方账号绑定
 */
public class ThirdAccountBindingActivity extends BaseActivity implements View.OnClickListener,ThirdAccountView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.weChatBinding)
    ViewRightGo weChatBinding;
    @BindView(R.id.alipayBinding)
    ViewRightGo alipayBinding;

    /**
     * The current link state of each row. On each tap it decides whether to start linking or to
     * ask about unlinking.
     */
    private boolean weChatBound = false;
    private boolean alipayBound = false;
    /**
     * Set on every row tap and read later by the confirm listener and onUnbindResult, so it always
     * refers to the last row tapped.
     */
    private int bindType ;//0代表微信，1代表支付宝
    /**
     * One dialog is reused for both unlink prompts; its title, message and buttons are reset
     * before each show.
     */
    private IOSDialog dialog;

    /**
     * Falls back to the generic bound string when the nickname is null or empty, so a bound row
     * never shows blank text.
     */
    private String getBindText(String msg){
        if(TextUtils.isEmpty(msg)){
            return getString(R.string.has_bind);
        }else{
            return msg;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_account_binding;
    }

    @Override
    public void initView(Bundle bundle) {
        tvTitle.setText(R.string.third_account_binding);

        // Both rows start as unbound in grey until the presenter reports otherwise.
        weChatBinding.setLeftDrawable(R.drawable.icon_import_wechat);
        weChatBinding.setLeftText(R.string.wechat);
        weChatBinding.setRightText(getString(R.string.unbound));
        weChatBinding.setRightTextColor(ContextCompat.getColor(context, R.color.grey_color));

        alipayBinding.setLeftDrawable(R.drawable.icon_import_alipay);
        alipayBinding.setLeftText(R.string.alipay);
        alipayBinding.setRightText(getString(R.string.unbound));
        alipayBinding.setRightTextColor(ContextCompat.getColor(context, R.color.grey_color));
    }

    @Override
    public void showWeChatUserInfo(ThirdUserInfo userInfo) {
        weChatBound = true;
        // WeChat info is read through getNickname, while the Alipay row uses getNick_name.
        weChatBinding.setRightText(getBindText(userInfo.getNickname()));
        weChatBinding.setRightTextColor(ContextCompat.getColor(context, R.color.deepest_black));
    }

    @Override
    public void showAlipayUserInfo(ThirdUserInfo userInfo) {
        alipayBound = true;
        alipayBinding.setRightText(getBindText(userInfo.getNick_name()));
        alipayBinding.setRightTextColor(ContextCompat.getColor(context, R.color.deepest_black));
    }

    @Override
    public BasePresenter createPresenter() {
        // Goes through newPresenter so the presenter is a ThirdPartyLoginPresenter, which every
        // cast of presenter in this class relies on.
        return newPresenter();
    }

    @Override
    public void initListener(Bundle bundle) {
        weChatBinding.setOnClickListener(this);
        alipayBinding.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        dialog = new IOSDialog(this);
        ((ThirdPartyLoginPresenter) presenter).loadData();
        // The receiver and localBroadcastManager are set only here, and onDestroy unregisters
        // through them, so it depends on this having run.
        registerWxCodeReceiver();
    }

    private void registerWxCodeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver; onReceive checks the same string
        // again.
        intentFilter.addAction("action_send_wx_code_to_bind_account");
        wxCodeReceiver = new WxCodeReceiver();
        // Local broadcasts are delivered only within this app's process.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(wxCodeReceiver, intentFilter);
    }


    public ThirdPartyLoginPresenter newPresenter() {
        return new ThirdPartyLoginPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Only the WeChat flag is returned to the caller; the Alipay state is not included.
        intent.putExtra("intent_key_bind_we_chat",weChatBound);
        setResult(Activity.RESULT_OK,intent);
        super.onBackPressed();
    }

    /**
     * 解绑成功
     */
    @Override
    public void onUnbindResult(ThirdUserInfo userInfo) {
        // bindType still holds the row tapped before confirming, so the result goes to that row.
        // Any other value leaves both rows unchanged.
        if (bindType == 0){
            //微信解绑
            weChatBound = false;
            weChatBinding.setRightText(getString(R.string.unbound));
            weChatBinding.setRightTextColor(ContextCompat.getColor(context, R.color.grey_color));
        }else if (bindType == 1){
            //支付宝解绑
            alipayBound = false;
            alipayBinding.setRightText(getString(R.string.unbound));
            alipayBinding.setRightTextColor(ContextCompat.getColor(context, R.color.grey_color));
        }
    }

    @Override
    @OnClick({R.id.rlLeft,
              R.id.weChatBinding,
              R.id.alipayBinding})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                // Returns the same result as onBackPressed, so the toolbar back area and the
                // system back button give the caller the same data.
                Intent intent = new Intent();
                intent.putExtra("intent_key_bind_we_chat",weChatBound);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.weChatBinding:
                bindType = 0;
                if (!weChatBound){
                    // The WeChat ticket saved in preferences is passed to the login, while the
                    // Alipay login below gets an empty string instead.
                    String ticket = SpUtils.getString("key_wx_ticket");
                    ((ThirdPartyLoginPresenter) presenter).startLogin(bindType,ticket);
                }else {
                    // The title, message and buttons are reset here because the same dialog serves
                    // both rows.
                    dialog.setTitle("");
                    dialog.setMessage(getString(R.string.be_sure_to_unbind_wechat));
                    dialog.setPositiveButton(getString(R.string.izhuo_lable_sure), unbindConfirmListener);
                    dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
                    dialog.show();
                }

                break;
            case R.id.alipayBinding:
                bindType = 1;
                if (!alipayBound){
                    ((ThirdPartyLoginPresenter) presenter).startLogin(bindType,"");
                }else {
                    dialog.setTitle("");
                    dialog.setMessage(getString(R.string.be_sure_to_unbind_alipay));
                    dialog.setPositiveButton(getString(R.string.izhuo_lable_sure), unbindConfirmListener);
                    dialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both unlink prompts. It reads bindType when clicked to know which account to act
     * on.
     */
    DialogInterface.OnClickListener unbindConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((ThirdPartyLoginPresenter) presenter).bindAccount(bindType);
            // Qualified with the outer class because the parameter named dialog hides the field.
            ThirdAccountBindingActivity.this.dialog.dismiss();
        }
    };


    private WxCodeReceiver wxCodeReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is an inner class holding this activity, so unregistering stops it from
        // outliving the screen.
        localBroadcastManager.unregisterReceiver(wxCodeReceiver);
    }

    /**
     * Non-static so it can reach the activity's presenter.
     */
    private class WxCodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent, any other action, and an empty or missing code are all ignored.
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "action_send_wx_code_to_bind_account")) {
                    String wxCode = intent.getStringExtra("wx_code");
                    if (!TextUtils.isEmpty(wxCode)) {
                        //用授权码获取微信ticket
                        ((ThirdPartyLoginPresenter) presenter).requestWxTicket(wxCode);
                    }
                }
            }
        }
    }




}
