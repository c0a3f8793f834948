/*
 * Holds an intent id and its signature string for an upload call. It extends no base class, so it
 * carries only these two fields and none of those from BaseModel.
 */
package com.daltaza.atinvoice.model.req;

public class ReqUploadInvoices {
    private String encryptCode; //team签名  MD5（意向的ID + teamkey）md5加密 加密key请联系管理员
    private String exInvoiceId; // 意向id

    public String getEncryptCode() {
        return encryptCode;
    }

    public String getExInvoiceId() {
        return exInvoiceId;
    }

    public void setEncryptCode(String encryptCode) {
        this.encryptCode = encryptCode;
    }

    public void setExInvoiceId(String exInvoiceId) {
        this.exInvoiceId = exInvoiceId;
    }
}
