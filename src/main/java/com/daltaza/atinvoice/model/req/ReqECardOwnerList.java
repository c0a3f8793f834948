package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A page of the people who shared e-cards, optionally filtered by a search text.
 */
public class ReqECardOwnerList extends BaseModel {

    private int pageIndex;
    private int pageSize;
    private String searchCond;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchCond(String searchCond) {
        this.searchCond = searchCond;
    }
}
