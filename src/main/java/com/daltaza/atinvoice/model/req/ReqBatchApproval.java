/*
 * Request body for a batch approval: one action code applies to every application number in
 * applyCodes, along with an optional remark. The constructor sets all three values, and the
 * setters can replace them later.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * @description 批量审批请求体
 */
public class ReqBatchApproval extends BaseModel {
    /**
     * action (int, optional): 审批动作，1.批量通过,2.批量拒绝 ,
     * applyCodes (Array[string], optional): 申请单编号列表 ,
     * remark (string, optional): 审批意见
     */

    private int action;
    /**
     * The list is stored by reference as passed, so later changes the caller makes to that list
     * are seen here too.
     */
    private List<String> applyCodes;
    private String remark;

    public ReqBatchApproval(int action, List<String> applyCodes, String remark) {
        this.action = action;
        this.applyCodes = applyCodes;
        this.remark = remark;
    }

    public int getAction() {
        return action;
    }

    public List<String> getApplyCodes() {
        return applyCodes;
    }

    public String getRemark() {
        return remark;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setApplyCodes(List<String> applyCodes) {
        this.applyCodes = applyCodes;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
