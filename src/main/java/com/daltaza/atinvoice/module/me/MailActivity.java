/*
 * Shows the current user's mailbox addresses, each built from the user's phone number, and fills
 * the page's tip texts with them. initView fills every view once: the status bar and toolbar are
 * tinted, the addresses go into their rows, and one tip has a fixed phrase recolored with a span.
 * OnClick handles the back area and the copy button, and the copy button puts the current address
 * on the clipboard and shows a toast naming it.
 */
package com.daltaza.atinvoice.module.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;

public class MailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEMail)
    TextView tvEMail;
    @BindView(R.id.tvOldEMail)
    TextView tvOldEMail;
    @BindView(R.id.tvTip13)
    TextView tvTip13;
    @BindView(R.id.tvTip14)
    TextView tvTip14;
    @BindView(R.id.tvTip22)
    TextView tvTip22;
    @BindView(R.id.tvTip32)
    TextView tvTip32;


    public static String getMailAddress(){
        return UserManager.getUser().getTel()+"@"+getMailDomain();
    }

    /**
     * Uses the same phone-number local part but a fixed legacy domain, not the one from
     * getMailDomain.
     */
    public static String getOldMailAddress(){
        return UserManager.getUser().getTel()+"@legacy-mailbox.example";
    }

    public static String getMailDomain(){
        return "mailbox.example";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mail;
    }

    @Override
    public BasePresenter createPresenter() {
        // The page has no presenter, so this returns null.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(activity, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_yellow));

        tvEMail.setText(getMailAddress());
        // The legacy address is placed into a format string resource, not shown bare like the
        // current one.
        tvOldEMail.setText(getString(R.string.old_email_tip, getOldMailAddress()));

        tvTip13.setText(getMailAddress());
        tvTip14.setText(getString(R.string.mail_page_bottom_tip14));
        tvTip22.setText(getString(R.string.mail_page_bottom_tip22,getMailAddress()));

        // The colored range starts at the first match of the phrase and ends after its length. The
        // resource text must contain the phrase, because an index of -1 would give setSpan a
        // negative start. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range
        // takes the color and text inserted at the end does not.
        String str=getString(R.string.mail_page_bottom_tip32);
        SpannableString spannableString=new SpannableString(str);
        //创建颜色
        ForegroundColorSpan textColor=new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.accent_text_color));
        //利用spannableString对象设置“颜色”就是根据索引位置修改字符串的颜色
        spannableString.setSpan(textColor,str.indexOf("微报账票夹"),str.indexOf("微报账票夹")+"微报账票夹".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTip32.setText(spannableString);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * The generated binding attaches listeners only to rlLeft and tvCopyEMail, and both route
     * here. The address is recomputed on each click, so it reflects the user at that moment.
     */
    @OnClick({R.id.rlLeft, R.id.tvCopyEMail})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvCopyEMail:
                ImageLoader.copyToClipboard(activity, getMailAddress());
                ToastUtils.show(activity, getString(R.string._copy_success, getMailAddress()));
                break;

            case R.id.tvOldEMail:
                ImageLoader.copyToClipboard(activity, getOldMailAddress());
                ToastUtils.show(activity, getString(R.string._copy_success, getOldMailAddress()));
                break;
            case R.id.rlLeft:
                finish();
                break;
        }
    }

}
