/*
 * Binds the fragment's fields to the views in its inflated layout and routes clicks on six image
 * views to the fragment's onClick. The constructor fills every field from source by ID and keeps
 * each clickable view in a field of its own. unbind then nulls the fragment's fields, removes
 * those six click listeners and drops the target, so it can run only once per binding.
 */
package com.daltaza.atinvoice.module.home.alihome;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.banner.PageIndicator;
import com.daltaza.atinvoice.view.banner.RunViewPager;
import com.daltaza.atinvoice.view.edittext.ClearEditText;

public class AlipayHomeFragment_ViewBinding<T extends AlipayHomeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks for null to detect a second call.
     */
    protected T target;
    /**
     * The six view fields are held only so unbind can remove the click listeners installed here,
     * after the fragment's own fields are already nulled.
     */
    private View viewIvCreateReimbursement;
    private View viewIvMessage;
    private View viewIvImportTicket;
    private View viewIvManual;
    private View viewIvSearch;
    private View viewIvScan;

    public AlipayHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the ID is
        // missing from the layout or the view has a different type, so a layout change fails at
        // bind time rather than later.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle1 = Utils.findRequiredViewAsType(source, R.id.toolbarTitle1, "field 'toolbarTitle1'", RelativeLayout.class);
        // Reused for each clickable view: found untyped, cast into the fragment field, stored for
        // unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onClick'");
        target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        viewIvMessage = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, then passes the clicked view
        // to onClick so the fragment can switch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.search_message = Utils.findRequiredViewAsType(source, R.id.search_message, "field 'search_message'", ClearEditText.class);
        // The mask views are kept as plain View, since only their background colour is changed.
        target.toolbar1Mask = Utils.findRequiredView(source, R.id.toolbar1Mask, "field 'toolbar1Mask'");
        target.toolbarTitle2 = Utils.findRequiredViewAsType(source, R.id.toolbarTitle2, "field 'toolbarTitle2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCreateReimbursement, "field 'ivCreateReimbursement' and method 'onClick'");
        target.ivCreateReimbursement = Utils.castView(view, R.id.ivCreateReimbursement, "field 'ivCreateReimbursement'", ImageView.class);
        viewIvCreateReimbursement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onClick'");
        target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImportTicket, "field 'ivImportTicket' and method 'onClick'");
        target.ivImportTicket = Utils.castView(view, R.id.ivImportTicket, "field 'ivImportTicket'", ImageView.class);
        viewIvImportTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivManual, "field 'ivManual' and method 'onClick'");
        target.ivManual = Utils.castView(view, R.id.ivManual, "field 'ivManual'", ImageView.class);
        viewIvManual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar2Mask = Utils.findRequiredView(source, R.id.toolbar2Mask, "field 'toolbar2Mask'");
        target.alipayHomeTool = Utils.findRequiredViewAsType(source, R.id.alipayHomeTool, "field 'alipayHomeTool'", RelativeLayout.class);
        target.runViewPager = Utils.findRequiredViewAsType(source, R.id.runViewPager, "field 'runViewPager'", RunViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicator.class);
        target.toolMask = Utils.findRequiredView(source, R.id.toolMask, "field 'toolMask'");
        target.recycleAlipayHome = Utils.findRequiredViewAsType(source, R.id.recycleAlipayHome, "field 'recycleAlipayHome'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of running on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the fragment no longer holds its views, and any access to a
        // bound field sees null.
        target.swipeRefreshLayout = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.toolbarTitle1 = null;
        target.ivMessage = null;
        target.search_message = null;
        target.toolbar1Mask = null;
        target.toolbarTitle2 = null;
        target.ivCreateReimbursement = null;
        target.ivScan = null;
        target.ivImportTicket = null;
        target.ivManual = null;
        target.ivSearch = null;
        target.toolbar2Mask = null;
        target.alipayHomeTool = null;
        target.runViewPager = null;
        target.indicator = null;
        target.toolMask = null;
        target.recycleAlipayHome = null;

        // Listeners are removed through the views held here, because the fragment's fields are
        // already null at this point.
        viewIvMessage.setOnClickListener(null);
        viewIvMessage = null;
        viewIvCreateReimbursement.setOnClickListener(null);
        viewIvCreateReimbursement = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewIvImportTicket.setOnClickListener(null);
        viewIvImportTicket = null;
        viewIvManual.setOnClickListener(null);
        viewIvManual = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;

        // Clearing target marks this binding as used, so the check above rejects any further
        // unbind.
        this.target = null;
    }
}
