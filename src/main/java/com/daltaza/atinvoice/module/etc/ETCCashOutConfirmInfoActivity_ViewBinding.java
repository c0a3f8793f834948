/*
 * Attaches ETCCashOutConfirmInfoActivity's fields to views under the given root and sends clicks
 * on rlLeft and tvConfirmAndCashOut to its OnClick. Every lookup is required, so the layout must
 * hold every id, including both the bank and the Alipay sections, even though only one is shown at
 * a time. unbind nulls every field and removes both click listeners.
 */
package com.daltaza.atinvoice.module.etc;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class ETCCashOutConfirmInfoActivity_ViewBinding<T extends ETCCashOutConfirmInfoActivity> implements Unbinder {
    protected T target;
    
     private View rlLeftClickView;

     /**
      * tvConfirmAndCashOut has no field on the activity, so this reference is what unbind uses to
      * detach its listener.
      */
     private View confirmClickView;

    public ETCCashOutConfirmInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'OnClick'");
        target.rlLeft = view;
        rlLeftClickView = view;
        // Debounced, so a quick second tap on the back area is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The two section containers are bound as plain Views, since the activity only changes
        // their visibility.
        target.llBank = Utils.findRequiredView(source, R.id.llBank, "field 'llBank'");
        target.tvCashOutMoney = Utils.findRequiredViewAsType(source, R.id.tvCashOutMoney, "field 'tvCashOutMoney'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tvBankNumber, "field 'tvBankNumber'", TextView.class);
        target.tvOpenBank = Utils.findRequiredViewAsType(source, R.id.tvOpenBank, "field 'tvOpenBank'", TextView.class);
        target.llAlipay = Utils.findRequiredView(source, R.id.llAlipay, "field 'llAlipay'");
        target.tvAlipayName = Utils.findRequiredViewAsType(source, R.id.tvAlipayName, "field 'tvAlipayName'", TextView.class);
        target.tvAlipayNumber = Utils.findRequiredViewAsType(source, R.id.tvAlipayNumber, "field 'tvAlipayNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirmAndCashOut, "method 'OnClick'");
        confirmClickView = view;
        // Debouncing stops a rapid double tap on confirm from starting the save-and-withdraw chain
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind returns here, so the clearing runs only once.
        if (target == null)
            return;
        this.target = null;

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.llBank = null;
        target.tvCashOutMoney = null;
        target.tvBankName = null;
        target.tvBankNumber = null;
        target.tvOpenBank = null;
        target.llAlipay = null;
        target.tvAlipayName = null;
        target.tvAlipayNumber = null;
        // Listeners are removed through the locally kept view references, because the activity has
        // no fields for these views or has had them cleared.
        rlLeftClickView.setOnClickListener(null);
        rlLeftClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
