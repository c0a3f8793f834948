/*
 * Request model for a cost tag, holding a name and an integer fee flag, which are null and zero
 * until set.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ReqAddCostTag extends BaseModel {

    /**
     * feeFlag : F
     * name : 标签名称
     */

    private String name;
    private int feeFlag;

    public int getFeeFlag() {
        return feeFlag;
    }

    public String getName() {
        return name;
    }

    public void setFeeFlag(int feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setName(String name) {
        this.name = name;
    }
}
