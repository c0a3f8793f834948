/*
 * Identifies one invoice record to delete; ReqExpenseStatus holds a list of these, so one request
 * can name several records.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 批量删除票据上传JavaBean
 */
public class ReqDeleteInvoice extends BaseModel {

    /**
     * Kept as a String, whereas ReqUpdateExpensesStatus holds its id as an int.
     */
    private String id;
    private String ocrType; //如果是未识别票据添加日期ocrType，已识别的就不传
    private String ocrUUID;  //如果是未识别票据添加日期ocrUUID，已识别的就不传

    public String getId() {
        return id;
    }

    public String getOcrType() {
        return ocrType;
    }

    public String getOcrUUID() {
        return ocrUUID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public void setOcrUUID(String ocrUUID) {
        this.ocrUUID = ocrUUID;
    }
}
