/*
 * Holds a paged query for the OCR invoice list: page number, page size, a keyword, a
 * search-or-filter flag and an InvoiceFilterModel with further criteria. InvoiceFilterModel is
 * used without an import, so it resolves to a class in this same package.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: ocr票据列表的请求JavaBean
 */
public class ReqOCRInvoiceList extends BaseModel {

    /**
     * The primitive paging fields read 0 until set.
     */
    private int page;
    private int pageSize;
    private boolean searchOrFilter;
    private String keyWord;
    private InvoiceFilterModel result;

    public String getKeyWord() {
        return keyWord;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public InvoiceFilterModel getResult() {
        return result;
    }

    public boolean isSearchOrFilter() {
        return searchOrFilter;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(InvoiceFilterModel result) {
        this.result = result;
    }

    public void setSearchOrFilter(boolean searchOrFilter) {
        this.searchOrFilter = searchOrFilter;
    }
}
