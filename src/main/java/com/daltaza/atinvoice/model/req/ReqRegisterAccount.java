/*
 * Write-only registration body: each field has only a setter, so it is filled and sent, never read
 * back here.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Registration of a new account: phone, SMS code, password twice, name and e-mail. accessType
 * tells a third-party registration apart.
 */
public class ReqRegisterAccount extends BaseModel {

    private String name;
    private String email;
    private String tel;
    private String password;
    /**
     * Sent beside password as given; nothing in this class checks that the two match.
     */
    private String secondPassword;
    private String validateCode;
    /**
     * Stays 0 when setAccessType is never called.
     */
    private int accessType;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecondPassword(String secondPassword) {
        this.secondPassword = secondPassword;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }
}
