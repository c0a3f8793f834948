/*
 * Holds the server base URL and a server status string returned by a URL lookup; unlike most
 * sibling responses it extends BaseResponse rather than BaseModel.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.base.BaseResponse;

/**
 * desction:Ip获取url
 */
public class RespGetUrl extends BaseResponse {

    private String base_server_url;//url
    /**
     * Per its comment, this can carry a system-busy message; it is kept as a plain string with no
     * parsing.
     */
    private String server_status;//系统登录(由于登录人员过多，系统目前处于饱和状态。请稍后再试)

    public String getBase_server_url() {
        return base_server_url;
    }

    public String getServer_status() {
        return server_status;
    }

    public void setBase_server_url(String base_server_url) {
        this.base_server_url = base_server_url;
    }

    public void setServer_status(String server_status) {
        this.server_status = server_status;
    }

}
