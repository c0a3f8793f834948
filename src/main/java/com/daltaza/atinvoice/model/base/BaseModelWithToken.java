package com.daltaza.atinvoice.model.base;

/**
 * A request body that carries the login token itself.
 */
public class BaseModelWithToken extends BaseModel {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
