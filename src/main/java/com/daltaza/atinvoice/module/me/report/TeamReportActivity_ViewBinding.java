/*
 * Binds TeamReportActivity's annotated fields to views found by id in the source view. It uses
 * ButterKnife's required lookups, which throw when an id is missing or the view has the wrong
 * type. The back area, date text and share text are first looked up as plain views, then cast into
 * their fields and given click listeners that forward to the activity's onClick. Those three views
 * are also held here so unbind can detach their listeners. unbind clears only those listeners,
 * these references and the target, leaving the activity's view fields set.
 */
package com.daltaza.atinvoice.module.me.report;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.timqi.sectorprogressview.ColorfulRingProgressView;
import com.daltaza.atinvoice.R;

public class TeamReportActivity_ViewBinding<T extends TeamReportActivity> implements Unbinder {
  protected T target;
  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View rlLeftView;
  private View tvDateView;
  private View tvShareView;

  public TeamReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View rlLeftView;
    // The description names both the field and onClick, so a missing view reports every use of it
    // in one message.
    rlLeftView = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(rlLeftView, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    // The local lookup is stored in the field that unbind later reads.
    this.rlLeftView = rlLeftView;
    // DebouncingOnClickListener ignores a repeat click that arrives before its posted reset has
    // run. It then forwards the view to TeamReportActivity.onClick, which switches on the view's
    // id.
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View tvDateView;
    tvDateView = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(tvDateView, R.id.tvDate, "field 'tvDate'", TextView.class);
    this.tvDateView = tvDateView;
    // Same forwarding as for rlLeft; the activity opens the date dialog for this id.
    tvDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalAccountMoney =
        Utils.findRequiredViewAsType(source, R.id.tvTotalAccountMoney, "field 'tvTotalAccountMoney'", TextView.class);
    target.tvTotalTaxMoney =
        Utils.findRequiredViewAsType(source, R.id.tvTotalTaxMoney, "field 'tvTotalTaxMoney'", TextView.class);
    target.tvAccountProject =
        Utils.findRequiredViewAsType(source, R.id.tvAccountProject, "field 'tvAccountProject'", TextView.class);
    target.tvAccountDepartment =
        Utils.findRequiredViewAsType(source, R.id.tvAccountDepartment, "field 'tvAccountDepartment'", TextView.class);
    target.tvAccountNumber =
        Utils.findRequiredViewAsType(source, R.id.tvAccountNumber, "field 'tvAccountNumber'", TextView.class);
    target.tvAccountSheetNumber =
        Utils.findRequiredViewAsType(source, R.id.tvAccountSheetNumber, "field 'tvAccountSheetNumber'", TextView.class);
    // The section containers are bound as plain View, since showReport only toggles their
    // visibility.
    target.clDepartmentStatistics =
        Utils.findRequiredView(source, R.id.clDepartmentStatistics, "field 'clDepartmentStatistics'");
    target.departmentPieChart = Utils.findRequiredViewAsType(source, R.id.departmentPieChart, "field 'departmentPieChart'",
        PieChart.class);
    target.recycleDepartmentPieLegend = Utils.findRequiredViewAsType(source, R.id.recycleDepartmentPieLegend,
        "field 'recycleDepartmentPieLegend'", RecyclerView.class);
    target.clProjectStatistics =
        Utils.findRequiredView(source, R.id.clProjectStatistics, "field 'clProjectStatistics'");
    target.projectPieChart =
        Utils.findRequiredViewAsType(source, R.id.projectPieChart, "field 'projectPieChart'", PieChart.class);
    target.recycleProjectPieLegend = Utils.findRequiredViewAsType(source, R.id.recycleProjectPieLegend,
        "field 'recycleProjectPieLegend'", RecyclerView.class);
    target.clMoneyStatistics = Utils.findRequiredView(source, R.id.clMoneyStatistics, "field 'clMoneyStatistics'");
    target.pvPaid = Utils.findRequiredViewAsType(source, R.id.pvPaid, "field 'pvPaid'", ColorfulRingProgressView.class);
    target.pvFinished =
        Utils.findRequiredViewAsType(source, R.id.pvFinished, "field 'pvFinished'", ColorfulRingProgressView.class);
    target.tvPaidPercent =
        Utils.findRequiredViewAsType(source, R.id.tvPaidPercent, "field 'tvPaidPercent'", TextView.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
    target.tvPaidMoney = Utils.findRequiredViewAsType(source, R.id.tvPaidMoney, "field 'tvPaidMoney'", TextView.class);
    target.tvFinishPercent =
        Utils.findRequiredViewAsType(source, R.id.tvFinishPercent, "field 'tvFinishPercent'", TextView.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tvFinished, "field 'tvFinished'", TextView.class);
    target.tvFinishedMoney =
        Utils.findRequiredViewAsType(source, R.id.tvFinishedMoney, "field 'tvFinishedMoney'", TextView.class);
    target.clAccountStatistics =
        Utils.findRequiredView(source, R.id.clAccountStatistics, "field 'clAccountStatistics'");
    target.costTypePieChart =
        Utils.findRequiredViewAsType(source, R.id.costTypePieChart, "field 'costTypePieChart'", PieChart.class);
    target.recycleCostTypePieLegend = Utils.findRequiredViewAsType(source, R.id.recycleCostTypePieLegend,
        "field 'recycleCostTypePieLegend'", RecyclerView.class);
    target.tvCostTypeTotal =
        Utils.findRequiredViewAsType(source, R.id.tvCostTypeTotal, "field 'tvCostTypeTotal'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tvBottomTip'", TextView.class);
    View tvShareView;
    tvShareView = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(tvShareView, R.id.tvShare, "field 'tvShare'", TextView.class);
    this.tvShareView = tvShareView;
    // Share clicks reach the same onClick and are debounced the same way.
    tvShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivNoData is a plain View as well; showReport shows it only when every section is hidden.
    target.ivNoData = Utils.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run. Returning early avoids touching listener views
    // whose references were already cleared.
    if (target == null) {
      return;
    }
    // Each listener is removed before its reference is dropped, so the views no longer hold a
    // callback into the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    target = null;
  }
}
