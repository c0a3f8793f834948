/*
 * Connects InvoiceTopEditActivity to its layout. The constructor looks up each bound view by id
 * and stores it in the activity's field. The back area and the create button also get listeners
 * that forward clicks to the activity's onClick. unbind clears those fields, removes both
 * listeners and drops the target, throwing if it is called again.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class InvoiceTopEditActivity_ViewBinding<T extends InvoiceTopEditActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; null means the bindings are gone.
     */
    protected T target;

    private View rlLeftView;

    private View btnCreateInvoiceTopView;

    public InvoiceTopEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The back area is found without a type check and stored as a plain View, so no cast is
        // needed.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.businessNameItem = Utils.findRequiredViewAsType(source, R.id.businessNameItem, "field 'businessNameItem'", CommonItem.class);
        target.taxpayerNumberItem = Utils.findRequiredViewAsType(source, R.id.taxpayerNumberItem, "field 'taxpayerNumberItem'", CommonItem.class);
        target.addressItem = Utils.findRequiredViewAsType(source, R.id.addressItem, "field 'addressItem'", CommonItem.class);
        target.phoneItem = Utils.findRequiredViewAsType(source, R.id.phoneItem, "field 'phoneItem'", CommonItem.class);
        target.openingBankItem = Utils.findRequiredViewAsType(source, R.id.openingBankItem, "field 'openingBankItem'", CommonItem.class);
        target.bankNumberItem = Utils.findRequiredViewAsType(source, R.id.bankNumberItem, "field 'bankNumberItem'", CommonItem.class);
        // The create button is kept here too, so unbind can detach its listener after the field is
        // nulled.
        view = Utils.findRequiredView(source, R.id.btnCreateInvoiceTop, "field 'btnCreateInvoiceTop' and method 'onClick'");
        target.btnCreateInvoiceTop = Utils.castView(view, R.id.btnCreateInvoiceTop, "field 'btnCreateInvoiceTop'", Button.class);
        btnCreateInvoiceTopView = view;
        // Debouncing ignores further clicks until the main thread re-enables the listener, so a
        // fast double tap on create reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // A second unbind throws here rather than touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.businessNameItem = null;
        target.taxpayerNumberItem = null;
        target.addressItem = null;
        target.phoneItem = null;
        target.openingBankItem = null;
        target.bankNumberItem = null;
        target.btnCreateInvoiceTop = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous listener classes.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        btnCreateInvoiceTopView.setOnClickListener(null);
        btnCreateInvoiceTopView = null;

        this.target = null;
    }
}
