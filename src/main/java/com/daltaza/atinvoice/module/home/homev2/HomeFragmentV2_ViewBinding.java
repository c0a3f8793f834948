/*
 * Binds HomeFragmentV2's views through Butter Knife's Unbinder contract. The constructor finds
 * each view by id in the inflated layout and assigns it to the fragment's package-visible fields.
 * For twelve of those views it also attaches a debouncing click listener that forwards to the
 * fragment's onClick. The binding keeps its own references to those twelve views so unbind can
 * detach their listeners after clearing the fragment's fields. unbind can run once; a second call
 * throws because the target is already cleared.
 */
package com.daltaza.atinvoice.module.home.homev2;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.banner.CirclePageIndicator;
import com.daltaza.atinvoice.view.banner.RunViewPager;
import com.daltaza.atinvoice.view.webview.MyWebView;

/**
 * The type parameter lets this binding serve HomeFragmentV2 or a subclass, and target.onClick goes
 * to whatever onClick that object has.
 */
public class HomeFragmentV2_ViewBinding<T extends HomeFragmentV2> implements Unbinder {
    /**
     * Non-null from the constructor until unbind, which uses null to mark the binding as already
     * cleared.
     */
    protected T target;

    /**
     * Each of these fields holds a view that got a click listener, kept only so unbind can remove
     * it. Views bound without a listener need no such field.
     */
    private View ivRightView;
    private View ivCreateReimbursementView;
    private View ivScanView;
    private View ivImportTicketView;
    private View llElectronicInvoiceView;
    private View llReimbursementView;
    private View llScanCheckView;
    private View tvMoneyView;
    private View tvNoteView;

    private View tvMoreView;

    private View flInvoiceTopContentView;

    private View ivMoreView;

    /**
     * source is the root of the inflated layout. Every lookup is required, so a missing id or a
     * view of the wrong type throws during construction, and the quoted description names the
     * field in the message.
     */
    public HomeFragmentV2_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step; it is used where no listener is
        // needed.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle1 = Utils.findRequiredViewAsType(source, R.id.toolbarTitle1, "field 'toolbarTitle1'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // Views with a click handler are first found untyped, so the same reference can be cast
        // into the field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // The debouncing listener ignores a click that comes before the previous debounced click
        // has been released, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // Fields declared as plain View are found without a cast.
        target.toolbar1Mask = Utils.findRequiredView(source, R.id.toolbar1Mask, "field 'toolbar1Mask'");
        target.toolbarTitle2 = Utils.findRequiredViewAsType(source, R.id.toolbarTitle2, "field 'toolbarTitle2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCreateReimbursement, "field 'ivCreateReimbursement' and method 'onClick'");
        target.ivCreateReimbursement = Utils.castView(view, R.id.ivCreateReimbursement, "field 'ivCreateReimbursement'", ImageView.class);
        ivCreateReimbursementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onClick'");
        target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImportTicket, "field 'ivImportTicket' and method 'onClick'");
        target.ivImportTicket = Utils.castView(view, R.id.ivImportTicket, "field 'ivImportTicket'", ImageView.class);
        ivImportTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivManual and ivSearch only get their fields; no listener is attached to them here.
        target.ivManual = Utils.findRequiredViewAsType(source, R.id.ivManual, "field 'ivManual'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.toolbar2Mask = Utils.findRequiredView(source, R.id.toolbar2Mask, "field 'toolbar2Mask'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.llElectronicInvoice, "field 'llElectronicInvoice' and method 'onClick'");
        // llElectronicInvoice is a plain View field, so the found view is assigned without
        // castView.
        target.llElectronicInvoice = view;
        llElectronicInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llReimbursement, "field 'llReimbursement' and method 'onClick'");
        target.llReimbursement = view;
        llReimbursementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llScanCheck, "field 'llScanCheck' and method 'onClick'");
        target.llScanCheck = view;
        llScanCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAccountTitle = Utils.findRequiredView(source, R.id.tvAccountTitle, "field 'tvAccountTitle'");
        view = Utils.findRequiredView(source, R.id.tvMoney, "field 'tvMoney' and method 'onClick'");
        target.tvMoney = Utils.castView(view, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        tvMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClick'");
        target.tvNote = view;
        tvNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.runViewPager = Utils.findRequiredViewAsType(source, R.id.runViewPager, "field 'runViewPager'", RunViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = view;
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent' and method 'onClick'");
        // The card container only needs to be a ViewGroup, which is enough for the removeAllViews
        // and addView calls in showCardView.
        target.flInvoiceTopContent = Utils.castView(view, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent'", ViewGroup.class);
        flInvoiceTopContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
        target.ivMore = view;
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The grid and the web view get no click binding; the fragment sets them up in initViews
        // and bindListeners.
        target.recycleInvoiceTopRecord = Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTopRecord, "field 'recycleInvoiceTopRecord'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.toolbarTitle1 = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.toolbar1Mask = null;
        target.toolbarTitle2 = null;
        target.ivCreateReimbursement = null;
        target.ivScan = null;
        target.ivImportTicket = null;
        target.ivManual = null;
        target.ivSearch = null;
        target.toolbar2Mask = null;
        target.scrollView = null;
        target.llElectronicInvoice = null;
        target.llReimbursement = null;
        target.llScanCheck = null;
        target.tvAccountTitle = null;
        target.tvMoney = null;
        target.tvNote = null;
        target.runViewPager = null;
        target.indicator = null;
        target.tvMore = null;
        target.flInvoiceTopContent = null;
        target.ivMore = null;
        target.recycleInvoiceTopRecord = null;
        target.webView = null;

        // Each anonymous listener captured the fragment, so detaching it means the view no longer
        // refers to the fragment.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivCreateReimbursementView.setOnClickListener(null);
        ivCreateReimbursementView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivImportTicketView.setOnClickListener(null);
        ivImportTicketView = null;
        llElectronicInvoiceView.setOnClickListener(null);
        llElectronicInvoiceView = null;
        llReimbursementView.setOnClickListener(null);
        llReimbursementView = null;
        llScanCheckView.setOnClickListener(null);
        llScanCheckView = null;
        tvMoneyView.setOnClickListener(null);
        tvMoneyView = null;
        tvNoteView.setOnClickListener(null);
        tvNoteView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        flInvoiceTopContentView.setOnClickListener(null);
        flInvoiceTopContentView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;

        // Marks the binding as cleared, which makes the check at the top fail on any repeat call.
        this.target = null;
    }

}
