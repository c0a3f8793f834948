/*
 * Clearable edit text with push-to-talk voice input. Pressing the button given to init saves the
 * current selection and starts the recognizer, and releasing it stops the recognizer.
 * onSpeechResult puts each recognized string in place of that saved selection. init must be called
 * before use, since it supplies the button and the activity passed to the permission check.
 */
package com.daltaza.atinvoice.view.speech;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltaza.atinvoice.utils.speech.SpeechRecognizerController;
import com.daltaza.atinvoice.view.edittext.ClearEditText;

public class SpeechEditText extends ClearEditText implements View.OnTouchListener, SpeechRecognizerController.SpeechResultListener {

    private Context mContext;
    private SpeechRecognizerController speechMana;
    private AppCompatActivity activity;
    private int start = 0;
    private int end = 0;
    private int layoutId;
    private View imgButton;

    public SpeechEditText(Context context) {

        super(context);
        mContext = context;

        initSpeech(mContext);
    }

    public SpeechEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;

        initSpeech(mContext);


    }

    private void initSpeech(Context context) {
        // Both constructors create the recognizer.
        speechMana = new SpeechRecognizerController(context);
        speechMana.setSpeechResultListener(this);
    }

    /**
     * The saved range is where recognized text lands, even if the cursor moves while the user
     * speaks.
     */
    private void setNowText() {

        start = getSelectionStart();
        end = getSelectionEnd();
    }

    public void init(AppCompatActivity activity, View imageView) {

        this.activity = activity;
        imgButton = imageView;
        imgButton.setOnTouchListener(this);
    }

    @Override
    public void onSpeechResult(String str) {

        int maxLen = speechMana.getMaxLength(this);
        StringBuffer sb = new StringBuffer(getText().toString());

        if (0 != maxLen) {
            //最大长度没有达到最大长度就直接显示，如果已经达到最大长度就不显示
            int canInsertLen = maxLen - sb.length() + end - start;

            if (0 == canInsertLen) {
                str = "";
            } else if (0 < canInsertLen && str.length() > canInsertLen) {
                str = str.substring(0, canInsertLen);
            }
        }

        // An empty result changes nothing; otherwise the cursor ends just after the inserted text.
        if (0 < str.length()) {
            sb.replace(start, end, str);
            setText(sb);
            setSelection(start + str.length());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v == imgButton) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    if (speechMana.checkRecordPermission(activity)) {
                        setNowText();
                        speechMana.startListening();
                    }
                    break;
                case MotionEvent.ACTION_UP://抬起
                case MotionEvent.ACTION_CANCEL:
                    speechMana.stopListening();
                    break;
                default:
                    break;
            }
        }

        // Returning true consumes the down event, which the button needs in order to receive the
        // matching up or cancel.
        return true;
    }
}
