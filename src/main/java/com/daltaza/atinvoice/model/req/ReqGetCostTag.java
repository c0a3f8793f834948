/*
 * Carries one fee flag as a primitive int, so a flag that is never set reads back as 0 rather than
 * null.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 发票费用意向标签的请求JavaBean
 */
public class ReqGetCostTag extends BaseModel{

    private int feeFlag;

    public int getFeeFlag() {
        return feeFlag;
    }

    public void setFeeFlag(int feeFlag) {
        this.feeFlag = feeFlag;
    }
}
