/*
 * Shows a personal report. The presenter supplies a RespPersonalReport to showReport, which fills
 * a progress arc, totals and a pay-detail list. Depending on two flags in the report, it also
 * fills a pie chart with legend, a bar chart with legend, or a no-data layout. Two
 * CommonDialogFragment dialogs hang off the page: a date-range dialog whose confirm button sends
 * the chosen dates to the presenter through queryReport, and a share dialog that re-renders part
 * of the report, asks the presenter for a code image delivered to loadQrCode, and shares a
 * screenshot. Every click, on the page or in a dialog, goes through the single onClick switch.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.recycler.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.ShareModel2;
import com.daltaza.atinvoice.model.WebFunction;
import com.daltaza.atinvoice.model.resp.RespPersonalReport;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.me.team.adapter.PackageTypeHelper;
import com.daltaza.atinvoice.utils.share.ShareUtils;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.DatePickerUtils;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.view.ArcProgressBar;
import com.daltaza.atinvoice.view.CircleView;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人报表
 *
 */

public class PersonalReportActivity extends BaseActivity
        implements ReportContract.ReportView, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.arcProgressBar)
    ArcProgressBar arcProgressBar;
    @BindView(R.id.tvProgressCenterDesc)
    TextView tvProgressCenterDesc;
    @BindView(R.id.tvTotalPay)
    TextView tvTotalPay;
    @BindView(R.id.tvTotalInvoices)
    TextView tvTotalInvoices;
    @BindView(R.id.recyclePayDetail)
    RecyclerView recyclePayDetail;
    @BindView(R.id.ticketTop2)
    View ticketTop2;
    @BindView(R.id.ticketBottom2)
    View ticketBottom2;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.recyclePieLegend)
    RecyclerView recyclePieLegend;
    @BindView(R.id.tvCollectionInvoice)
    TextView tvCollectionInvoice;
    @BindView(R.id.tvShareToFriend)
    TextView tvShareToFriend;

    @BindView(R.id.ticketTop3)
    View ticketTop3;
    @BindView(R.id.ticketBottom3)
    View ticketBottom3;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.tvTotalAccount)
    TextView tvTotalAccount;
    @BindView(R.id.tvTotalApprovalMoney)
    TextView tvTotalApprovalMoney;
    @BindView(R.id.recycleBarLegend)
    RecyclerView recycleBarLegend;
    @BindView(R.id.tvBillAccount)
    TextView tvBillAccount;
    @BindView(R.id.tvTotalAccountTitle)
    TextView tvTotalAccountTitle;
    @BindView(R.id.layoutNoData)
    View layoutNoData;
    /**
     * Set from the share dialog's layout in initShareView. centerView is the view captured as the
     * sharing screenshot, and qrCodeView receives the image in loadQrCode. Both stay null until
     * the share dialog has been shown once.
     */
    private View centerView;
    private ImageView qrCodeView;

    /**
     * Kept so the click handlers can dismiss the dialog after sharing or confirming dates; each is
     * replaced whenever its dialog is shown again.
     */
    private CommonDialogFragment shareDialog;
    private CommonDialogFragment dateDialog;
    /**
     * Views inside the date dialog, assigned by initDateViews. The date-picker callbacks and the
     * btn_sure branch read or write them, so the date dialog must have been shown first.
     */
    private TextView tvStartDate;
    private TextView tvEndDate;
    private ViewGroup rootView;
    /**
     * Pie-chart legend adapter, created once in initView and given new entries on every report
     * whose brief-invoice flag is set.
     */
    private ReportLegendAdapter legendAdapter;

    /**
     * Runs when the date dialog builds its view. Both text views start from the presenter's
     * current range, so confirming without picking re-queries that same range. rootView is the
     * anchor later passed to DatePickerUtils.show.
     */
    private void initDateViews(View view) {
        rootView = (ViewGroup) view.findViewById(R.id.root);
        tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
        tvStartDate.setText(((PersonalReportPresenter) presenter).getStartDate());
        tvEndDate.setText(((PersonalReportPresenter) presenter).getEndDate());
    }

    /**
     * Only updates the dialog's text; the presenter's end date stays as it was until btn_sure
     * passes this text to queryReport.
     */
    private void showEndDate(Date date) {
        tvEndDate.setText(DateUtils.formatTime(date.getTime(), DateUtils.DATE_PATTERN));
    }

    /**
     * Fills the share dialog from its own inflated layout. The local arcProgressBar,
     * tvProgressCenterDesc and recyclePayDetail shadow the page's bound fields, so the page's
     * views are left untouched.
     */
    private void initShareView(View view) {
        centerView = (View) view.findViewById(R.id.centerView);

        ArcProgressBar arcProgressBar = (ArcProgressBar) view.findViewById(R.id.arcProgressBar);
        TextView tvProgressCenterDesc = (TextView) view.findViewById(R.id.tvProgressCenterDesc);
        RecyclerView recyclePayDetail = (RecyclerView) view.findViewById(R.id.recyclePayDetail);

        // Assigned before the null-report check, so once this dialog has been shown loadQrCode has
        // an image view to load into.
        qrCodeView = (ImageView) view.findViewById(R.id.ivMiniProgramCode);

        // Without a report the dialog keeps its layout defaults and no code image is requested.
        if (((PersonalReportPresenter) presenter).getReport() == null) {
            return;
        }

        arcProgressBar.setCurrentProgress(PackageTypeHelper.toPercent(((PersonalReportPresenter) presenter).getReport().getInvoicePercentage()));
        arcProgressBar.refresh();

        tvProgressCenterDesc.setText(PackageTypeHelper.toPercent(((PersonalReportPresenter) presenter).getReport().getInvoicePercentage()) + "%");

        // The same report is built with the flag set to true here and false for the page's own
        // list in showPayDetail.
        List<WebFunction> payDetails = PayDetailBuilder.buildPayDetails(getContext(), true, ((PersonalReportPresenter) presenter).getReport());
        recyclePayDetail.setLayoutManager(new LinearLayoutManager(context));
        ReportPayDetailAdapter reportPayDetailAdapter = new ReportPayDetailAdapter(context, payDetails);
        recyclePayDetail.setAdapter(reportPayDetailAdapter);

        ((PersonalReportPresenter) presenter).requestMiniProgramCode();
    }

    /**
     * Replaces the page list's adapter on every report; its layout manager was set once in
     * initView.
     */
    private void showPayDetail(RespPersonalReport data) {
        List<WebFunction> payDetails = PayDetailBuilder.buildPayDetails(context, false, data);
        ReportPayDetailAdapter reportPayDetailAdapter = new ReportPayDetailAdapter(context, payDetails);
        recyclePayDetail.setAdapter(reportPayDetailAdapter);
    }

    /**
     * Like showEndDate, changes only the dialog text until btn_sure is pressed.
     */
    private void showStartDate(Date date) {
        tvStartDate.setText(DateUtils.formatTime(date.getTime(), DateUtils.DATE_PATTERN));
    }

    /**
     * Fills the bar-chart legend, which is laid out as a three-column grid by the layout manager
     * set in initView; the items come from ChartColors.buildBarLegend.
     */
    private void showBarLegend(RespPersonalReport data) {

        BaseRecyclerAdapter<WebFunction> adapter = new BaseRecyclerAdapter<WebFunction>(context, ChartColors.buildBarLegend(context, data), R.layout.personal_bar_legend_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, WebFunction item) {
                View centerGuideLine = holder.itemView.findViewById(R.id.centerGuideLine);
                CircleView viewDot = (CircleView) holder.itemView.findViewById(R.id.viewDot);
                TextView tvApplyStatus = (TextView) holder.itemView.findViewById(R.id.tvApplyStatus);
                TextView tvNumber = (TextView) holder.itemView.findViewById(R.id.tvNumber);

                // The first cell hides its guide line, so only the cells after it show one.
                int position = holder.getAdapterPosition();
                centerGuideLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // The dot color is read from PayDetailBuilder.getBarColors() at the same position
                // without wrapping, so that list needs at least as many entries as the legend has
                // items, and each entry must be an Integer for the cast.
                viewDot.setColor((Integer) PayDetailBuilder.getBarColors().get(position));
                tvApplyStatus.setText(item.getName());
                tvNumber.setText(item.getValue());
            }
        };
        recycleBarLegend.setAdapter(adapter);
    }

    /**
     * Routes the two share buttons and centerView to this activity's onClick, registers ivClose as
     * the close view, and fills the content through initShareView.
     */
    private void showShareDialog() {
        shareDialog = new CommonDialogFragment.Builder(context)
                .setLayoutId(R.layout.layout_personal_chart_share)
                .setOnClickListener(this, R.id.tvShareToTimeLine, R.id.tvShareToFriends, R.id.centerView)
                .setCloseIds(R.id.ivClose)
                .setViewValue(view -> initShareView(view))
                .build()
                .show(getFragmentManager(), CommonDialogFragment.TAG);
    }

    /**
     * Routes btn_sure, both date fields and clDialog to onClick, registers root as the close view,
     * and fills the content through initDateViews.
     */
    private void showDateDialog() {
        dateDialog = new CommonDialogFragment.Builder(context)
                .setLayoutId(R.layout.layout_chart_date_dialog)
                .setOnClickListener(this, R.id.btn_sure, R.id.tvStartDate, R.id.tvEndDate,R.id.clDialog)
                .setCloseIds(R.id.root)
                .setViewValue(view -> initDateViews(view))
                .build()
                .show(getFragmentManager(), CommonDialogFragment.TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_report;
    }

    /**
     * Configures both charts and all three lists once, so later reports only swap data and
     * adapters. The pie legend starts with the full color list but no entries, so it has zero rows
     * until showReport calls setEntries.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(context, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        tvTitle.setText(R.string.personal_report);

        ChartColors.initCharts(context, pieChart, barChart, (PersonalReportPresenter) presenter);
        recyclePieLegend.setLayoutManager(new LinearLayoutManager(context));
        recyclePieLegend.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 6.0F)));
        legendAdapter = new ReportLegendAdapter(context, ChartColors.getColors());
        recyclePieLegend.setAdapter(legendAdapter);

        recyclePayDetail.setLayoutManager(new LinearLayoutManager(context));
        recycleBarLegend.setLayoutManager(new GridLayoutManager(context, 3));
    }

    /**
     * Entry point for report data. briefInvoicesFlag shows or hides the pie section marked by
     * ticketTop2 and ticketBottom2, and applySheetFlag does the same for the bar section marked by
     * ticketTop3 and ticketBottom3.
     */
    @Override
    public void showReport(RespPersonalReport data) {
        // The header dates are reformatted with REPORT_DATE_PATTERN, while the date dialog works
        // in DATE_PATTERN.
        String minDate = DateUtils.convertDate(data.getMinDate(), DateUtils.REPORT_DATE_PATTERN);
        String maxDate = DateUtils.convertDate(data.getMaxDate(), DateUtils.REPORT_DATE_PATTERN);
        tvDate.setText(getString(R.string.report_date, minDate, maxDate));

        // The arc and the center label both use the toPercent result, so they always show the same
        // figure.
        arcProgressBar.setCurrentProgress(PackageTypeHelper.toPercent(data.getInvoicePercentage()));
        arcProgressBar.refresh();

        tvProgressCenterDesc.setText(PackageTypeHelper.toPercent(data.getInvoicePercentage()) + "%");
        tvTotalPay.setText(DateUtils.formatMoneyText(String.valueOf(data.getInvoiceTotleAmount())));
        // Appending an empty string hands setText a CharSequence; a bare int would select the
        // overload that treats its argument as a string resource id.
        tvTotalInvoices.setText(data.getInvoiceNum() + "");

        showPayDetail(data);
        boolean briefInvoicesFlag = data.isBriefInvoicesFlag();
        ticketTop2.setVisibility(briefInvoicesFlag ? View.VISIBLE : View.GONE);
        ticketBottom2.setVisibility(briefInvoicesFlag ? View.VISIBLE : View.GONE);

        if (briefInvoicesFlag) {
            // The same entry list drives both the pie and its legend, and both are given
            // ChartColors.getColors().
            List<PieEntry> entries = ChartColors.toPieEntries(data.getBriefPieChartData());

            ChartColors.setPieData(pieChart, entries, ChartColors.getColors());
            // setEntries does not notify the adapter, so this call is what makes the new legend
            // rows appear.
            legendAdapter.setEntries(entries);
            legendAdapter.notifyDataSetChanged();
        }
        boolean applySheetFlag = data.isApplySheetFlag();
        ticketTop3.setVisibility(applySheetFlag ? View.VISIBLE : View.GONE);
        ticketBottom3.setVisibility(applySheetFlag ? View.VISIBLE : View.GONE);

        if (applySheetFlag) {
            //申请单
            tvTotalAccount.setText(DateUtils.formatMoney(Double.valueOf(data.getApplySheetTotleAmount())));
            tvTotalApprovalMoney.setText(DateUtils.formatMoney(Double.valueOf(data.getStatusApprovalAmount())));
            List<BarEntry> entries = ChartColors.toBarEntries(data.getApplyPieChartData());
            ChartColors.setBarData(barChart, entries);
            // runOnUiThread runs the redraw at once on the main thread and posts it otherwise;
            // either way it follows setBarData.
            runOnUiThread(() -> refreshBarChart());
            showBarLegend(data);
        }


        // The no-data layout is visible only when both sections are hidden.
        layoutNoData.setVisibility((!briefInvoicesFlag && !applySheetFlag) ? View.VISIBLE : View.GONE);
    }

    private void refreshBarChart() {
        barChart.invalidate();
    }

    /**
     * Loads into the share dialog's qrCodeView, so initShareView must have run first, as it does
     * before requesting the code. The same drawable serves as placeholder and error image.
     */
    @Override
    public void loadQrCode(String url) {
        ImageLoader.getInstance().load(getContext(),
                GlideImageBuilder.builder()
                        .url(url)
                        .imageView(qrCodeView)
                        .placeholder(R.drawable.img_wbz_ewm)
                        .error(R.drawable.img_wbz_ewm)
                        .build());
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Every presenter use in this class casts to PersonalReportPresenter, so createPresenter must
     * keep returning that type.
     */
    @Override
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    public PersonalReportPresenter createPresenter() {
        return new PersonalReportPresenter();
    }

    /**
     * Hands the launching Intent to the presenter; this class makes no report query of its own at
     * start-up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((PersonalReportPresenter) presenter).handleIntent(getIntent());
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    @OnClick(
            {R.id.rlLeft, R.id.tvDate, R.id.tvShareToFriend, R.id.tvCollectionInvoice, R.id.tvBillAccount
                    , R.id.tvTotalAccountTitle, R.id.tvNoDataBillAccount
            })

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            // The collect-invoice link and the no-data link both open the invoice list with 0,
            // while tvBillAccount opens it with 2.
            case R.id.tvCollectionInvoice:
            case R.id.tvNoDataBillAccount:
                InvoiceNavigator.openInvoiceList(context, 0);
                break;
            case R.id.tvDate:
                showDateDialog();
                break;
            case R.id.tvShareToFriend:
                showShareDialog();
                break;
            // Both share cases screenshot centerView from the share dialog and differ only in the
            // scene value, 1 here and 0 for tvShareToFriends. The dialog is dismissed after each
            // share.
            case R.id.tvShareToTimeLine:
                ShareModel2 shareTimeline = new ShareModel2();
                shareTimeline.setShareType(2);
                shareTimeline.setUseScreenshot(centerView);
                shareTimeline.setScene(1);
                ShareUtils.share(getContext(), shareTimeline, null);
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tvShareToFriends:
                ShareModel2 shareWX = new ShareModel2();
                shareWX.setShareType(2);
                shareWX.setUseScreenshot(centerView);
                shareWX.setScene(0);
                ShareUtils.share(getContext(), shareWX, null);
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tvBillAccount:
                InvoiceNavigator.openInvoiceList(context, 2);
                break;
            // Reads the dialog's text views rather than the presenter's dates, so a picked date
            // takes effect only when confirmed here.
            case R.id.btn_sure:
                String startDate = tvStartDate.getText().toString();
                String endDate = tvEndDate.getText().toString();
                ((PersonalReportPresenter) presenter).queryReport(startDate, endDate);
                if (dateDialog != null) {
                    dateDialog.dismiss();
                }
                break;
            case R.id.tvStartDate:
                // The picker opens on the presenter's stored date, not on the text currently shown
                // in the dialog.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(DateUtils.parseTime(((PersonalReportPresenter) presenter).getStartDate(), DateUtils.DATE_PATTERN));
                DatePickerUtils.show(context, calendar, rootView, (Date d) -> showStartDate(d));
                break;
            case R.id.tvEndDate:
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(DateUtils.parseTime(((PersonalReportPresenter) presenter).getEndDate(), DateUtils.DATE_PATTERN));
                DatePickerUtils.show(context, endCalendar, rootView, (Date d) -> showEndDate(d));
                break;
            // Tapping the total-amount title only shows an explanatory toast.
            case R.id.tvTotalAccountTitle:
                ToastUtils.show(context, R.string.personal_report_total_money_tip);
                break;
            default:
                break;
        }
    }


}
