/*
 * Holds the user's identity and contact fields. Every field except id has a setter, so callers can
 * change uuid, token, phone, name, head image and e-mail in place, while id keeps the value it
 * came with.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The logged-in user, as the login answer gives it and SpUtils keeps it.
 */
public class UserInfo extends BaseModel {

    private String id;
    /**
     * BillAccountEditPresenter.isCurrentUser matches this against a given uuid with
     * TextUtils.equals, so two nulls count as equal.
     */
    private String uuid;
    private String loginToken;
    private String tel;
    private String name;
    private String headUrl;
    private String email;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
