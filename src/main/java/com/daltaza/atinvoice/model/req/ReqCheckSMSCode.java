/*
 * Request model for checking an SMS code, with an int access type plus the phone number and the
 * code as strings.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ReqCheckSMSCode extends BaseModel {

    /**
     * accessType : 0
     * tel : 手机号
     * validateCode : 短信验证码
     */

    private int accessType;
    /**
     * The tel and validateCode fields are stored as given, with no format or length check made
     * here.
     */
    private String tel;
    private String validateCode;

    /**
     * Reads zero until setAccessType is called.
     */
    public int getAccessType() {
        return accessType;
    }

    public String getTel() {
        return tel;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
