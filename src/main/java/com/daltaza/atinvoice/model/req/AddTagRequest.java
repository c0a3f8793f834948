/*
 * Request model for creating a tag, holding its name, an integer fee flag and a total type id.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class AddTagRequest extends BaseModel{

    /**
     * feeFlag : F
     * name : 标签名称
     * totalTypeId : 1
     */

    private String name;
    /**
     * Held as an int, so it reads zero until setFeeFlag is called.
     */
    private int feeFlag;
    /**
     * Also zero until setTotalTypeId is called.
     */
    private int totalTypeId;

    public int getFeeFlag() {
        return feeFlag;
    }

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
