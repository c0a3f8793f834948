/*
 * Request model for adding a tag, with a name, an integer fee flag and a total type id.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ReqAddTag extends BaseModel {


    /**
     * feeFlag : F //管理标签为"F"，私有标签为"O"
     * name : 标签名称
     * totalTypeId : 1//差旅消费
     */

    private String name;
    /**
     * Held as an int, so it is zero until setFeeFlag is called.
     */
    private int feeFlag;
    /**
     * Also zero until setTotalTypeId is called.
     */
    private int totalTypeId;

    public int getFeeFlag() {
        return feeFlag;
    }

    /**
     * Returns null when no name was set.
     */
    public String getName() {
        return name;
    }

    public int getTotalTypeId() {
        return totalTypeId;
    }

    public void setFeeFlag(int feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalTypeId(int totalTypeId) {
        this.totalTypeId = totalTypeId;
    }
}
