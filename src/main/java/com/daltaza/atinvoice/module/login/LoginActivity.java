/*
 * Login screen that offers mobile and password, WeChat and Alipay sign-in, and delegates each
 * attempt to a LoginPresenter created in onCreate. WeChat sign-in either reuses a saved ticket or
 * starts WeChat auth. The resulting code comes back through a local broadcast, which the inner
 * receiver forwards to the presenter. A keyboard detector toggles between two ConstraintSets
 * cloned from the inflated layout, shrinking the logo while the keyboard is up. onDestroy releases
 * the receiver and the detector.
 */
package com.daltaza.atinvoice.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.annotation.KeyboardChangeDetector;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.wbz.wxapi.LoginAuthHelper;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.LoginView {
    private LocalBroadcastManager broadcastManager;
    private WxLoginCodeReceiver wxCodeReceiver;
    private boolean wxLoginPending;
    private LoginContract.LoginPresenter presenter;

    private TextView mobileInput;
    private TextView passwordInput;
    private View registerButton;
    private TextView tipsView;
    private View forgetPwsButton;
    private View loginButton;

    @FieldValue(R.id.ivWeChat)
    private ImageView weChatIcon;

    @FieldValue(R.id.ivAliPay)
    private ImageView aliPayIcon;

    private ConstraintLayout rootLayout;
    private View logoView;

    /**
     * Written by the keyboard callback and read later by updateLayout, which runs after a delay.
     */
    private boolean keyboardShown;
    private KeyboardChangeDetector keyboardListener;

    /**
     * Created with the activity, so its delayed runnables run on that thread's looper, where views
     * may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Cloned from the root layout in initData and then modified in updateLayout. The modifications
     * are the same on every call, so repeating them changes nothing further.
     */
    private ConstraintSet keyboardShownConstraints = new ConstraintSet();
    /**
     * Also cloned in initData and never modified, so it keeps the inflated constraints used to
     * restore the layout when the keyboard hides.
     */
    private ConstraintSet defaultConstraints = new ConstraintSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.hide();
        }
        presenter = new LoginPresenter(this);
    }

    /**
     * The action string must match the one checked in WxLoginCodeReceiver.onReceive. The receiver
     * is local to the app and is unregistered in onDestroy.
     */
    private void registerWxReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_send_wx_code_to_login");
        wxCodeReceiver = new WxLoginCodeReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(wxCodeReceiver, filter);
    }

    @Override
    public void showTips(String tips) {
        // runOnUiThread lets callers on any thread update the TextView, because the text change is
        // posted to the main thread when needed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tipsView.setText(tips);
            }
        });
    }

    @Override
    public void showTipsResId(int tipsResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tipsView.setText(tipsResId);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.root);
        logoView = findViewById(R.id.logoBig);
        loginButton = findViewById(R.id.btnLogin);
        registerButton = findViewById(R.id.btnRegister);
        mobileInput = findViewById(R.id.et_mobile);
        passwordInput = findViewById(R.id.et_pws);

        tipsView = findViewById(R.id.tips);
        forgetPwsButton = findViewById(R.id.forgetPws);

        // Both sets snapshot the constraints of rootLayout as inflated, so rootLayout must already
        // be found above.
        keyboardShownConstraints.clone(rootLayout);
        defaultConstraints.clone(rootLayout);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        registerWxReceiver();
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        // The two icons rely on their @FieldValue binding having happened before this point.
        weChatIcon.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPwsButton.setOnClickListener(this);

        keyboardListener = new KeyboardChangeDetector(rootLayout);
        keyboardListener.setListener(new KeyboardChangeDetector.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(boolean sKeyboardVisible, int keyboardHeight) {
                keyboardShown = sKeyboardVisible;
                // updateLayout runs 50 ms later and reads keyboardShown at that moment, so several
                // quick changes all apply the latest state.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateLayout();
                    }
                }, 50);
            }
        });
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void onLoginSuccess() {
        // finish right after opening the main tab removes login from the back stack.
        IntentNavigator.openMainTab((Context) this);
        finish();
    }

    @Override
    public String getMobile() {
        return mobileInput.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A saved ticket skips WeChat auth entirely. Without one, the WeChat round trip
            // returns a code through the broadcast receiver.
            case R.id.ivWeChat: {
                wxLoginPending = false;
                String ticket = SpUtils.getString("key_wx_ticket");
                if (TextUtils.isEmpty(ticket)) {
                    // The progress shown here is dismissed either in onReceive or in onResume when
                    // returning from WeChat.
                    showProcess();
                    LoginAuthHelper.loginWithWechat(activity);
                } else {
                    presenter.loginWithTicket(ticket);
                }
                break;
            }
            case R.id.ivAliPay: {
                presenter.loginWithAliPay();
                break;
            }
            case R.id.btnLogin: {
                presenter.login();
                break;
            }
            case R.id.btnRegister: {
                IntentNavigator.openRegister(this);
                break;
            }
            case R.id.forgetPws: {
                IntentNavigator.openForgetPws(this);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Undoes the registrations made in initListeners and initEvents.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(wxCodeReceiver);
        keyboardListener.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissProcess();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * beginDelayedTransition must be called before applyTo so the constraint change is animated.
     * With the keyboard up, the centre guideline moves to 40% of its axis. The logo's constraints
     * are cleared and rebuilt as a 40 dp square pinned to the parent's left and top, with its
     * bottom above the mobile input. Otherwise the untouched default set is reapplied.
     */
    public void updateLayout() {
        TransitionManager.beginDelayedTransition(rootLayout);

        ConstraintSet constraints;

        if (keyboardShown) {
            // 定位：logo底部
            keyboardShownConstraints.setGuidelinePercent(R.id.centerGuideLine, 0.4f);
            // clear removes every earlier constraint on the logo, so only the connections below
            // apply.
            keyboardShownConstraints.clear(R.id.logoBig);
            keyboardShownConstraints.constrainWidth(R.id.logoBig, DensityUtils.dpToPx(activity, 40.0f));
            keyboardShownConstraints.constrainHeight(R.id.logoBig, DensityUtils.dpToPx(activity, 40.0f));
            keyboardShownConstraints.connect(R.id.logoBig, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            keyboardShownConstraints.connect(R.id.logoBig, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            keyboardShownConstraints.connect(R.id.logoBig, ConstraintSet.BOTTOM, R.id.et_mobile, ConstraintSet.TOP, 0);
            constraints = keyboardShownConstraints;
        } else {
            constraints = defaultConstraints;
        }

        constraints.applyTo(rootLayout);
    }

    /**
     * Receives the WeChat code sent locally after authorisation.
     */
    public class WxLoginCodeReceiver extends BroadcastReceiver {
        private Context lastContext;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismissed first, so the progress goes away even for a null intent or an empty code.
            dismissProcess();
            lastContext = context;
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_send_wx_code_to_login")) {
                final String code = intent.getStringExtra("wx_code");
                // Only a non-empty code reaches the presenter; otherwise the broadcast just ends
                // the wait.
                if (!TextUtils.isEmpty(code))
                    presenter.loginWithWxCode(code);
            }
        }
    }

    /**
     * Left empty; the presenter is created directly in onCreate instead.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

}
