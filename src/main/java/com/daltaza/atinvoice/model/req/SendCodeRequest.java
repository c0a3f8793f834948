/*
 * Carries a user number for a code-sending request, together with an isexist flag.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class SendCodeRequest extends BaseModel {

    private String userNumber;

    /**
     * Starts at 1, so a request built without calling setIsexist holds 1, not 0.
     */
    private int isexist = 1;

    public int getIsexist() {
        return isexist;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setIsexist(int isexist) {
        this.isexist = isexist;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
