package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A new e-mail address with the code mailed to it and the user's password.
 */
public class UpdateMailRequest extends BaseModel {

    private String verificationCode;
    private String email;
    private String password;

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
