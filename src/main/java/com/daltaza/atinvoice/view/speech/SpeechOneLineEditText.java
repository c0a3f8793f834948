/*
 * Frame holding an EditText and a microphone ImageButton that adds push-to-talk voice input.
 * Pressing the button saves the selection and starts the recognizer, and releasing it stops the
 * recognizer. onSpeechResult then puts the recognized text into the saved selection within the
 * length limit. Most setters forward to the inner EditText. Only the two-argument constructor
 * inflates the layout and creates the recognizer, and the activity for the permission check comes
 * from setIzBaseActivity.
 */
package com.daltaza.atinvoice.view.speech;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.speech.SpeechRecognizerController;

public class SpeechOneLineEditText extends FrameLayout implements View.OnTouchListener, SpeechRecognizerController.SpeechResultListener {

    private EditText editText;
    private ImageButton imgButton;
    private Context mContext;
    private SpeechRecognizerController speechMana;
    private AppCompatActivity activity;
    private int start = 0;
    private int end = 0;

    /**
     * Builds an empty frame: the edit text, button and recognizer stay null, which setEditMode,
     * setEnabled and setImgVisibility check for.
     */
    public SpeechOneLineEditText(Context context) {

        super(context);
        mContext = context;
    }

    public SpeechOneLineEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;

        // Attaches the inflated children directly to this frame.
        LayoutInflater.from(mContext).inflate(R.layout.speech_online_edittext_img, this, true);

        editText = (EditText) findViewById(R.id.edittext_speech_edittext);
        imgButton = (ImageButton) findViewById(R.id.imageview_speech_edittext);

        initSpeech(mContext);

        imgButton.setOnTouchListener(this);

    }

    private void initSpeech(Context context) {
        speechMana = new SpeechRecognizerController(context);
        speechMana.setSpeechResultListener(this);
    }

    private void setNowText() {

        start = editText.getSelectionStart();
        end = editText.getSelectionEnd();
    }

    /**
     * Trimmed, so surrounding whitespace is not returned.
     */
    public String getContent() {
        return editText.getText().toString().trim();
    }

    public Editable getEditable() {
        return editText.getText();
    }

    @Override
    public void onSpeechResult(String str) {

        int maxLen = speechMana.getMaxLength(editText);
        StringBuffer sb = new StringBuffer(editText.getText().toString());

        if (0 != maxLen) {
            //最大长度没有达到最大长度就直接显示，如果已经达到最大长度就不显示
            int canInsertLen = maxLen - sb.length() + end - start;

            if (0 == canInsertLen) {
                str = "";
            } else if (0 < canInsertLen && str.length() > canInsertLen) {
                str = str.substring(0, canInsertLen);
            }
        }

        // Nothing changes for an empty result; otherwise the cursor ends just after the inserted
        // text.
        if (0 < str.length()) {
            sb.replace(start, end, str);
            editText.setText(sb);
            editText.setSelection(start + str.length());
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

        // Always true, so the press keeps delivering the later up or cancel event to this
        // listener.
        return true;
    }

    /**
     * false removes focus and cursor and hides the microphone; true restores them.
     */
    public void setEditMode(boolean isEdit) {

        if (null == editText) {
            return;
        }

        editText.setFocusable(isEdit);
        editText.setCursorVisible(isEdit);
        editText.setFocusableInTouchMode(isEdit);
        setImgVisibility(isEdit);
    }

    /**
     * Only the inner edit text changes state; the frame and the button keep theirs.
     */
    @Override
    public void setEnabled(boolean isEnabled) {

        if (null != editText) {
            editText.setEnabled(isEnabled);
        }
    }

    /**
     * Replaces any existing filters with a single length limit.
     */
    public void setFilters(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setImgVisibility(boolean visible) {

        if (null != imgButton) {
            imgButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setIzBaseActivity(AppCompatActivity activity) {

        this.activity = activity;

    }

    public void setLines(int line) {

        editText.setLines(line);
    }

    public void setMaxLine(int line) {
        editText.setMaxLines(line);
    }

    /**
     * Clicks are routed to the inner edit text rather than this frame.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    /**
     * Moves the cursor to the length of the given string, so "abc" puts it at 3; null or empty
     * leaves it where it is.
     */
    public void setSelection(String toString) {

        if (TextUtils.isEmpty(toString)) {
            return;
        }

        editText.setSelection(toString.length());
    }

    public void setText(String text) {

        editText.setText(text);
    }
}
