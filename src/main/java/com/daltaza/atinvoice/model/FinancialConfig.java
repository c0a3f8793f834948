/*
 * Holds a team's financial settings: a status code, team id, uuid, the check messages for
 * electronic cards and invoices, and a list of brief ids. Every accessor passes its value through
 * unchanged.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class FinancialConfig extends BaseModel {

    /**
     * briefIds : ["0"]
     * ecardCheckMsg : 电子账户校验信息
     * invoiceCheckMsg : 发票校验信息
     * status : 1
     * teamId : 1
     * uuid : uuid
     */

    private String ecardCheckMsg;
    private String invoiceCheckMsg;
    /**
     * A plain int that is 0 when never set; no value range is enforced.
     */
    private int status;
    private String teamId;
    private String uuid;
    /**
     * The getter returns the stored list itself, so changes a caller makes to it are seen by this
     * object. It is null until setBriefIds runs.
     */
    private List<String> briefIds;

    public List<String> getBriefIds() {
        return briefIds;
    }

    public String getEcardCheckMsg() {
        return ecardCheckMsg;
    }

    public String getInvoiceCheckMsg() {
        return invoiceCheckMsg;
    }

    public int getStatus() {
        return status;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBriefIds(List<String> briefIds) {
        this.briefIds = briefIds;
    }

    public void setEcardCheckMsg(String ecardCheckMsg) {
        this.ecardCheckMsg = ecardCheckMsg;
    }

    public void setInvoiceCheckMsg(String invoiceCheckMsg) {
        this.invoiceCheckMsg = invoiceCheckMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
