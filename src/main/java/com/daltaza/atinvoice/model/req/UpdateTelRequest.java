package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A new phone number with the SMS code texted to it and the user's password.
 */
public class UpdateTelRequest extends BaseModel {

    private String validateCode;
    private String tel;
    private String password;

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
