/*
 * Write-only paging request: page, page size and keyword can be set but not read. Unset ints stay
 * 0, and an unset keyword stays null.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A page of e-cards, optionally filtered by a keyword.
 */
public class ReqECardList extends BaseModel {

    private int page;
    private int pageSize;
    private String keyword;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
