/*
 * Binds the company certification screen's views from a root view into the fields of a
 * CertifyCompanyActivity. Five views are made clickable, and each sends its clicks to the
 * activity's single onClick through a debouncing listener. unbind clears the fields, removes those
 * listeners and drops the target, and throws if called a second time.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

/**
 * T may be CertifyCompanyActivity or a subclass, and its fields and onClick are reached through
 * the target.
 */
public class CertifyCompanyActivity_ViewBinding<T extends CertifyCompanyActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state marks the binding as already
     * cleared.
     */
    protected T target;
    /**
     * Untyped references to the five clickable views, kept so unbind can detach their listeners
     * after the target fields are nulled.
     */
    private View viewRlLeft;
    private View viewTvSendSms;
    private View viewTvReUpload;
    private View viewIvAdd;
    private View viewTvSubmitToVerify;

    /**
     * Each lookup is required, so a layout missing any of these ids throws here with the quoted
     * description in the message.
     */
    public CertifyCompanyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // rlLeft's field is a plain View, so the found view is assigned directly without a cast.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        viewRlLeft = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, and every listener forwards to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The status, form and phone views are fields only and get no listener here.
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.nameItem = Utils.findRequiredViewAsType(source, R.id.nameItem, "field 'nameItem'", CommonItem.class);
        target.jobItem = Utils.findRequiredViewAsType(source, R.id.jobItem, "field 'jobItem'", CommonItem.class);
        target.smsCodeItem = Utils.findRequiredViewAsType(source, R.id.smsCodeItem, "field 'smsCodeItem'", CommonItem.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSendSms, "field 'tvSendSms' and method 'onClick'");
        target.tvSendSms = Utils.castView(view, R.id.tvSendSms, "field 'tvSendSms'", TextView.class);
        viewTvSendSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReUpload, "field 'tvReUpload' and method 'onClick'");
        target.tvReUpload = Utils.castView(view, R.id.tvReUpload, "field 'tvReUpload'", TextView.class);
        viewTvReUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivAdd gets a listener here, which showUploadedPhoto in the activity later removes after
        // an upload.
        view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmitToVerify, "field 'tvSubmitToVerify' and method 'onClick'");
        target.tvSubmitToVerify = Utils.castView(view, R.id.tvSubmitToVerify, "field 'tvSubmitToVerify'", TextView.class);
        viewTvSubmitToVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Target fields are cleared first, then listeners are detached, and target is nulled last so a
     * repeated call fails at the check.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivStatus = null;
        target.tvStatus = null;
        target.nameItem = null;
        target.jobItem = null;
        target.smsCodeItem = null;
        target.etPhone = null;
        target.tvSendSms = null;
        target.tvReUpload = null;
        target.ivAdd = null;
        target.tvSubmitToVerify = null;

        // Clearing each listener releases the anonymous listener that holds the activity.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewTvSendSms.setOnClickListener(null);
        viewTvSendSms = null;
        viewTvReUpload.setOnClickListener(null);
        viewTvReUpload = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewTvSubmitToVerify.setOnClickListener(null);
        viewTvSubmitToVerify = null;

        // After this, any further unbind throws IllegalStateException.
        this.target = null;
    }
}
