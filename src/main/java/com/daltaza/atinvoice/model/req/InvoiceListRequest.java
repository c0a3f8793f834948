/*
 * Paged request for an invoice list, with a status string, a search keyword, a page, a page size
 * and a source type.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class InvoiceListRequest extends BaseModel {
    /**
     * applayStatus : 0,1,2,3,4,5,6,7   //1，已通过，2，待报销，3，待审批，4，取消中，5，已驳回，6，以报销，7，已撤回
     * keyWord :  // 描述搜索
     * page : 1
     * pageSize : 20
     * sourceType : 1   //消费类型 2表示酒店 3表示机票
     */

    private String applayStatus;
    private String keyWord;
    /**
     * The page, pageSize and sourceType fields are ints, so each reads zero until it is set.
     */
    private int page;
    private int pageSize;
    private int sourceType;

    /**
     * Reads the field spelled applayStatus. Because the accessor and field names differ, anything
     * that maps by field name sees applayStatus.
     */
    public String getApplyStatus() {
        return applayStatus;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setApplyStatus(String applayStatus) {
        this.applayStatus = applayStatus;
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

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
