/*
 * Collects the parameters of a request for an OSS upload signature: a business code, the file
 * name, its size, a source type and a privacy flag.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * @Description: 获取OSS签名接口的请求参数JavaBean
 */
public class UploadOSSPolicyRequest extends BaseModel {

    private String bizCode;
    private String fileName;
    /**
     * Defaults to 1, so the request holds 1 here unless setIsPrivate is called.
     */
    private int isPrivate = 1;
    /**
     * The size is an int, so values above Integer.MAX_VALUE cannot be stored.
     */
    private int size;
    private int sourceType;

    public String getBizCode() {
        return bizCode;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getSize() {
        return size;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
