/*
 * Connects an ETCHomeActivity instance to the views of its inflated layout and routes their clicks
 * back to it. The constructor looks up each required view in source by id and writes the ones the
 * activity keeps into its fields. It also wraps thirteen clickable views in debouncing listeners
 * that all forward to target.onClick. Each clickable view is held in a private field as well, so
 * unbind can detach its listener later, including views the activity never stores. The constructor
 * must run first, and unbind undoes it once and throws on a second call.
 */
package com.daltaza.atinvoice.module.etc;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class ETCHomeActivity_ViewBinding<T extends ETCHomeActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; a null value here is how unbind detects a
     * repeated call.
     */
    protected T target;
    /**
     * These private references cover every view that gets a click listener. unbind needs them
     * because nine of these views, from llNewPolicy onward, are not kept anywhere on the activity.
     */
    private View rlLeftView;
    private View tvRuleView;
    private View tvCashOutMoneyView;
    private View tvMoreView;
    private View llNewPolicyView;
    private View flFreeProcessView;
    private View llRecommendView;
    private View llCustomerView;
    private View llCommonProblemView;
    private View llETCIntroductionView;
    private View tvViewMoreProblemView;
    private View tvProcessETCView;
    private View ivCustomerView;

    /**
     * Each lookup throws if the id is missing from source, and the typed lookups also throw if the
     * view has a different class. The description string names the field or method, so a layout
     * mismatch fails here instead of as a later NullPointerException.
     */
    public ETCHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // view is reused as a scratch variable for each clickable view, so each private field
        // assignment must stay before view is reassigned by the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        // The anonymous listener captures target, so the activity stays reachable from this view
        // until unbind removes the listener. The debouncing base class filters rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onClick'");
        // tvRule is both a stored TextView and a click source. It is found once untyped and then
        // cast, so the same instance goes to the activity field and to tvRuleView.
        target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llETCProcessed = Utils.findRequiredView(source, R.id.llETCProcessed, "field 'llETCProcessed'");
        view = Utils.findRequiredView(source, R.id.tvCashOutMoney, "field 'tvCashOutMoney' and method 'onClick'");
        target.tvCashOutMoney = Utils.castView(view, R.id.tvCashOutMoney, "field 'tvCashOutMoney'", TextView.class);
        tvCashOutMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycleAwardRecord = Utils.findRequiredViewAsType(source, R.id.recycleAwardRecord, "field 'recycleAwardRecord'", RecyclerView.class);
        target.llNoReward = Utils.findRequiredView(source, R.id.llNoReward, "field 'llNoReward'");
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = view;
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycleETCAdvantage = Utils.findRequiredViewAsType(source, R.id.recycleETCAdvantage, "field 'recycleETCAdvantage'", RecyclerView.class);
        target.recycleProcessFlow = Utils.findRequiredViewAsType(source, R.id.recycleProcessFlow, "field 'recycleProcessFlow'", RecyclerView.class);
        target.recycleCommonProblem = Utils.findRequiredViewAsType(source, R.id.recycleCommonProblem, "field 'recycleCommonProblem'", RecyclerView.class);
        // From here on the views are only wired for clicks. The description names just the method,
        // and nothing on target refers to these views.
        view = Utils.findRequiredView(source, R.id.llNewPolicy, "method 'onClick'");
        llNewPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flFreeProcess, "method 'onClick'");
        flFreeProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRecommend, "method 'onClick'");
        llRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCustomer, "method 'onClick'");
        llCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCommonProblem, "method 'onClick'");
        llCommonProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llETCIntroduction, "method 'onClick'");
        llETCIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvViewMoreProblem, "method 'onClick'");
        tvViewMoreProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProcessETC, "method 'onClick'");
        tvProcessETCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Every listener calls the same target.onClick with the clicked view, so the activity has
        // to tell the thirteen sources apart by that view's id.
        view = Utils.findRequiredView(source, R.id.ivCustomer, "method 'onClick'");
        ivCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reads target into a local and nulls the field before any clearing, so a second call hits the
     * null check and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if ((target == null)) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the layout, so the views are
        // not held through the activity after unbinding.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.vf = null;
        target.tvRule = null;
        target.llETCProcessed = null;
        target.tvCashOutMoney = null;
        target.recycleAwardRecord = null;
        target.llNoReward = null;
        target.tvMore = null;
        target.recycleETCAdvantage = null;
        target.recycleProcessFlow = null;
        target.recycleCommonProblem = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listeners. The private fields are then nulled so this binding holds no views either.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        tvCashOutMoneyView.setOnClickListener(null);
        tvCashOutMoneyView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        llNewPolicyView.setOnClickListener(null);
        llNewPolicyView = null;
        flFreeProcessView.setOnClickListener(null);
        flFreeProcessView = null;
        llRecommendView.setOnClickListener(null);
        llRecommendView = null;
        llCustomerView.setOnClickListener(null);
        llCustomerView = null;
        llCommonProblemView.setOnClickListener(null);
        llCommonProblemView = null;
        llETCIntroductionView.setOnClickListener(null);
        llETCIntroductionView = null;
        tvViewMoreProblemView.setOnClickListener(null);
        tvViewMoreProblemView = null;
        tvProcessETCView.setOnClickListener(null);
        tvProcessETCView = null;
        ivCustomerView.setOnClickListener(null);
        ivCustomerView = null;
    }
}
