/*
 * Static helpers the report pages share to prepare MPAndroidChart charts. They provide a fixed
 * colour list, the text shown on an empty chart, the status legend of a personal report, and the
 * conversion of report beans into pie and bar entries. Each set method wraps the entries in one
 * data set and puts it on the chart. toPieEntries and toBarEntries return an empty list for null
 * input, and each set call builds new data that replaces the chart's previous data.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.CostTagBar;
import com.daltaza.atinvoice.model.PieChartBean;
import com.daltaza.atinvoice.model.WebFunction;
import com.daltaza.atinvoice.model.resp.RespPersonalReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The report charts: their colours, their set-up, and the entries and legends made from a report.
 */
public class ChartColors {

    /**
     * Eight colours; a pie with more than eight slices reuses them from the start of the list.
     */
    private static final List<Integer> COLORS = Arrays.asList(
            Color.rgb(255, 201, 69), Color.rgb(82, 153, 255), Color.rgb(255, 122, 92),
            Color.rgb(84, 214, 160), Color.rgb(163, 128, 255), Color.rgb(255, 153, 204),
            Color.rgb(140, 234, 255), Color.rgb(190, 190, 190));

    /**
     * Slice colours, used in turn; legends take the same list so rows match slices by index.
     */
    public static List<Integer> getColors() {
        // Arrays.asList backs the list, so its size stays fixed at eight.
        return COLORS;
    }

    /**
     * Only sets the text shown when a chart has no data; presenter is not used.
     */
    public static void initCharts(Context context, PieChart pieChart, BarChart barChart, PersonalReportPresenter presenter) {
        pieChart.setNoDataText(context.getString(R.string.no_data));
        barChart.setNoDataText(context.getString(R.string.no_data));
    }

    /**
     * The expense reports by status, in the order of the bars: saved, approving, paying, finished.
     */
    public static List<WebFunction> buildBarLegend(Context context, RespPersonalReport report) {
        List<WebFunction> legend = new ArrayList<>();
        // The order of these adds fixes the legend order, which must match the bars.
        legend.add(legendItem(context, R.string.report_status_saved, report.getStatusSave()));
        legend.add(legendItem(context, R.string.report_status_approving, report.getStatusApproval()));
        legend.add(legendItem(context, R.string.report_status_paying, report.getStatusPay()));
        legend.add(legendItem(context, R.string.report_status_finished, report.getStatusEnd()));
        return legend;
    }

    private static WebFunction legendItem(Context context, int nameId, int count) {
        // The name comes from the string resource and the count becomes the value as text, so 3
        // becomes "3".
        WebFunction item = new WebFunction(0, context.getString(nameId));
        item.setValue(String.valueOf(count));
        return item;
    }

    public static List<PieEntry> toPieEntries(List<PieChartBean> beans) {
        List<PieEntry> entries = new ArrayList<>();
        // Null beans give an empty list, so the chart receives an empty data set.
        if (beans == null) {
            return entries;
        }
        for (PieChartBean bean : beans) {
            // The value is cast to float for the chart, and the name becomes the slice label.
            entries.add(new PieEntry((float) bean.getValue(), bean.getName()));
        }
        return entries;
    }

    public static void setPieData(PieChart chart, List<PieEntry> entries, List<Integer> colors) {
        // The empty label means the data set itself carries no legend text.
        PieDataSet dataSet = new PieDataSet(entries, "");
        // Colours apply to slices by index.
        dataSet.setColors(colors);
        chart.setData(new PieData(dataSet));
    }

    /**
     * One bar per name of the data, at x 0, 1, 2...
     */
    public static List<BarEntry> toBarEntries(CostTagBar bar) {
        List<BarEntry> entries = new ArrayList<>();
        // The names decide how many bars there are; getValue(i) is read for each index, so the
        // values must cover every name.
        if (bar == null || bar.getNames() == null) {
            return entries;
        }
        for (int i = 0; i < bar.getNames().size(); i++) {
            // x is the index: three names give bars at 0, 1 and 2.
            entries.add(new BarEntry(i, (float) bar.getValue(i)));
        }
        return entries;
    }

    public static void setBarData(BarChart chart, List<BarEntry> entries) {
        BarDataSet dataSet = new BarDataSet(entries, "");
        // Bars take their colours from PayDetailBuilder, not from this class's list.
        dataSet.setColors(PayDetailBuilder.getBarColors());
        chart.setData(new BarData(dataSet));
    }
}
