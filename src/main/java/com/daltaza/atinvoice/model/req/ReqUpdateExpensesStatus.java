/*
 * Pairs a record id with a validity state, both primitive ints, so either one reads 0 if the
 * caller never sets it.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 修改有效状态
 */
public class ReqUpdateExpensesStatus extends BaseModel{
    private int id;
    private int validState;

    public int getId() {
        return id;
    }

    public int getValidState() {
        return validState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValidState(int validState) {
        this.validState = validState;
    }
}
