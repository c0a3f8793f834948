/*
 * Holds the project section of the application-sheet analysis: pie slices, their total, and flags
 * for visibility and for offering more entries. It also has a nested type that pairs a name with
 * an integer value. The total reads as 0.0 until a value is set.
 */
package com.daltaza.atinvoice.model;

import java.util.List;

/**
 * 申请单分析接口各统计表公用对象
 *
 */

public class ApplySheetProjectDataBean {

    private List<PieChartBean> projectPiechart;//饼图报表
    private Double projectPiechartSummaryAmount;//饼图报表合计
    private boolean seeMore;//是否可以查看更多
    private boolean show;//是否展示


    public List<PieChartBean> getProjectPiechart() {
        return projectPiechart;
    }

    /**
     * The field starts null, and this check stores 0.0 so the unboxing on return cannot throw.
     */
    public double getProjectPiechartSummaryAmount() {
        if(projectPiechartSummaryAmount==null){
            projectPiechartSummaryAmount=0.00;
        }
        return projectPiechartSummaryAmount;
    }


    public boolean isSeeMore() {
        return seeMore;
    }

    public boolean isShow() {
        return show;
    }

    public void setProjectPiechart(List<PieChartBean> projectPiechart) {
        this.projectPiechart = projectPiechart;
    }

    /**
     * This setter takes a primitive double, so once it runs the field holds a boxed number and is
     * no longer null.
     */
    public void setProjectPiechartSummaryAmount(double projectPiechartSummaryAmount) {
        this.projectPiechartSummaryAmount = projectPiechartSummaryAmount;
    }

    public void setSeeMore(boolean seeMore) {
        this.seeMore = seeMore;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Pairs a name with a whole-number value. Unlike the Double totals above, value is an int, so
     * fractional amounts cannot be held here.
     */
    public static class ProjectPiechartBean {
        /**
         * name : 清理
         * value : 60
         */

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
