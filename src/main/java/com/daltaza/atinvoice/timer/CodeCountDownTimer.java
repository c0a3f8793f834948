package com.daltaza.atinvoice.timer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.utils.common.FormatUtils;

/**
 * Asks the server to mail a verification code to the address in the mail view when the send view
 * is clicked, then counts down: the send view shows the seconds left and stays disabled until the
 * count ends. Tips for the address and the server's failures go to the listener.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView sendView;
    private final EditText mailView;
    private final CountDownListener listener;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView sendView,
                              EditText mailView, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.sendView = sendView;
        this.mailView = mailView;
        this.listener = listener;
    }

    /**
     * Makes the send view send the code.
     */
    public CodeCountDownTimer attach(Activity activity) {
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return this;
    }

    private void send() {
        String mail = mailView.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            listener.setTipText(R.string.hint_input_mail);
            return;
        }
        if (!FormatUtils.isEmail(mail)) {
            listener.setTipText(R.string.email_error);
            return;
        }
        sendView.setEnabled(false);
        start();
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.EMAIL, mail);
        ApiEndpoints.sendEmailCode(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String result, Object response) {
                if (code == 10000) {
                    listener.onFinish();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The code was not sent, so it may be asked for again at once.
                cancel();
                onFinish();
                listener.setTipText(errorMsg);
            }
        });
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
     * What the screen hears: the code was sent (onFinish), and a tip for the address, as a string
     * resource or as the server's text.
     */
    public interface CountDownListener {

        void onFinish();

        void setTipText(int stringId);

        void setTipText(String tip);
    }
}
