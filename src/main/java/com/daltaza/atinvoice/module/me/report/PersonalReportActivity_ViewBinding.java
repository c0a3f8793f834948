/*
 * Binds PersonalReportActivity's fields to views in its layout and routes taps to its onClick. The
 * constructor looks up each required id in source, checks the view's type and stores it in the
 * matching field of target. Seven ids also get a listener that forwards to onClick, and those
 * views are kept here so unbind can detach them. unbind undoes all of this and may be called only
 * once.
 */
package com.daltaza.atinvoice.module.me.report;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.ArcProgressBar;

/**
 * Personal View Binding
 */

public class PersonalReportActivity_ViewBinding<T extends PersonalReportActivity> implements Unbinder {
    /**
     * Non-null while the bindings are active; unbind sets it to null, which is how a second call
     * is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can clear their click listeners; viewTvNoDataBillAccount has no matching
     * activity field.
     */
    private View viewRlLeft;
    private View viewTvDate;
    private View viewTvCollectionInvoice;
    private View viewTvShareToFriend;
    private View viewTvBillAccount;
    private View viewTvTotalAccountTitle;
    private View viewTvNoDataBillAccount;

    public PersonalReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found without a type, then cast to the
        // field's type and given a listener.
        View view;
        // The description string names the field, and the method where one applies, for the error
        // raised when the view is missing or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        viewRlLeft = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        viewTvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcProgressBar, "field 'arcProgressBar'", ArcProgressBar.class);
        target.tvProgressCenterDesc = Utils.findRequiredViewAsType(source, R.id.tvProgressCenterDesc, "field 'tvProgressCenterDesc'", TextView.class);
        target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tvTotalPay, "field 'tvTotalPay'", TextView.class);
        target.tvTotalInvoices = Utils.findRequiredViewAsType(source, R.id.tvTotalInvoices, "field 'tvTotalInvoices'", TextView.class);
        target.recyclePayDetail = Utils.findRequiredViewAsType(source, R.id.recyclePayDetail, "field 'recyclePayDetail'", RecyclerView.class);
        target.ticketTop2 = Utils.findRequiredView(source, R.id.ticketTop2, "field 'ticketTop2'");
        target.ticketBottom2 = Utils.findRequiredView(source, R.id.ticketBottom2, "field 'ticketBottom2'");
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.recyclePieLegend = Utils.findRequiredViewAsType(source, R.id.recyclePieLegend, "field 'recyclePieLegend'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvCollectionInvoice, "field 'tvCollectionInvoice' and method 'onClick'");
        target.tvCollectionInvoice = Utils.castView(view, R.id.tvCollectionInvoice, "field 'tvCollectionInvoice'", TextView.class);
        viewTvCollectionInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareToFriend, "field 'tvShareToFriend' and method 'onClick'");
        target.tvShareToFriend = Utils.castView(view, R.id.tvShareToFriend, "field 'tvShareToFriend'", TextView.class);
        viewTvShareToFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ticketTop3 = Utils.findRequiredView(source, R.id.ticketTop3, "field 'ticketTop3'");
        target.ticketBottom3 = Utils.findRequiredView(source, R.id.ticketBottom3, "field 'ticketBottom3'");
        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
        target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tvTotalAccount, "field 'tvTotalAccount'", TextView.class);
        target.tvTotalApprovalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalApprovalMoney, "field 'tvTotalApprovalMoney'", TextView.class);
        target.recycleBarLegend = Utils.findRequiredViewAsType(source, R.id.recycleBarLegend, "field 'recycleBarLegend'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvBillAccount, "field 'tvBillAccount' and method 'onClick'");
        target.tvBillAccount = Utils.castView(view, R.id.tvBillAccount, "field 'tvBillAccount'", TextView.class);
        viewTvBillAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTotalAccountTitle, "field 'tvTotalAccountTitle' and method 'onClick'");
        target.tvTotalAccountTitle = Utils.castView(view, R.id.tvTotalAccountTitle, "field 'tvTotalAccountTitle'", TextView.class);
        viewTvTotalAccountTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
        // This view is bound only for its click, so its description names the method alone and no
        // activity field is set.
        view = Utils.findRequiredView(source, R.id.tvNoDataBillAccount, "method 'onClick'");
        viewTvNoDataBillAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it clears this.target first, then
     * nulls every view field so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.arcProgressBar = null;
        target.tvProgressCenterDesc = null;
        target.tvTotalPay = null;
        target.tvTotalInvoices = null;
        target.recyclePayDetail = null;
        target.ticketTop2 = null;
        target.ticketBottom2 = null;
        target.pieChart = null;
        target.recyclePieLegend = null;
        target.tvCollectionInvoice = null;
        target.tvShareToFriend = null;
        target.ticketTop3 = null;
        target.ticketBottom3 = null;
        target.barChart = null;
        target.tvTotalAccount = null;
        target.tvTotalApprovalMoney = null;
        target.recycleBarLegend = null;
        target.tvBillAccount = null;
        target.tvTotalAccountTitle = null;
        target.layoutNoData = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewTvCollectionInvoice.setOnClickListener(null);
        viewTvCollectionInvoice = null;
        viewTvShareToFriend.setOnClickListener(null);
        viewTvShareToFriend = null;
        viewTvBillAccount.setOnClickListener(null);
        viewTvBillAccount = null;
        viewTvTotalAccountTitle.setOnClickListener(null);
        viewTvTotalAccountTitle = null;
        viewTvNoDataBillAccount.setOnClickListener(null);
        viewTvNoDataBillAccount = null;
    }
}
