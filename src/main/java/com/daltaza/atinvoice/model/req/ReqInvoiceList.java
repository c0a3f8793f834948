/*
 * Collects the paging, keyword and filter criteria for an invoice list query: apply statuses,
 * amount and date bounds, invoice categories, source types, cost tags and ids. Every member only
 * stores or returns a field and none is checked here, so a minAmount above maxAmount is kept
 * exactly as given.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * @Description: 票据列表的请求JavaBean
 */
public class ReqInvoiceList extends BaseModel {

    private List<Integer> applyStatus;

    /**
     * page and pageSize are primitives and read 0 until set; no default page size is applied in
     * this class.
     */
    private int page;

    private int pageSize;

    private String keyWord;

    /**
     * A plain boolean, false by default; the class never derives it from keyWord or from the
     * filter fields.
     */
    private boolean searchOrFilter;

    /**
     * The amount bounds are boxed Double, so null can mean no bound, while the date bounds are
     * plain Strings whose format this class does not check.
     */
    private Double maxAmount;

    private String maxDate;

    private Double minAmount;

    private String minDate;

    private List<String> invoiceCategorys;

    private List<Integer> sourceType;

    private List<Integer> costTags;

    private List<String> ids;

    /**
     * Reads and writes the applyStatus field, although the accessor pair is spelled
     * getApplayStatus and setApplayStatus.
     */
    public List<Integer> getApplayStatus() {
        return applyStatus;
    }

    public List<Integer> getCostTags() {
        return costTags;
    }

    public List<String> getIds() {
        return ids;
    }

    public List<String> getInvoiceCategorys() {
        return invoiceCategorys;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public String getMinDate() {
        return minDate;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Integer> getSourceType() {
        return sourceType;
    }

    public boolean isSearchOrFilter() {
        return searchOrFilter;
    }

    public void setApplayStatus(List<Integer> applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setCostTags(List<Integer> costTags) {
        this.costTags = costTags;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setInvoiceCategorys(List<String> invoiceCategorys) {
        this.invoiceCategorys = invoiceCategorys;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchOrFilter(boolean searchOrFilter) {
        this.searchOrFilter = searchOrFilter;
    }

    public void setSourceType(List<Integer> sourceType) {
        this.sourceType = sourceType;
    }
}
