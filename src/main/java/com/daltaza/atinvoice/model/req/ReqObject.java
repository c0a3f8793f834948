/*
 * Extends ReqIdsList, so besides a PDF string, a team id and an _id it carries all of that class's
 * id lists and the token fields it inherits.
 */
package com.daltaza.atinvoice.model.req;

/**
 * @Description: 上传pdf进行识别请求实体类
 */
public class ReqObject extends ReqIdsList {
    private String pdf;
    private String teamId;

    private String _id;

    public String getPdf() {
        return pdf;
    }

    public String getTeamId() {
        return teamId;
    }

    public String get_id() {
        return _id;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
