/*
 * Carries the cost-tag section of the application-sheet analysis: pie slices, a bar chart held as
 * a CostTagBar, a summed amount, and two flags, one for showing the section and one for offering
 * more entries. The summed amount is read through a null-safe getter that stores 0.0 when nothing
 * was set.
 */
package com.daltaza.atinvoice.model;

import java.util.List;

/**
 * 申请单分析接口各统计表公用对象
 *
 */

public class ApplySheetCostTagDataBean {

    private List<PieChartBean> costTagPiechart;//饼图报表
    private CostTagBar costTagBarchart;//条形报表
    private Double costTagSummaryAmount;//饼图报表合计
    private boolean seeMore;//是否可以查看更多
    private boolean show;//是否展示


    public CostTagBar getCostTagBarchart() {
        return costTagBarchart;
    }

    public List<PieChartBean> getCostTagPiechart() {
        return costTagPiechart;
    }

    /**
     * A null total is replaced by 0.0 and kept in the field before unboxing to double, which
     * avoids a NullPointerException.
     */
    public double getCostTagSummaryAmount() {
        if(costTagSummaryAmount==null){
            costTagSummaryAmount=0.00;
        }
        return costTagSummaryAmount;
    }

    public boolean isSeeMore() {
        return seeMore;
    }

    public boolean isShow() {
        return show;
    }

    public void setCostTagBarchart(CostTagBar costTagBarchart) {
        this.costTagBarchart = costTagBarchart;
    }

    /**
     * Writes costTagSummaryAmount, the same field getCostTagSummaryAmount reads. Null is accepted,
     * and the next read turns it into 0.0.
     */
    public void setCostTagBarchartSummaryAmount(Double costTagSummaryAmount) {
        this.costTagSummaryAmount = costTagSummaryAmount;
    }

    public void setCostTagPiechart(List<PieChartBean> costTagPiechart) {
        this.costTagPiechart = costTagPiechart;
    }

    public void setSeeMore(boolean seeMore) {
        this.seeMore = seeMore;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
