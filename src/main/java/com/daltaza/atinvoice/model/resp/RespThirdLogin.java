/*
 * Result of a third-party login: a token, the ThirdUserInfo, an optional UserInfo for an email
 * account and a telephone number, each stored and returned unchanged.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.ThirdUserInfo;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.base.BaseModel;

public class RespThirdLogin extends BaseModel {

    private String token;

    private ThirdUserInfo userInfo;

    /**
     * Null means the user has no email account and non-null means one exists, so callers must
     * check for null before using it.
     */
    private UserInfo accountInfo; //如果 accountInfo == null 则没有邮箱账号,如果 accountInfo != null 则有邮箱账号

    private String telephone; // 用户手机号

    public UserInfo getAccountInfo() {
        return accountInfo;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * The method name says ThirdUserInfo while the field is userInfo; getter and setter read and
     * write that same field.
     */
    public ThirdUserInfo getThirdUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setAccountInfo(UserInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setThirdUserInfo(ThirdUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
