package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A new password set with an SMS code sent to the phone.
 */
public class ModifyPwsRequest extends BaseModel {

    private String tel;
    private String validateCode;
    private String password;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
