/*
 * Connects CreditHome's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id in source and stores it in the matching field of target.
 * For the clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. Each clickable view is also kept in a private field here, so unbind can still
 * detach its listener after it has cleared the target's fields.
 */
package com.daltaza.atinvoice.module.home.credit.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

/**
 * One instance serves one bound fragment; target is the fragment whose fields are filled, and it
 * is set to null once unbind finishes.
 */
public class CreditHome_ViewBinding<T extends CreditHome> implements Unbinder {
    protected T target;

    /**
     * Private references to each clickable view, kept so unbind can detach its listener. ivRight
     * has only this reference because CreditHome has no field for it.
     */
    private View wechatItemView;

    private View aliItemView;

    private View scanItemView;

    private View takePhotoItemView;

    private View emailItemView;

    private View tvMoreView;

    private View flInvoiceTopContentView;

    private View ivMoreView;

    private View ivRightView;

    public CreditHome_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from source or
        // the type does not match, with the quoted description in the message. A layout that lacks
        // any of these views therefore fails at bind time rather than later.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.wechatItem, "field 'wechatItem' and method 'onClick'");
        target.wechatItem = view;
        wechatItemView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, then passes the view itself to CreditHome.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.aliItem, "field 'aliItem' and method 'onClick'");
        target.aliItem = view;
        aliItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.scanItem, "field 'scanItem' and method 'onClick'");
        target.scanItem = view;
        scanItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.takePhotoItem, "field 'takePhotoItem' and method 'onClick'");
        target.takePhotoItem = view;
        takePhotoItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.emailItem, "field 'emailItem' and method 'onClick'");
        target.emailItem = view;
        emailItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tvEmailInvoiceTip = Utils.findRequiredViewAsType(source, R.id.tvEmailInvoiceTip, "field 'tvEmailInvoiceTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = view;
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent' and method 'onClick'");
        // Looked up as a plain View so the listener can be set, then cast to ViewGroup for the
        // field, because CreditHome adds card views to it.
        target.flInvoiceTopContent = Utils.castView(view, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent'", ViewGroup.class);
        flInvoiceTopContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
        target.ivMore = view;
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.recycleInvoiceTopRecord = Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTopRecord, "field 'recycleInvoiceTopRecord'", RecyclerView.class);
        // Only the click is bound for ivRight, which is why the description names just the method.
        view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    /**
     * Can run only once: a second call finds target null and throws IllegalStateException. It
     * nulls the fragment's view fields, detaches each listener, drops its own references, and
     * clears target last.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.rlLeft = null;
        target.scrollView = null;
        target.wechatItem = null;
        target.aliItem = null;
        target.scanItem = null;
        target.takePhotoItem = null;
        target.emailItem = null;
        target.tvEmailInvoiceTip = null;
        target.tvMore = null;
        target.flInvoiceTopContent = null;
        target.ivMore = null;
        target.recycleInvoiceTopRecord = null;

        // Listeners are removed through the saved views because the target's fields were already
        // nulled above.
        wechatItemView.setOnClickListener(null);
        wechatItemView = null;
        aliItemView.setOnClickListener(null);
        aliItemView = null;
        scanItemView.setOnClickListener(null);
        scanItemView = null;
        takePhotoItemView.setOnClickListener(null);
        takePhotoItemView = null;
        emailItemView.setOnClickListener(null);
        emailItemView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        flInvoiceTopContentView.setOnClickListener(null);
        flInvoiceTopContentView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;

        this.target = null;
    }
}
