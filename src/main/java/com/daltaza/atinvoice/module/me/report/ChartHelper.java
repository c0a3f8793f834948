/*
 * Static helpers for the team report: they give any number of pie charts their no-data text, set
 * any number of legend lists up as vertical lists with a 6 dp gap, and put entries and colours on
 * a pie chart through ChartColors.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.DensityUtils;

import java.util.List;

/**
 * The pie charts of the team report and their legend lists.
 */
public class ChartHelper {

    public static void initPieCharts(Context context, PieChart... charts) {
        for (PieChart chart : charts) {
            chart.setNoDataText(context.getString(R.string.no_data));
        }
    }

    public static void initLegendLists(Context context, RecyclerView... lists) {
        for (RecyclerView list : lists) {
            list.setLayoutManager(new LinearLayoutManager(context));
            // 6 dp is turned into pixels for this screen's density before the decoration takes it.
            list.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 6.0F)));
        }
    }

    public static void setPieData(PieChart chart, List<PieEntry> entries, List<Integer> colors) {
        ChartColors.setPieData(chart, entries, colors);
    }

    /**
     * Does the same as setPieData; both hand off to ChartColors.
     */
    public static void setCostTypePieData(PieChart chart, List<PieEntry> entries, List<Integer> colors) {
        ChartColors.setPieData(chart, entries, colors);
    }
}
