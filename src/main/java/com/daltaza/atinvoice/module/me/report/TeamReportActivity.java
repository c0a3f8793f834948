/*
 * Shows a team's report: summary totals, three pie charts with legend lists, and a two-ring
 * progress block, with each section shown or hidden by its isShow flag. initViews styles the bar
 * and creates one legend adapter per chart. loadData hands the launching intent to
 * TeamReportPresenter, and showReport, the TeamReportView callback, renders a RespTeamReport.
 * onClick serves both this screen's views and the date dialog's buttons, so it shares the dialog's
 * start and end views, set by initDateViews, with the btn_sure and picker cases.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.timqi.sectorprogressview.ColorfulRingProgressView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.PieChartBean;
import com.daltaza.atinvoice.model.ShareModel2;
import com.daltaza.atinvoice.model.resp.RespTeamReport;
import com.daltaza.atinvoice.module.me.team.adapter.PackageTypeHelper;
import com.daltaza.atinvoice.utils.share.ShareUtils;
import com.daltaza.atinvoice.utils.common.DatePickerUtils;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TeamReportActivity extends BaseActivity implements TeamReportContract.TeamReportView, View.OnClickListener {
  @BindView(R.id.root)
  ViewGroup root;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rlLeft)
  RelativeLayout rlLeft;
  @BindView(R.id.ivLeft)
  ImageView ivLeft;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvDate)
  TextView tvDate;
  @BindView(R.id.tvTotalAccountMoney)
  TextView tvTotalAccountMoney;
  @BindView(R.id.tvTotalTaxMoney)
  TextView tvTotalTaxMoney;
  @BindView(R.id.tvAccountProject)
  TextView tvAccountProject;
  @BindView(R.id.tvAccountDepartment)
  TextView tvAccountDepartment;
  @BindView(R.id.tvAccountNumber)
  TextView tvAccountNumber;
  @BindView(R.id.tvAccountSheetNumber)
  TextView tvAccountSheetNumber;
  @BindView(R.id.clDepartmentStatistics)
  View clDepartmentStatistics;
  @BindView(R.id.departmentPieChart)
  PieChart departmentPieChart;
  @BindView(R.id.recycleDepartmentPieLegend)
  RecyclerView recycleDepartmentPieLegend;
  @BindView(R.id.clProjectStatistics)
  View clProjectStatistics;
  @BindView(R.id.projectPieChart)
  PieChart projectPieChart;
  @BindView(R.id.recycleProjectPieLegend)
  RecyclerView recycleProjectPieLegend;
  @BindView(R.id.clMoneyStatistics)
  View clMoneyStatistics;
  @BindView(R.id.pvPaid)
  ColorfulRingProgressView pvPaid;
  @BindView(R.id.pvFinished)
  ColorfulRingProgressView pvFinished;
  @BindView(R.id.tvPaidPercent)
  TextView tvPaidPercent;
  @BindView(R.id.tvPaid)
  TextView tvPaid;
  @BindView(R.id.tvPaidMoney)
  TextView tvPaidMoney;
  @BindView(R.id.tvFinishPercent)
  TextView tvFinishPercent;
  @BindView(R.id.tvFinished)
  TextView tvFinished;
  @BindView(R.id.tvFinishedMoney)
  TextView tvFinishedMoney;
  @BindView(R.id.clAccountStatistics)
  View clAccountStatistics;
  @BindView(R.id.costTypePieChart)
  PieChart costTypePieChart;
  @BindView(R.id.recycleCostTypePieLegend)
  RecyclerView recycleCostTypePieLegend;
  @BindView(R.id.tvCostTypeTotal)
  TextView tvCostTypeTotal;
  @BindView(R.id.tvBottomTip)
  TextView tvBottomTip;
  @BindView(R.id.tvShare)
  TextView tvShare;
  @BindView(R.id.ivNoData)
  View ivNoData;

  /**
   * Set when a tvDate click shows the dialog; btn_sure dismisses it, so the dialog must have been
   * opened first.
   */
  private CommonDialogFragment dateDialog;
  /**
   * These three views live inside the date dialog and are set by initDateViews when the dialog is
   * built, so they stay null until tvDate has been clicked. rootView is passed to
   * DatePickerUtils.show.
   */
  private ViewGroup rootView;
  private TextView tvStartDate;
  private TextView tvEndDate;
  /**
   * Each chart gets its own legend adapter, built with ChartColors.getColors(). showReport passes
   * that same palette with the chart data, so legend rows and slices take their colors from one
   * source.
   */
  private ReportLegendAdapter departmentLegendAdapter;
  private ReportLegendAdapter projectLegendAdapter;
  private ReportLegendAdapter costTypeLegendAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_team_report;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    StatusBarUtils.setColor(context, R.color.team_report_top_blue);
    toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.team_report_top_blue));
    tvTitle.setText(R.string.team_report);
    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
    ivLeft.setImageResource(R.drawable.white_right_arrow);
    // flip the arrow so it points back
    final RotateAnimation animation =
        new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
    animation.setDuration(100);
    animation.setInterpolator(new LinearInterpolator());
    // Keeps the arrow at 180 degrees after the 100 ms run; without it the image would snap back to
    // its first direction.
    animation.setFillAfter(true);
    ivLeft.startAnimation(animation);

    ChartHelper.initPieCharts(context, departmentPieChart, projectPieChart, costTypePieChart);
    ChartHelper.initLegendLists(context, recycleDepartmentPieLegend, recycleProjectPieLegend, recycleCostTypePieLegend);
    departmentLegendAdapter = new ReportLegendAdapter(context, ChartColors.getColors());
    projectLegendAdapter = new ReportLegendAdapter(context, ChartColors.getColors());
    costTypeLegendAdapter = new ReportLegendAdapter(context, ChartColors.getColors());
    recycleDepartmentPieLegend.setAdapter(departmentLegendAdapter);
    recycleProjectPieLegend.setAdapter(projectLegendAdapter);
    recycleCostTypePieLegend.setAdapter(costTypeLegendAdapter);

  }

  @Override
  public void showReport(RespTeamReport respTeamReport) {
    // Both ends of the range come from the response and are formatted with REPORT_DATE_FORMAT for
    // the header. This is separate from the DATE_FORMAT strings that the presenter keeps for the
    // dialog and for sharing.
    final String minDate = DateUtils.formatDate(respTeamReport.getMinDate(), DateUtils.REPORT_DATE_FORMAT);
    final String maxDate = DateUtils.formatDate(respTeamReport.getMaxDate(), DateUtils.REPORT_DATE_FORMAT);
    tvDate.setText(getString(R.string.report_date, minDate, maxDate));
    tvTotalAccountMoney.setText(
        DateUtils.formatAmount(String.valueOf(respTeamReport.getApplySheetSummaryAmount())));
    tvTotalTaxMoney.setText(DateUtils.formatDecimal(respTeamReport.getApplySheetTaxAmount()));
    // Each count line puts the count into its sentence and also passes the count as a string of
    // its own, so highlight receives both the sentence and the number to pick out inside it.
    final SpannableString accountProject = PayDetailBuilder.highlight(context,
        getString(R.string.account_project__sheet, respTeamReport.getApplySheetProjectCount()),
        String.valueOf(respTeamReport.getApplySheetProjectCount()));
    final SpannableString accountDepartment = PayDetailBuilder.highlight(context,
        getString(R.string.account_department__sheet, respTeamReport.getApplySheetDeptCount()),
        String.valueOf(respTeamReport.getApplySheetDeptCount()));
    final SpannableString accountNumber =
        PayDetailBuilder.highlight(context, getString(R.string.account_number_, respTeamReport.getApplySheetUserCount()),
            String.valueOf(respTeamReport.getApplySheetUserCount()));
    final SpannableString accountSheetNumber = PayDetailBuilder.highlight(context,
        getString(R.string.account__sheet, respTeamReport.getApplySheetCount()),
        String.valueOf(respTeamReport.getApplySheetCount()));
    tvAccountProject.setText(accountProject);
    tvAccountDepartment.setText(accountDepartment);
    tvAccountNumber.setText(accountNumber);
    tvAccountSheetNumber.setText(accountSheetNumber);

    // All four sections follow one pattern: the isShow flag sets the container's visibility, and
    // only a shown section gets data. Each section object is read before any check, so it must be
    // non-null.
    final boolean showDepartment = respTeamReport.getApplySheetDeptData().isShow();
    clDepartmentStatistics.setVisibility(showDepartment ? View.VISIBLE : View.GONE);

    // Reused by the three pie sections; each shown section overwrites it with its own entries.
    List<PieEntry> pieEntries;
    if (showDepartment) {
      pieEntries =
          TeamReportPresenter.toPieEntries(respTeamReport.getApplySheetDeptData().getDeptPiechart());
      // The chart and the legend get the same entries. notifyDataSetChanged makes the legend list
      // redraw after setEntries replaces its data.
      ChartHelper.setPieData(departmentPieChart, pieEntries, ChartColors.getColors());
      departmentLegendAdapter.setEntries(pieEntries);
      departmentLegendAdapter.notifyDataSetChanged();
    }

    final boolean showProject = respTeamReport.getApplySheetProjectData().isShow();
    clProjectStatistics.setVisibility(showProject ? View.VISIBLE : View.GONE);
    if (showProject) {
      pieEntries =
          TeamReportPresenter.toPieEntries(respTeamReport.getApplySheetProjectData().getProjectPiechart());
      ChartHelper.setPieData(projectPieChart, pieEntries, ChartColors.getColors());
      projectLegendAdapter.setEntries(pieEntries);
      projectLegendAdapter.notifyDataSetChanged();
    }

    final boolean showApplyStatus = respTeamReport.getApplySheetApplyStatusData().isShow();
    clMoneyStatistics.setVisibility(showApplyStatus ? View.VISIBLE : View.GONE);
    if (showApplyStatus) {
      // Needs at least two entries: index 0 fills the pvPaid ring and texts, and index 1 fills the
      // pvFinished ones. Fewer entries throw IndexOutOfBoundsException.
      final List<PieChartBean> applyStatusPiechart =
          respTeamReport.getApplySheetApplyStatusData().getApplyStatusPiechart();
      final double value1 = applyStatusPiechart.get(0).getValue();
      // Each percent compares the entry's value with the shared summary amount. The double is
      // shown by plain concatenation, so a result of 25.0 reads "25.0%". It also goes through
      // String.valueOf and PackageTypeHelper.parseFloat to become the ring's float.
      final double percent1 = TeamReportPresenter.calculatePercent(value1,
          respTeamReport.getApplySheetApplyStatusData().getApplyStatusPiechartSummaryAmount());
      pvPaid.setPercent(PackageTypeHelper.parseFloat(String.valueOf(percent1)));
      tvPaidPercent.setText(percent1 + "%");
      tvPaid.setText(applyStatusPiechart.get(0).getName());
      tvPaidMoney.setText(getString(R.string.money_value, DateUtils.formatMoney(value1)));
      final double value2 = applyStatusPiechart.get(1).getValue();
      final double percent2 = TeamReportPresenter.calculatePercent(value2,
          respTeamReport.getApplySheetApplyStatusData().getApplyStatusPiechartSummaryAmount());
      pvFinished.setPercent(PackageTypeHelper.parseFloat(String.valueOf(percent2)));
      tvFinishPercent.setText(percent2 + "%");
      tvFinished.setText(applyStatusPiechart.get(1).getName());
      tvFinishedMoney.setText(getString(R.string.money_value, DateUtils.formatMoney(value2)));
    }

    final boolean showCostTag = respTeamReport.getApplySheetCostTagData().isShow();
    clAccountStatistics.setVisibility(showCostTag ? View.VISIBLE : View.GONE);
    if (showCostTag) {
      pieEntries =
          TeamReportPresenter.toPieEntries(respTeamReport.getApplySheetCostTagData().getCostTagPiechart());
      // The cost-type chart uses setCostTypePieData instead of setPieData, and its summary amount
      // is shown on its own in tvCostTypeTotal.
      ChartHelper.setCostTypePieData(costTypePieChart, pieEntries, ChartColors.getColors());
      costTypeLegendAdapter.setEntries(pieEntries);
      costTypeLegendAdapter.notifyDataSetChanged();
      tvCostTypeTotal.setText(getString(R.string.money_value, DateUtils.formatAmount(
          String.valueOf(respTeamReport.getApplySheetCostTagData().getCostTagSummaryAmount()))));
    }
    // Only when all four sections are hidden do the bottom tip and share button give way to the
    // no-data image. One visible section is enough to keep sharing available.
    final boolean noData = !showDepartment && !showProject && !showApplyStatus && !showCostTag;
    tvBottomTip.setVisibility(noData ? View.GONE : View.VISIBLE);
    tvShare.setVisibility(noData ? View.GONE : View.VISIBLE);
    ivNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
  }

  @Override
  public BasePresenter getPresenter() {
    // Returns a new TeamReportPresenter on every call; nothing here caches it.
    return createPresenter();
  }

  /**
   * The inherited presenter is cast to TeamReportPresenter here and in every date and share case
   * below, and it reads its starting state from the launching intent.
   */
  @Override
  public void loadData(Bundle savedInstanceState) {
    ((TeamReportPresenter) presenter).initFromIntent(getIntent());
  }

  @Override
  public void setListeners(Bundle savedInstanceState) {

  }

  public TeamReportPresenter createPresenter() {
    return new TeamReportPresenter();
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public void exit() {
    finish();
  }

  /**
   * Handles the three annotated views. Because the date dialog is given this listener, it also
   * handles btn_sure, tvStartDate and tvEndDate from the dialog layout.
   */
  @OnClick({R.id.rlLeft, R.id.tvDate, R.id.tvShare})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlLeft:
        finish();
        break;
      case R.id.tvShare:
        // The presenter keeps its dates in DATE_FORMAT, and they are converted to
        // SHARE_DATE_FORMAT for the shared path.
        final String startDate =
            DateUtils.convertFormat(((TeamReportPresenter) presenter).getStartDate(), DateUtils.DATE_FORMAT,
                DateUtils.SHARE_DATE_FORMAT);
        final String endDate = DateUtils.convertFormat(((TeamReportPresenter) presenter).getEndDate(),
            DateUtils.DATE_FORMAT, DateUtils.SHARE_DATE_FORMAT);
        final ShareModel2 shareModel = new ShareModel2();
        shareModel.setShareType(1);
        shareModel.setTitle(getString(R.string.xx_team_report, ((TeamReportPresenter) presenter).getTeamName()));
        shareModel.setImgResId(R.drawable.img_qp_baobiao);
        shareModel.setScene(0);
        // Fills in the team id and the two converted dates as arguments 1 to 3. With team id 42,
        // the query reads teamId=42, followed by minDate and maxDate set to the converted start
        // and end.
        shareModel.setMiniProgramPath(
            String.format("/my/reportForm/teamReport/teamReport?comfrom=share&teamId=%1$s&minDate=%2$s&maxDate=%3$s",
                ((TeamReportPresenter) presenter).getTeamId(), startDate, endDate));
        ShareUtils.share(getContext(), shareModel, null);
        break;
      case R.id.tvDate:
        // Building the dialog runs initDateViews through setViewValue, which sets the start and
        // end views that btn_sure later reads. setCloseIds receives the dialog's root id.
        dateDialog =
            new CommonDialogFragment.Builder(context).setLayoutId(R.layout.layout_chart_date_dialog)
                .setOnClickListener(this, R.id.btn_sure, R.id.tvStartDate,
                    R.id.tvEndDate)
                .setCloseIds(R.id.root)
                .setViewValue(this::initDateViews)
                .build()
                .show(getFragmentManager(), CommonDialogFragment.TAG);
        break;
      // Sends the text of the two dialog views, in DATE_FORMAT, to loadReport and then closes the
      // dialog. These views and dateDialog exist only after tvDate has opened the dialog.
      case R.id.btn_sure:
        ((TeamReportPresenter) presenter).loadReport(tvStartDate.getText()
            .toString(), tvEndDate.getText()
            .toString());
        dateDialog.dismiss();
        break;
      case R.id.tvStartDate:
        // The picker opens at the presenter's stored start date, parsed with DATE_FORMAT, not at
        // the text currently in the dialog. The chosen date comes back through setStartDate.
        final Calendar start = Calendar.getInstance();
        start.setTimeInMillis(DateUtils.parseTime(((TeamReportPresenter) presenter).getStartDate(), DateUtils.DATE_FORMAT));
        DatePickerUtils.show(context, start, rootView, this::setStartDate);
        break;
      case R.id.tvEndDate:
        // Same as the start case, but seeded from the presenter's end date and answered through
        // setEndDate.
        final Calendar end = Calendar.getInstance();
        end.setTimeInMillis(DateUtils.parseTime(((TeamReportPresenter) presenter).getEndDate(), DateUtils.DATE_FORMAT));
        DatePickerUtils.show(context, end, rootView, this::setEndDate);
        break;
    }
  }

  /**
   * Writes the picked date into the dialog's end view in DATE_FORMAT. btn_sure passes on that same
   * format, and the presenter's getters supply it.
   */
  private void setEndDate(Date date) {
    tvEndDate.setText(DateUtils.formatTime(date.getTime(), DateUtils.DATE_FORMAT));
  }

  /**
   * Start-date counterpart of setEndDate.
   */
  private void setStartDate(Date date) {
    tvStartDate.setText(DateUtils.formatTime(date.getTime(), DateUtils.DATE_FORMAT));
  }

  /**
   * Runs as the dialog's view callback. It keeps the root and both date views for onClick and
   * pre-fills both dates from the presenter, so pressing btn_sure without picking reloads the
   * current range.
   */
  private void initDateViews(View view) {
    rootView = (ViewGroup) view.findViewById(R.id.root);
    tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
    tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
    tvStartDate.setText(((TeamReportPresenter) presenter).getStartDate());
    tvEndDate.setText(((TeamReportPresenter) presenter).getEndDate());
  }
}
