/*
 * Pairs a user id with an administrator flag, used when handing over the administrator role.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/***
 * 转移管理员
 */
public class TransferAdministratorItem extends BaseModel {


    /**
     * Kept as an int rather than a boolean, so callers compare it against the values they expect.
     */
    private int IsAdministrator;

    public int getIsAdministrator() {
        return IsAdministrator;
    }

    public void setIsAdministrator(int IsAdministrator) {
        this.IsAdministrator = IsAdministrator;
    }

    /**
     * 用户id
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
