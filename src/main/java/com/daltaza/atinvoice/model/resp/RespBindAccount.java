/*
 * Wraps the ThirdUserInfo returned when binding an account; the single field is set and read
 * unchanged and may be null.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.ThirdUserInfo;
import com.daltaza.atinvoice.model.base.BaseModel;

public class RespBindAccount extends BaseModel {

    private ThirdUserInfo userInfo;

    public ThirdUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ThirdUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
