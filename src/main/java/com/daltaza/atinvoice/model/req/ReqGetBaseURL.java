/*
 * Holds a single phone-number field with its getter and setter, on top of whatever BaseModel
 * supplies.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 获取服务器地址的请求JavaBean
 */
public class ReqGetBaseURL extends BaseModel {

    private String mobile_phone;

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }
}
