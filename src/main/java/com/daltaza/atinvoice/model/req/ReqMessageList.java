/*
 * Write-only paging request with no filter; page and page size stay 0 until they are set.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A page of the user's messages.
 */
public class ReqMessageList extends BaseModel {

    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
