/*
 * Carries one value, the applied money sum, as a string exactly as received; no number parsing or
 * default is applied.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * desction:当月免费打款
 */

public class RespHomeTemplate extends BaseModel {

    private String applyMoneySum;//入账金额 （元）

    public String getApplyMoneySum() {
        return applyMoneySum;
    }

    public void setApplyMoneySum(String applyMoneySum) {
        this.applyMoneySum = applyMoneySum;
    }
}
