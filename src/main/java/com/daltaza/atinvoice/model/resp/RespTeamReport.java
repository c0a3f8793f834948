/*
 * Holds one set of report figures: per-status, per-cost-tag, per-department and per-project bean
 * data, several int counts, two nullable Double amounts, a min/max date pair kept as strings, and
 * a share ID. All members are plain get/set pairs except the two amount getters. Those getters
 * report null as 0.0, and the summary getter also writes that 0.0 back into its field.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.ApplySheetApplyStatusDataBean;
import com.daltaza.atinvoice.model.ApplySheetCostTagDataBean;
import com.daltaza.atinvoice.model.ApplySheetDeptDataBean;
import com.daltaza.atinvoice.model.ApplySheetProjectDataBean;
import com.daltaza.atinvoice.model.base.BaseModel;

public class RespTeamReport extends BaseModel {
    
    private ApplySheetApplyStatusDataBean applySheetApplyStatusData;
    private ApplySheetCostTagDataBean applySheetCostTagData;
    /**
     * Int counts default to 0 when never set, so an absent count reads the same as a real zero.
     */
    private int applySheetCount;
    private int applySheetDeptCount;
    private ApplySheetDeptDataBean applySheetDeptData;
    private int applySheetProjectCount;
    private ApplySheetProjectDataBean applySheetProjectData;
    /**
     * These amounts are boxed Doubles, so an unset amount stays null. The getters below unbox to
     * double, which would throw NullPointerException on null without their checks.
     */
    private Double applySheetSummaryAmount;
    private Double applySheetTaxAmount;
    private int applySheetUserCount;
    /**
     * Both dates are kept as the strings they were given. Nothing here parses them or checks that
     * minDate comes before maxDate.
     */
    private String maxDate;
    private String minDate;
    private String shareID;

    public ApplySheetApplyStatusDataBean getApplySheetApplyStatusData() {
        return applySheetApplyStatusData;
    }

    public ApplySheetCostTagDataBean getApplySheetCostTagData() {
        return applySheetCostTagData;
    }

    public int getApplySheetCount() {
        return applySheetCount;
    }

    public int getApplySheetDeptCount() {
        return applySheetDeptCount;
    }

    public ApplySheetDeptDataBean getApplySheetDeptData() {
        return applySheetDeptData;
    }

    public int getApplySheetProjectCount() {
        return applySheetProjectCount;
    }

    public ApplySheetProjectDataBean getApplySheetProjectData() {
        return applySheetProjectData;
    }

    /**
     * A null amount is replaced by 0.0 and stored, so after the first call the field is never null
     * again. For example, a never-set amount reads as 0.0, and later calls skip the branch.
     */
    public double getApplySheetSummaryAmount() {
        if (applySheetSummaryAmount == null){
            applySheetSummaryAmount = 0.0;
        }
        return applySheetSummaryAmount;
    }

    /**
     * Unlike the summary getter, this one returns 0.0 for null without storing it. The field stays
     * null until setApplySheetTaxAmount gives it a value.
     */
    public double getApplySheetTaxAmount() {
        if (applySheetTaxAmount == null){
            return 0.0;
        }
        return applySheetTaxAmount;
    }

    public int getApplySheetUserCount() {
        return applySheetUserCount;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    public String getShareID() {
        return shareID;
    }

    public void setApplySheetApplyStatusData(ApplySheetApplyStatusDataBean applySheetApplyStatusData) {
        this.applySheetApplyStatusData = applySheetApplyStatusData;
    }

    public void setApplySheetCostTagData(ApplySheetCostTagDataBean applySheetCostTagData) {
        this.applySheetCostTagData = applySheetCostTagData;
    }

    public void setApplySheetCount(int applySheetCount) {
        this.applySheetCount = applySheetCount;
    }

    public void setApplySheetDeptCount(int applySheetDeptCount) {
        this.applySheetDeptCount = applySheetDeptCount;
    }

    public void setApplySheetDeptData(ApplySheetDeptDataBean applySheetDeptData) {
        this.applySheetDeptData = applySheetDeptData;
    }

    public void setApplySheetProjectCount(int applySheetProjectCount) {
        this.applySheetProjectCount = applySheetProjectCount;
    }

    public void setApplySheetProjectData(ApplySheetProjectDataBean applySheetProjectData) {
        this.applySheetProjectData = applySheetProjectData;
    }

    /**
     * Null is accepted here, and the next getApplySheetSummaryAmount call turns it back into a
     * stored 0.0.
     */
    public void setApplySheetSummaryAmount(Double applySheetSummaryAmount) {
        this.applySheetSummaryAmount = applySheetSummaryAmount;
    }

    /**
     * Null is accepted here and reported as 0.0 on every getApplySheetTaxAmount call.
     */
    public void setApplySheetTaxAmount(Double applySheetTaxAmount) {
        this.applySheetTaxAmount = applySheetTaxAmount;
    }

    public void setApplySheetUserCount(int applySheetUserCount) {
        this.applySheetUserCount = applySheetUserCount;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }
}
