/*
 * Shows one authorization record and lets the user act on it: the record arrives as the
 * "authentication" intent extra and is stored in the presenter, then rendered by
 * showAuthentication. showAuthentication runs again whenever the presenter delivers newer data.
 * The bottom radio buttons and dialogs validate company and job input, then call the presenter's
 * submitApproval or sendInvite. The presenter calls back through the view methods:
 * showAuthentication, showSubmitResult and closeView. On finish, the current status and the
 * caller's refresh index are returned as the result, so the opening screen can update its row.
 */
package com.daltaza.atinvoice.module.billaccount.authentication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.Authentication;
import com.daltaza.atinvoice.module.billaccount.detail.adapter.ApproveAdapter;
import com.daltaza.atinvoice.utils.common.ExpandHelper;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.PopupListUtil;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.RoundImageView;
import com.daltaza.atinvoice.view.businessview.AuthenticationInfoItem;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialog.SelectListMenu;
import com.daltaza.atinvoice.view.popupwindow.ConfirmPop;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 用户授权界面
 */
public class AuthenticationActivity extends BaseActivity implements AuthenticationView {
    /**
     * Both dialogs stay null until initDialogs runs from initData. closeView null-checks them, but
     * showSubmitResult does not, so it must only be reached after initData.
     */
    private IOSDialog emailAuthDialog;
    private IOSDialog telAuthDialog;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rivHeadPortrait)
    RoundImageView rivHeadPortrait;
    @BindView(R.id.ivAuthentication)
    ImageView ivAuthentication;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.nameItem)
    AuthenticationInfoItem nameItem;
    @BindView(R.id.authenticationStatusItem)
    AuthenticationInfoItem authenticationStatusItem;
    @BindView(R.id.companyNameItem)
    AuthenticationInfoItem companyNameItem;
    @BindView(R.id.departmentItem)
    AuthenticationInfoItem departmentItem;
    @BindView(R.id.companyJobItem)
    AuthenticationInfoItem companyJobItem;
    @BindView(R.id.telItem)
    AuthenticationInfoItem telItem;
    @BindView(R.id.rlBottomTitle)
    View rlBottomTitle;
    @BindView(R.id.ivMore)
    View ivMore;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.applyCodeItem)
    CommonItem applyCodeItem;
    @BindView(R.id.billerItem)
    CommonItem billerItem;
    @BindView(R.id.timeItem)
    CommonItem timeItem;
    @BindView(R.id.billAmountItem)
    CommonItem billAmountItem;
    @BindView(R.id.billReasonItem)
    CommonItem billReasonItem;
    @BindView(R.id.operateItem)
    CommonItem operateItem;
    @BindView(R.id.approvalOpinionItem)
    CommonItem approvalOpinionItem;
    @BindView(R.id.rbAssistAuthentication)
    RadioButton rbAssistAuthentication;
    @BindView(R.id.rbOneKeyAuthentication)
    RadioButton rbOneKeyAuthentication;
    @BindView(R.id.rbCancelAuthentication)
    RadioButton rbCancelAuthentication;
    @BindView(R.id.radioGroupBottom)
    RadioGroup radioGroupBottom;
    /**
     * Created in initDialogs from the inflated dialog layouts and read only by the matching
     * confirm listeners.
     */
    private EditText telEdit;
    private EditText emailEdit;
    /**
     * Holds the state that ExpandHelper's last toggle returned and passes it back on the next
     * toggle; it starts at 0.
     */
    private int moreState;
    private ConfirmPop cancelAuthPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView(Bundle bundle) {
        // Runs before any rendering, so the presenter already holds the Authentication passed in
        // when initData shows it.
        parseIntent();
        tvTitle.setText(R.string.user_authentication);
        nameItem.setLeftText(getString(R.string.name));
        authenticationStatusItem.setLeftText(getString(R.string.authentication_status));
        companyNameItem.setLeftText(getString(R.string.company_name));
        departmentItem.setLeftText(getString(R.string.department));
        companyJobItem.setLeftText(getString(R.string.company_job));
        telItem.setLeftText(getString(R.string.book_user_phone_num));

        companyNameItem.setRightEditHint(getString(R.string.company_name_empty));
        companyJobItem.setRightEditHint(getString(R.string.job_name_empty));
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // Renders the record from the intent at once, then asks the presenter to refresh it. The
        // two dialogs and the cancel popup are built only after that.
        showAuthentication(getPresenter().getAuthentication());
        getPresenter().refreshAuthentication();
        initDialogs();
    }

    @Override
    public void initListener(Bundle bundle) {
        // Sets one-key as the default checked button; showAuthentication also chooses the checked
        // button from the record's status.
        radioGroupBottom.check(R.id.rbOneKeyAuthentication);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // The extra is cast and handed to the presenter without a null check. Every later
        // getAuthentication() call depends on it being present.
        Authentication authentication = (Authentication) intent.getSerializableExtra("authentication");
        getPresenter().saveAuthentication(authentication);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Echoes back the index the caller passed in, or 0 if it passed none, so the caller knows
        // which entry to refresh.
        intent.putExtra("authentication_refresh_index", getIntent().getIntExtra("authentication_refresh_index", 0));
        intent.putExtra("authentication_status", getPresenter().getAuthentication().getStatus());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public AuthenticationPresenter createPresenter() {
        return new AuthenticationPresenter();
    }

    protected AuthenticationPresenter getPresenter() {
        // Narrows the base class's presenter field; it holds an AuthenticationPresenter because
        // initPresenter returns createPresenter().
        return (AuthenticationPresenter) presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void closeView() {
        if (emailAuthDialog != null) {
            emailAuthDialog.dismiss();
        }
        if (telAuthDialog != null) {
            telAuthDialog.dismiss();
        }
    }

    @Override
    public void showAuthentication(Authentication authentication) {
        // Status 0 and status 2 differ only in icon. Both keep company and job editable and offer
        // the assist and one-key buttons. Any status other than 0, 1 or 2 matches no branch, so
        // icons, fields and buttons keep whatever they showed before.
        if (authentication.getStatus() == 0) {
            ivAuthentication.setImageResource(R.drawable.not_authentication);
            authenticationStatusItem.getTvRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable.not_authentication,
                    0, 0, 0);
            companyNameItem.setRightEditText(authentication.getBeapproveCompany());
            companyJobItem.setRightEditText(authentication.getBeapprovePosition());
            radioGroupBottom.check(R.id.rbOneKeyAuthentication);
            rbAssistAuthentication.setVisibility(View.VISIBLE);
            rbOneKeyAuthentication.setVisibility(View.VISIBLE);
            rbCancelAuthentication.setVisibility(View.GONE);
        } else if (authentication.getStatus() == 2) {
            ivAuthentication.setImageResource(R.drawable.in_authentication);
            authenticationStatusItem.getTvRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable.in_authentication,
                    0, 0, 0);
            companyNameItem.setRightEditText(authentication.getBeapproveCompany());
            companyJobItem.setRightEditText(authentication.getBeapprovePosition());
            radioGroupBottom.check(R.id.rbOneKeyAuthentication);
            rbAssistAuthentication.setVisibility(View.VISIBLE);
            rbOneKeyAuthentication.setVisibility(View.VISIBLE);
            rbCancelAuthentication.setVisibility(View.GONE);
        } else if (authentication.getStatus() == 1) {
            ivAuthentication.setImageResource(R.drawable.has_authentication);
            authenticationStatusItem.getTvRight().setCompoundDrawablesWithIntrinsicBounds(R.drawable.has_authentication,
                    0, 0, 0);
            companyNameItem.setRightText(authentication.getBeapproveCompany());
            companyJobItem.setRightText(authentication.getBeapprovePosition());
            radioGroupBottom.check(R.id.rbCancelAuthentication);
            rbAssistAuthentication.setVisibility(View.GONE);
            rbOneKeyAuthentication.setVisibility(View.GONE);
            rbCancelAuthentication.setVisibility(View.VISIBLE);
        }
        // Runs after the status branch and overrides it when the record's user is the current
        // user. The status icon is cleared, "- - -" is shown, company and job become plain text,
        // and all actions are hidden.
        if (AuthenticationPresenter.isCurrentUser(authentication.getBeapproveId())) {//授权人就是本人
            authenticationStatusItem.getTvRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            authenticationStatusItem.setRightText("- - -");
            companyNameItem.setRightText(authentication.getBeapproveCompany());
            companyJobItem.setRightText(authentication.getBeapprovePosition());
            ivAuthentication.setVisibility(View.GONE);
            radioGroupBottom.setVisibility(View.GONE);
        } else {
            authenticationStatusItem.setRightText(AuthenticationPresenter.getAuthStatusText(this, authentication
                    .getStatus()));
            ivAuthentication.setVisibility(View.VISIBLE);
            radioGroupBottom.setVisibility(View.VISIBLE);
        }
        // The block with the bill fields and the expand arrow appears only for records opened from
        // an approval flow.
        if (authentication.isFromApproveFlow()) {
            rlBottomTitle.setVisibility(View.VISIBLE);
            llMore.setVisibility(View.VISIBLE);
        } else {
            rlBottomTitle.setVisibility(View.GONE);
            llMore.setVisibility(View.GONE);
        }
        // An empty image value is swapped for the default before loading, so the loader always
        // gets a value to display.
        String headImage = ImageOptions.defaultIfEmpty(authentication.getBeapproveImage());
        ImageLoader.getInstance().displayImage(headImage, rivHeadPortrait, ImageOptions.avatarOptions);
        tvName.setText(authentication.getBeapproveNickName());
        String name = authentication.getBeapproveName();
        nameItem.setRightText(name);

        String tel = authentication.getBeapproveTel();
        // Only 11-character numbers are masked. For example, 12345678901 keeps its first 3 and
        // last 4 characters and shows as 123****8901. Other lengths are shown unchanged, and a
        // null number leaves the row as it was.
        if (tel != null) {
            if (tel.length() == 11) {
                tel = tel.substring(0, 3) + "****" + tel.substring(7, tel.length());
            }
            telItem.setRightText(tel);
        }

        applyCodeItem.setRightText(authentication.getSheetNumber());
        billerItem.setRightText(authentication.getBiller());
        String date = FormatUtils.formatDate(authentication.getBillDate(), FormatUtils.BILL_DATE_FORMAT,
                FormatUtils.DISPLAY_DATE_FORMAT);
        timeItem.setRightText(date);
        billAmountItem.setRightText(authentication.getBillAmount());
        billReasonItem.setRightText(authentication.getBillReason());
        // The apply status is mapped to a string resource through the approval adapter's table, so
        // both screens show the same wording.
        operateItem.setRightText(getString(ApproveAdapter.getStatusTextRes(authentication.getApplyStatus())));
        approvalOpinionItem.setRightText(authentication.getApprovalOpinion());
    }

    @Override
    public void showSubmitResult(boolean isEmail) {
        // Shows the email dialog or the phone dialog, chosen by the flag, unless that dialog is
        // already visible. Calling it again while a dialog is open does nothing.
        IOSDialog dialog;
        if (isEmail) {
            if (emailAuthDialog.isShowing()) {
                return;
            }
            dialog = emailAuthDialog;
        } else {
            if (telAuthDialog.isShowing()) {
                return;
            }
            dialog = telAuthDialog;
        }
        dialog.show();
    }

    public void goBack() {
        finish();
    }

    @OnClick({R.id.rlLeft, R.id.ivMore, R.id.rbOneKeyAuthentication, R.id.rbAssistAuthentication, R.id
            .rbCancelAuthentication})
    public void onClick(View view) {
        // Clicks come through the debouncing listeners set up by the binding class, so rapid
        // repeat taps are dropped.
        switch (view.getId()) {
            case R.id.rlLeft:
                goBack();
                break;
            case R.id.ivMore:
                // Toggles the bill details open or closed and stores the new state for the next
                // tap.
                moreState = ExpandHelper.create(this, llMore, ivMore, moreState).toggle();
                break;
            case R.id.rbOneKeyAuthentication:
                // checkCompanyInput returns true when input is invalid, after showing its own
                // toast, so the submission is skipped.
                if (checkCompanyInput()) {
                    return;
                }
                getPresenter().submitApproval(3, 1);
                break;
            case R.id.rbAssistAuthentication:
                if (checkCompanyInput()) {
                    return;
                }
                // The menu order here must match the position checks in menuItemListener: 0
                // WeChat, 1 SMS, 2 email.
                List<String> items = Arrays.asList(getString(R.string.wechat_authentication), getString(R
                        .string.sms_authentication), getString(R.string.email_authentication));
                PopupListUtil.show(this, menuItemListener, items);
                break;
            case R.id.rbCancelAuthentication:
                // Anchors the confirm popup to the bottom of the window; it is shown at most once
                // at a time.
                if (!cancelAuthPop.isShowing()) {
                    cancelAuthPop.showAtLocation(rbAssistAuthentication, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查公司信息
     */
    private boolean checkCompanyInput() {
        // Returns true to block the action. Each check shows its own toast and stops at the first
        // failure, in this order: empty company, empty job, invalid company, invalid job.
        if (TextUtils.isEmpty(companyNameItem.getRightEditText())) {
            ToastUtils.show(activity, R.string.company_name_empty);
            return true;
        }
        if (TextUtils.isEmpty(companyJobItem.getRightEditText())) {
            ToastUtils.show(activity, R.string.job_name_empty);
            return true;
        }
        // The whole string must be one or more Latin letters or CJK ideographs in U+4E00 to
        // U+9FA5. For example, "Acme" passes, while "Acme Co" fails on the space and "3M" fails on
        // the digit.
        if (!Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5]+").matcher(companyNameItem.getRightEditText()).matches()) {
            ToastUtils.show(activity, R.string.company_invalid);
            return true;
        }
        if (!Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5]+").matcher(companyJobItem.getRightEditText()).matches()) {
            ToastUtils.show(activity, R.string.job_invalid);
            return true;
        }
        // The typed company and job are written into the presenter's record only after all four
        // checks pass, so a failed check changes nothing.
        getPresenter().getAuthentication().setBeapproveCompany(companyNameItem.getRightEditText());
        getPresenter().getAuthentication().setBeapprovePosition(companyJobItem.getRightEditText());
        return false;
    }

    SelectListMenu.OnItemSelectedListener menuItemListener = new SelectListMenu.OnItemSelectedListener() {
        @Override
        public void onItemSelected(SelectListMenu menu, int position) {
            // Each menu position becomes a different first argument to submitApproval; the second
            // argument is -1 for all three.
            if (position == 0) {//微信授权
                getPresenter().submitApproval(0, -1);
            } else if (position == 1) {//手机授权
                getPresenter().submitApproval(1, -1);
            } else if (position == 2) {//邮箱授权
                getPresenter().submitApproval(2, -1);
            }
        }
    };

    /**
     * Both dialogs follow the same recipe. The IOSDialog's default message text is hidden, and an
     * inflated input layout is put into its custom frame. Titles and buttons are then set, and the
     * confirm listener is attached.
     */
    private void initDialogs() {
        telAuthDialog = new IOSDialog(this);
        View telView = telAuthDialog.getContentView();
        FrameLayout frameLayout = (FrameLayout) telView.findViewById(R.id.fl_custom_view);
        telView.findViewById(R.id.tv_message).setVisibility(View.GONE);
        View telCustomView = LayoutInflater.from(this).inflate(R.layout
                .tel_authentication_dialog, null);
        telEdit = (EditText) telCustomView.findViewById(R.id.etTel);
        frameLayout.addView(telCustomView);

        telAuthDialog.setTitle(R.string.sms_authentication);
        telAuthDialog.setContentView(telView);
        telAuthDialog.setPositiveButton(R.string.send_sms, telConfirmListener);
        telAuthDialog.setPositiveBtnColor(ContextCompat.getColor(activity, R.color.base_blue));
        telAuthDialog.setNegativeButton(R.string.btn_cancel, null);

        emailAuthDialog = new IOSDialog(this);
        View emailView = emailAuthDialog.getContentView();
        FrameLayout emailFrameLayout = (FrameLayout) emailView.findViewById(R.id.fl_custom_view);
        emailView.findViewById(R.id.tv_message).setVisibility(View.GONE);
        View emailCustomView = LayoutInflater.from(this).inflate(R.layout
                .email_authentication_dialog, null);
        emailEdit = (EditText) emailCustomView.findViewById(R.id.etEmail);
        emailFrameLayout.addView(emailCustomView);
        emailAuthDialog.setTitle(R.string.email_authentication);
        emailAuthDialog.setContentView(emailView);
        emailAuthDialog.setNegativeButton(R.string.btn_cancel, null);
        emailAuthDialog.setPositiveBtnColor(ContextCompat.getColor(activity, R.color.base_blue));
        emailAuthDialog.setPositiveButton(R.string.btn_sure, emailConfirmListener);
        // The cancel popup is built here as well, so the cancel button works only after initData
        // has run.
        cancelAuthPop = new ConfirmPop(this, cancelConfirmListener);
        cancelAuthPop.setTipText(R.string.sure_to_cancel_authentication, R.string.can_add_authentication_again);
    }

    DialogInterface.OnClickListener telConfirmListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String tel = telEdit.getText().toString();
            // Only the length is checked: any 11 characters pass, digits or not. The email
            // argument is sent as an empty string.
            if (tel.length() != 11) {
                ToastUtils.show(activity, R.string.input_mobile_error);
                return;
            }
            getPresenter().sendInvite("", tel);
        }
    };
    DialogInterface.OnClickListener emailConfirmListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String email = emailEdit.getText().toString();
            // Rejects empty text and anything FormatUtils.isEmail refuses. A valid address is sent
            // with an empty phone argument.
            if (TextUtils.isEmpty(email) || !FormatUtils.isEmail(email)) {
                ToastUtils.show(activity, R.string.email_error);
                return;
            }
            getPresenter().sendInvite(email, "");
        }
    };
    ConfirmPop.ClickResultListener cancelConfirmListener = new ConfirmPop.ClickResultListener() {
        @Override
        public void ClickResult() {
            // Runs when the user confirms cancellation, calling submitApproval with the same first
            // argument as one-key authorization but 0 as the second.
            getPresenter().submitApproval(3, 0);
        }
    };

}
