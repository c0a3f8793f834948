package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * The third-party account (WeChat or Alipay). WeChat gives avator and nickname, Alipay avatar and
 * nick_name.
 */
public class ThirdUserInfo extends BaseModel {

    private String avator;
    private String nickname;
    private String avatar;
    private String nick_name;

    public String getAvator() {
        return avator;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }
}
