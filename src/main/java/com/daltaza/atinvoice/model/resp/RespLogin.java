/*
 * Login response extending BaseResponse with its own results string.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseResponse;

public class RespLogin extends BaseResponse {
    private String results;// 0-- 没有邀请排名，可以领取红包   1--已邀请排名，VIP排序有变化

    /**
     * Returns this class's results field, which per its comment is "0" or "1".
     */
    @Override
    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
