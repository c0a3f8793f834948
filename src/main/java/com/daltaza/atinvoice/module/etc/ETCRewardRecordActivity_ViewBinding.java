/*
 * Binds ETCRewardRecordActivity's twelve view fields from the inflated layout and routes clicks on
 * four views to its onClick through debouncing listeners. The back and cash-out views are also
 * kept as activity fields. tvRule and llRecommend exist only in this binding's private fields,
 * which unbind uses to detach every listener. Construction fails fast on a missing view or a
 * wrongly typed one, and unbind clears the fields and listeners once and throws if repeated.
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

public class ETCRewardRecordActivity_ViewBinding<T extends ETCRewardRecordActivity> implements Unbinder {
    protected T target;
    /**
     * One field per clickable view, needed so unbind can remove the listener even from views the
     * activity does not store.
     */
    private View rlLeftView;
    private View tvCashOutNowView;
    private View tvRuleView;
    private View llRecommendView;

    public ETCRewardRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
        target.llETCProcessed = Utils.findRequiredView(source, R.id.llETCProcessed, "field 'llETCProcessed'");
        target.flFreeProcess = Utils.findRequiredView(source, R.id.flFreeProcess, "field 'flFreeProcess'");
        target.tvNotCashedOutMoney = Utils.findRequiredViewAsType(source, R.id.tvNotCashedOutMoney, "field 'tvNotCashedOutMoney'", TextView.class);
        target.tvUnrecordedMoney = Utils.findRequiredViewAsType(source, R.id.tvUnrecordedMoney, "field 'tvUnrecordedMoney'", TextView.class);
        target.tvInvitedNumber = Utils.findRequiredViewAsType(source, R.id.tvInvitedNumber, "field 'tvInvitedNumber'", TextView.class);
        // tvCashOutNow is found untyped first, so the same View is both cast for the activity
        // field and kept as tvCashOutNowView.
        view = Utils.findRequiredView(source, R.id.tvCashOutNow, "field 'tvCashOutNow' and method 'onClick'");
        target.tvCashOutNow = Utils.castView(view, R.id.tvCashOutNow, "field 'tvCashOutNow'", TextView.class);
        tvCashOutNowView = view;
        // The activity disables tvCashOutNow when the carry amount is 0, and a disabled view
        // delivers no clicks to this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycleAwardRecord = Utils.findRequiredViewAsType(source, R.id.recycleAwardRecord, "field 'recycleAwardRecord'", RecyclerView.class);
        target.llNoReward = Utils.findRequiredView(source, R.id.llNoReward, "field 'llNoReward'");
        // tvRule and llRecommend have no activity field, but onClick still lists their ids in its
        // switch.
        view = Utils.findRequiredView(source, R.id.tvRule, "method 'onClick'");
        tvRuleView = view;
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
    }

    @Override
    public void unbind() {
        // unbind must run at most once; the second call finds target null and throws.
        T target = this.target;
        if ((target == null)) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.vf = null;
        target.llETCProcessed = null;
        target.flFreeProcess = null;
        target.tvNotCashedOutMoney = null;
        target.tvUnrecordedMoney = null;
        target.tvInvitedNumber = null;
        target.tvCashOutNow = null;
        target.recycleAwardRecord = null;
        target.llNoReward = null;

        // Removing the listeners drops the last references from these views to the activity that
        // the anonymous listener classes captured.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvCashOutNowView.setOnClickListener(null);
        tvCashOutNowView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        llRecommendView.setOnClickListener(null);
        llRecommendView = null;
    }
}
