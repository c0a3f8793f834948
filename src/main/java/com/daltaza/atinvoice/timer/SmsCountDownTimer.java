package com.daltaza.atinvoice.timer;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;

/**
 * Asks the server to text a verification code to the number in the mobile view when the send
 * view is clicked, then counts down: the send view shows the seconds left and stays disabled
 * until the count ends. The type picks the code: 0 change phone, 1 forgotten password,
 * 2 register, 3 bind a third-party account, 4 certify a company card.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final int type;
    private final TextView sendView;
    private final TextView mobileView;
    private final CountDownListener listener;
    private Context context;
    private int loginType;

    public SmsCountDownTimer(int type, long millisInFuture, long countDownInterval, TextView sendView,
                             TextView mobileView, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.type = type;
        this.sendView = sendView;
        this.mobileView = mobileView;
        this.listener = listener;
    }

    public SmsCountDownTimer setContext(Context context) {
        this.context = context;
        return this;
    }

    public SmsCountDownTimer bindActivity(Activity activity) {
        return start(activity);
    }

    /**
     * Makes the send view send the code.
     */
    public SmsCountDownTimer start(Activity activity) {
        context = activity;
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return this;
    }

    /**
     * As start(Activity), for binding the third-party account of this login type (type 3); the
     * context comes from setContext.
     */
    public SmsCountDownTimer start(int loginType) {
        this.loginType = loginType;
        return start((Activity) context);
    }

    private void send() {
        String mobile = mobileView.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            listener.showTips(R.string.hint_input_mobile);
            return;
        }
        if (!mobile.matches("1\\d{10}")) {
            listener.showTips(R.string.input_mobile_error);
            return;
        }
        sendView.setEnabled(false);
        start();
        ApiCallback callback = new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String result, Object response) {
                if (code == 10000) {
                    listener.onCodeSent();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The code was not sent, so it may be asked for again at once.
                cancel();
                onFinish();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        switch (type) {
            case 0:
                ApiEndpoints.requestCodesChange(mobile, callback);
                break;
            case 1:
                ApiEndpoints.requestCodesForget(mobile, callback);
                break;
            case 2:
                ApiEndpoints.requestCodes(mobile, callback);
                break;
            case 3:
                ApiEndpoints.sendRegSms(mobile, loginType, callback);
                break;
            default:
                ApiEndpoints.sendSmsCode(mobile, callback);
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        sendView.setEnabled(true);
        sendView.setText(R.string.sendCode);
    }

    /**
     * What the screen hears. Screens name the two events in one of two ways: a code sent
     * (onCodeSent, or onFinish) and a tip for the number (showTips, or onTick, with a string
     * resource); by default each first name calls the second.
     */
    public abstract static class CountDownListener {

        public void onCodeSent() {
            onFinish();
        }

        public void showTips(int tipsRes) {
            onTick(tipsRes);
        }

        public void onFinish() {
        }

        public void onTick(int tipsRes) {
        }
    }
}
