/*
 * Binds EtcBankCardNumberInputActivity's toolbar, back area, title and three CommonItem inputs
 * from the inflated layout. It wires the back area and the next button to the activity's OnClick
 * through debouncing listeners. The next button is kept only in tvNextView, so unbind can still
 * remove its listener. unbind clears the activity's fields and both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.daltaza.atinvoice.module.etc;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class EtcBankCardNumberInputActivity_ViewBinding<T extends EtcBankCardNumberInputActivity> implements Unbinder {
    protected T target;
    private View rlLeftView;
    private View tvNextView;

    public EtcBankCardNumberInputActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'OnClick'");
        target.rlLeft = view;
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The three CommonItem lookups fail at bind time if the layout holds a different view
        // class under these ids.
        target.bankNameItem = Utils.findRequiredViewAsType(source, R.id.bankNameItem, "field 'bankNameItem'", CommonItem.class);
        target.bankNumberItem = Utils.findRequiredViewAsType(source, R.id.bankNumberItem, "field 'bankNumberItem'", CommonItem.class);
        target.openBankItem = Utils.findRequiredViewAsType(source, R.id.openBankItem, "field 'openBankItem'", CommonItem.class);
        // Clicks on next reach OnClick, which calls goToCashOutConfirm.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'OnClick'");
        tvNextView = view;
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
        if ((target == null)) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.bankNameItem = null;
        target.bankNumberItem = null;
        target.openBankItem = null;

        // Detaching the listeners releases the views' references to the activity held by the
        // anonymous listeners.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
