package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The line colour of a mini-program code, each part a decimal string.
 */
public class ReqMinProgramCodeColor extends BaseModel {

    private String r;
    private String g;
    private String b;

    public void setR(String r) {
        this.r = r;
    }

    public void setG(String g) {
        this.g = g;
    }

    public void setB(String b) {
        this.b = b;
    }
}
