package com.daltaza.atinvoice.module.me.modifytel;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

/**
 * Wires every view the activity declares to its id in source, and routes the two clickable views
 * to target.onClick. Each lookup throws if the id is absent or the view has the wrong type, so the
 * layout must contain all of them.
 */
public class ModifyTelActivity_ViewBinding<T extends ModifyTelActivity> implements Unbinder {
    protected T target;
    private View rlLeftView;
    private View ivPicCodeView;

    public ModifyTelActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The description string only appears in the exception message when R.id.rlLeft is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // Assigned without a cast, so any view type under rlLeft is accepted here.
        target.rlLeft = view;
        rlLeftView = view;
        // The debouncing listener drops taps that arrive before the previous one has been handled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same onClick, which must tell them apart by view
                // id.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llCircleGrey1 = Utils.findRequiredViewAsType(source, R.id.ll_circle_grey1, "field 'llCircleGrey1'", LinearLayout.class);
        target.llcircleYellow1 = Utils.findRequiredViewAsType(source, R.id.ll_circle_yellow1, "field 'llcircleYellow1'", LinearLayout.class);
        target.ivBindTel = Utils.findRequiredViewAsType(source, R.id.iv_bind_tel, "field 'ivBindTel'", ImageView.class);
        target.llCircleGrey2 = Utils.findRequiredViewAsType(source, R.id.ll_circle_grey2, "field 'llCircleGrey2'", LinearLayout.class);
        target.llCircleYellow2 = Utils.findRequiredViewAsType(source, R.id.ll_circle_yellow2, "field 'llCircleYellow2'", LinearLayout.class);
        target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        target.tvBindTel = Utils.findRequiredViewAsType(source, R.id.tv_bind_tel, "field 'tvBindTel'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.llBindSuccess = Utils.findRequiredViewAsType(source, R.id.ll_bind_success, "field 'llBindSuccess'", LinearLayout.class);
        target.llTelInfo = Utils.findRequiredViewAsType(source, R.id.ll_tel_info, "field 'llTelInfo'", LinearLayout.class);
        target.tvCurrentTel = Utils.findRequiredViewAsType(source, R.id.tv_current_tel, "field 'tvCurrentTel'", TextView.class);
        target.clPicCodeLayout = Utils.findRequiredViewAsType(source, R.id.clPicCodeLayout, "field 'clPicCodeLayout'", ConstraintLayout.class);
        target.etPicVerifyCode = Utils.findRequiredViewAsType(source, R.id.etPicVerifyCode, "field 'etPicVerifyCode'", EditText.class);
        // Looked up untyped first so the same instance can carry the listener, then checked as an
        // ImageView for the field.
        view = Utils.findRequiredView(source, R.id.ivPicCode, "field 'ivPicCode' and method 'onClick'");
        target.ivPicCode = Utils.castView(view, R.id.ivPicCode, "field 'ivPicCode'", ImageView.class);
        ivPicCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining lookups have no click handling, and their order does not matter.
        target.tvPicCodeTips = Utils.findRequiredViewAsType(source, R.id.tvPicCodeTips, "field 'tvPicCodeTips'", TextView.class);
        target.llIdentityVerification = Utils.findRequiredViewAsType(source, R.id.ll_identity_verification, "field 'llIdentityVerification'", LinearLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.llBindTel = Utils.findRequiredViewAsType(source, R.id.ll_bind_tel, "field 'llBindTel'", LinearLayout.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        target.tvMobileTips = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tips, "field 'tvMobileTips'", TextView.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.tvVerificationFinish = Utils.findRequiredViewAsType(source, R.id.tv_verification_finish, "field 'tvVerificationFinish'", TextView.class);
    }

}
