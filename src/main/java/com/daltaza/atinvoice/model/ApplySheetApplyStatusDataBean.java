/*
 * Carries the apply-status chart section of the application-sheet analysis: the pie slices, their
 * total and a display flag. The total getter turns a missing value into 0.0, so callers get a
 * number instead of null.
 */
package com.daltaza.atinvoice.model;

import java.util.List;

/**
 * 申请单分析接口各统计表公用对象
 *
 */

public class ApplySheetApplyStatusDataBean {

    private List<PieChartBean> applyStatusPiechart;//饼图报表

    private Double applyStatusPiechartSummaryAmount;//饼图报表合计

    private boolean show;//是否展示


    public List<PieChartBean> getApplyStatusPiechart() {
        return applyStatusPiechart;
    }

    /**
     * This method returns a primitive double, so unboxing a null field would throw a
     * NullPointerException. The check writes 0.0 back into the field first, and later calls read
     * that stored value.
     */
    public double getApplyStatusPiechartSummaryAmount() {
        if(applyStatusPiechartSummaryAmount==null){
            applyStatusPiechartSummaryAmount=0.00;
        }
        return applyStatusPiechartSummaryAmount;
    }

    public boolean isShow() {
        return show;
    }

    public void setApplyStatusPiechart(List<PieChartBean> applyStatusPiechart) {
        this.applyStatusPiechart = applyStatusPiechart;
    }

    public void setApplyStatusPiechartSummaryAmount(Double applyStatusPiechartSummaryAmount) {
        this.applyStatusPiechartSummaryAmount = applyStatusPiechartSummaryAmount;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
