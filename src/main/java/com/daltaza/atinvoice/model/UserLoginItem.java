/*
 * Gathers the fields used when logging in or registering as public strings that callers read and
 * write directly. Each starts as an empty string, so a read gives "" rather than null until
 * something assigns null.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * 用户登录的项目, 包含登录与注册用到的字段。
 */
public class UserLoginItem extends BaseModel {
    /**
     * If instances are serialized, this fixed id marks written and read forms of the class as
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 手机号
     */
    public String mobile_phone = "";

    /**
     * 法人单位信息
     */
    public String legal_unit = "";

    /**
     * 邀请码
     */
    public String invite_code = "";

    /**
     * 验证码
     */
    public String captchas_code = "";

    /**
     * 服务器地址
     */
    public String base_server_url = "";

    /**
     * 用户所同法人的名称
     */
    public String legal_unit_name = "";

    public String nid = "";
    public String uid = "";

    public String other = "";
    /**
     * other1，其它补充字段
     */
    public String other1 = "";
    /**
     * other2，其它补充字段
     */
    public String other2 = "";
}
