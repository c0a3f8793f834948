/*
 * Shows a screen with a title bar and fixed tip texts that display a mail address and let the user
 * copy it. BaseActivity drives the lifecycle: getLayoutId supplies the layout, and initView styles
 * the toolbar and status bar and fills the tips. initView therefore needs the @BindView fields to
 * be set before it runs. No presenter is created, and initData and initListener do nothing, so all
 * behaviour lives in initView and OnClick.
 */
package com.daltaza.atinvoice.module.etc;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.module.me.MailActivity;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ETCIntroductionActivity extends BaseActivity {
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTip13)
    TextView tvTip13;
    @BindView(R.id.tvTip22)
    TextView tvTip22;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTip32)
    TextView tvTip32;

    @OnClick({R.id.rlLeft, R.id.tvCopyEMail})
    public void OnClick(View view) {
        // Dispatches on the clicked view's id. Back finishes the screen. Copy passes
        // MailActivity's mail address to ImageLoader.copyText and confirms with a toast whose text
        // includes that address.
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvCopyEMail:
                ImageLoader.copyText(activity, MailActivity.getMailAddress());
                ToastUtils.show(activity, getString(R.string._copy_success, MailActivity.getMailAddress()));
                break;
            case R.id.tvOldEMail:
                ImageLoader.copyText(activity, MailActivity.getOldMailAddress());
                ToastUtils.show(activity, getString(R.string._copy_success, MailActivity.getOldMailAddress()));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_introduction;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(activity, R.color.etc_top_start_color);
        toolbar.setBackgroundResource(R.drawable.shape_etc_top_gradient_bg_);
        tvTitle.setText(R.string.etc_invoice);
        tvTip13.setText(MailActivity.getMailAddress());
        // The tip22 format string receives the same address that tvTip13 shows on its own.
        tvTip22.setText(getString(R.string.etc_page_bottom_tip22, MailActivity.getMailAddress()));
        String tip32 = getString(R.string.mail_page_bottom_tip32);
        SpannableString tip22SpanString = new SpannableString(tip32);
        // Colours only the fixed phrase inside tip32: the span runs from the phrase's first index
        // to that index plus the phrase length. SPAN_INCLUSIVE_EXCLUSIVE makes the span grow with
        // text inserted at its start but not at its end.
        tip22SpanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent_text_color)), tip32.indexOf("微报账票夹"), tip32.indexOf("微报账票夹") + "微报账票夹".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTip32.setText(tip22SpanString);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }


}
