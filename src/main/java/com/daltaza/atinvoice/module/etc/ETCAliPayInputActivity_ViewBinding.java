/*
 * Attaches ETCAliPayInputActivity's fields to views found under the given root and sends clicks on
 * rlLeft and tvNext to the activity's OnClick method. unbind undoes this by clearing the fields
 * and removing both click listeners. Every lookup is required, so a layout missing one of these
 * ids fails during binding.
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

public class ETCAliPayInputActivity_ViewBinding<T extends ETCAliPayInputActivity> implements Unbinder {
    protected T target;

     /**
      * Kept so that unbind can detach the back-area listener after the activity's rlLeft field is
      * cleared.
      */
     private View rlLeftClickView;

     /**
      * tvNext has no field on the activity, so this reference is the only way unbind can reach it.
      */
     private View nextClickView;

    public ETCAliPayInputActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'OnClick'");
        target.rlLeft = view;
        rlLeftClickView = view;
        // Debounced, so a quick second tap is dropped instead of calling OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
         });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.nameItem = Utils.findRequiredViewAsType(source, R.id.nameItem, "field 'nameItem'", CommonItem.class);
        target.alipayAccountItem = Utils.findRequiredViewAsType(source, R.id.alipayAccountItem, "field 'alipayAccountItem'", CommonItem.class);
        // tvNext is looked up only for its click handler; the description names the method, and
        // that text appears in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'OnClick'");
        nextClickView = view;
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
        // A repeated unbind finds target null and returns, so the clearing runs once.
        if (target == null)
            return;
        this.target = null;

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.nameItem = null;
        target.alipayAccountItem = null;
        rlLeftClickView.setOnClickListener(null);
        rlLeftClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
    }
}
