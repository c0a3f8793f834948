/*
 * Holds the department section of the application-sheet analysis: pie slices, their total, and
 * flags for visibility and for offering more entries. Its total getter follows the same
 * null-to-zero rule as the other chart beans.
 */
package com.daltaza.atinvoice.model;

import java.util.List;

/**
 * 申请单分析接口各统计表公用对象
 *
 */

public class ApplySheetDeptDataBean  {

    private List<PieChartBean> deptPiechart;//饼图报表

    private Double deptPiechartSummaryAmount;//饼图报表合计

    private boolean seeMore;//是否可以查看更多

    private boolean show;//是否展示


    public List<PieChartBean> getDeptPiechart() {
        return deptPiechart;
    }

    /**
     * The field is null when nothing was set. It becomes 0.0 here, is stored, and is then unboxed
     * to the returned double.
     */
    public double getDeptPiechartSummaryAmount() {
        if(deptPiechartSummaryAmount==null){
            deptPiechartSummaryAmount=0.00;
        }
        return deptPiechartSummaryAmount;
    }


    public boolean isSeeMore() {
        return seeMore;
    }

    public boolean isShow() {
        return show;
    }

    public void setDeptPiechart(List<PieChartBean> deptPiechart) {
        this.deptPiechart = deptPiechart;
    }

    public void setDeptPiechartSummaryAmount(Double deptPiechartSummaryAmount) {
        this.deptPiechartSummaryAmount = deptPiechartSummaryAmount;
    }

    public void setSeeMore(boolean seeMore) {
        this.seeMore = seeMore;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
