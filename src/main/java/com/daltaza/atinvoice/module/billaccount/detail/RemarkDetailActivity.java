/*
 * Shows a remark of up to 500 characters, either editable with a speech-input bar or read-only.
 * The starting mode and text come from the launching intent. Edits keep a live "n/500" counter.
 * Confirming returns the text under the "remark" extra with RESULT_OK, and back simply finishes.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.view.speech.SpeechEditText;

public class RemarkDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etReason)
    SpeechEditText etReason;
    @BindView(R.id.tvRestWord)
    TextView tvRestWord;
    @BindView(R.id.ivSpeech)
    ImageView ivSpeech;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Defaults to read-only (2) and is overwritten by getIntentData. A value other than 1 or 2
     * applies neither branch in initView.
     */
    private int mode = 2;
    private String remark = "";
    /**
     * Last accepted text of at most 500 characters, used to restore the field when a change pushes
     * it past the limit.
     */
    StringBuilder remarkBuilder = new StringBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This must run first, because the setText and setSelection calls below read mode and
        // remark from the intent.
        getIntentData();
        tvTitle.setText(R.string.micro_reimbursement);
        tvRight.setText(R.string.confirm);
        // The 500 here matches the limit checked in refreshRemark and the counter's denominator.
        etReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        etReason.setText(remark);
        // Puts the cursor at the end. remark is never null here, because getIntentData replaces
        // null with "".
        etReason.setSelection(remark.length());
        etReason.init(this, ivSpeech);
        // Seeds remarkBuilder and the counter with the initial text. For example, a 120-character
        // remark shows "120/500".
        refreshRemark(remark);
        // mode 1: editable, mode 2: read-only
        if (mode == 1) {
            etReason.setLines(10);
            etReason.requestFocus();
            etReason.setFocusable(true);
            etReason.setFocusableInTouchMode(true);
            llBottom.setVisibility(View.VISIBLE);
            // Opens the keyboard after a 200 ms delay rather than at once.
            showKeyboard(etReason, 200L);
        } else if (mode == 2) {
            tvRight.setVisibility(View.GONE);
            etReason.setMinLines(10);
            etReason.clearFocus();
            etReason.setFocusable(false);
            etReason.setFocusableInTouchMode(false);
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void addListeners(Bundle savedInstanceState) {
        etReason.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                refreshRemark(editable.toString());
            }
        });
    }

    /**
     * Text over 500 characters is replaced with the last accepted value. Calling setText fires
     * afterTextChanged again with that shorter text, which then takes the else branch and updates
     * the counter.
     */
    private void refreshRemark(String text) {
        if (text.length() > 500) {
            etReason.setText(remarkBuilder.toString());
        } else {
            // Clears and refills the existing builder instead of creating a new one on each
            // keystroke.
            remarkBuilder.delete(0, remarkBuilder.length());
            remarkBuilder.append(text);
            tvRestWord.setText(text.length() + "/500");
        }
    }

    @OnClick({R.id.rlLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                Intent intent = new Intent();
                // There is no break after setResult, so confirming falls through to finish() in
                // the rlLeft case.
                intent.putExtra("remark", etReason.getText().toString());
                setResult(Activity.RESULT_OK, intent);
            case R.id.rlLeft:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the mode from the intent field set up by the superclass, which is why the super
        // call comes first.
        mode = intent.getIntExtra("mode", 2);
        remark = intent.getStringExtra("remark");
        if (remark == null) {
            remark = "";
        }
    }
}
