/*
 * Connects an AccountAndSecurityFragment to its inflated layout. The constructor looks up each
 * view in source, stores it in the fragment's field, and sends clicks on the five clickable views
 * to target.onClick through debouncing listeners. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind reverses this work and may be called only once;
 * a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.businessview.ViewRightGoImage;

public class AccountAndSecurityFragment_ViewBinding<T extends AccountAndSecurityFragment> implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards, which marks the binding as cleared.
     */
    protected T target;

    /**
     * These are kept apart from the target's fields because unbind nulls those fields before it
     * detaches the listeners.
     */
    private View rlLeftView;
    private View mobileView;
    private View emailView;
    private View thirdAccountView;
    private View modifyPwsView;

    public AccountAndSecurityFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
        // type, so a layout mismatch fails here at bind time and not later as a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The same view both fills the field and takes the click listener, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the last accepted one
        // has been reset, so a quick double tap opens one screen, not two.
        rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'onClick'");
        target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", CommonItem.class);
        mobileView = view;
        mobileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
        target.email = Utils.castView(view, R.id.email, "field 'email'", CommonItem.class);
        emailView = view;
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The view is stored under thirdAccountView, a shorter name than the field; unbind must
        // use this name to reach it.
        view = Utils.findRequiredView(source, R.id.thirdAccountBinding, "field 'thirdAccountBinding' and method 'onClick'");
        target.thirdAccountBinding = Utils.castView(view, R.id.thirdAccountBinding, "field 'thirdAccountBinding'", ViewRightGoImage.class);
        thirdAccountView = view;
        thirdAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyPws, "field 'modifyPws' and method 'onClick'");
        target.modifyPws = Utils.castView(view, R.id.modifyPws, "field 'modifyPws'", CommonItem.class);
        modifyPwsView = view;
        modifyPwsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of hitting the view fields already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.mobile = null;
        target.email = null;
        target.thirdAccountBinding = null;
        target.modifyPws = null;

        // Removing the listeners drops their captured reference to target, so views that outlive
        // this binding no longer keep the fragment reachable.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        thirdAccountView.setOnClickListener(null);
        thirdAccountView = null;
        modifyPwsView.setOnClickListener(null);
        modifyPwsView = null;

        // Cleared last, after every step that reads target.
        this.target = null;
    }
}
