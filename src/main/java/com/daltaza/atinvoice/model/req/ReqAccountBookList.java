/*
 * Paged query for account book entries. It combines a sort key, a target date, date and amount
 * ranges, lists of cost tag and apply status ids, and a list of explicit ids. Every field is read
 * and written unchanged through its accessors, and no defaults beyond Java's are filled in.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class ReqAccountBookList extends BaseModel {


    /**
     * sortBy : 2  //1为创建时间，2为支出时间
     * ids : [""]
     * targetDate ：
     * minDate
     * maxDate
     * minAmount
     * maxAmount
     * costTags
     * applyStatus
     * page : 1
     * pageSize : 10
     * order : //排序：1升序，2降序
     */

    private String sortBy;
    /**
     * All date fields are strings held as given, with no format check.
     */
    private String targetDate;
    private String minDate;
    private String maxDate;
    /**
     * Uses Double rather than double, so an unset bound stays null instead of 0.0.
     */
    private Double minAmount;
    private Double maxAmount;
    private List<Integer> costTags; //费用类型
    private List<Integer> applyStatus; //报销状态
    /**
     * These ids are strings, unlike costTags and applyStatus, which hold integers.
     */
    private List<String> ids;
    /**
     * The page, pageSize and order fields are ints and read zero until their setters run, while
     * the sample above uses page 1 and pageSize 10.
     */
    private int page;
    private int pageSize;
    /**
     * The default of zero matches neither 1, ascending, nor 2, descending, from the sample.
     */
    private int order;

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public List<Integer> getCostTags() {
        return costTags;
    }

    public void setCostTags(List<Integer> costTags) {
        this.costTags = costTags;
    }

    public List<Integer> getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(List<Integer> applyStatus) {
        this.applyStatus = applyStatus;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
