/*
 * Carries the identifiers of a login request: a phone number, a password, a device id, a user
 * number and active_uid, each stored as a String. Any of them can be null, and nothing here
 * requires a particular combination to be set.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 验证码登录和密码登录的请求JavaBean
 */
public class ReqLogin extends BaseModel {

    /**
     * Like the fields below it, active_uid is stored and returned as given, with no checks.
     */
    private String active_uid;
    //设备号
    private String deviceID;
    //密码
    private String password;
    //手机号
    private String tel;
    //用户的唯一标识
    private String userNumber;

    public String getActive_uid() {
        return active_uid;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getPassword() {
        return password;
    }

    public String getTel() {
        return tel;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setActive_uid(String active_uid) {
        this.active_uid = active_uid;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
