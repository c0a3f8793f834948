/*
 * Carries the fields of a posted file as a BaseResponse: an etag, key, file name, length and url,
 * plus a local path, a save status, an int _id and an attached ExpensesDetail. Each field is
 * private and is read and written only through its own getter and setter.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseResponse;

public class PostFile extends BaseResponse {

    private String etag;
    private ExpensesDetail expensesDetail;
    private String fileName;
    private String key;
    /**
     * length is a long, so sizes beyond the int range fit; it reads 0 when never set.
     */
    private long length;

    /**
     * _id is a primitive int, so an unset id reads as 0 rather than null.
     */
    private int _id;

    private String url;
    private String localPath;

    /**
     * saveStatus is a plain int with no named values here; it stays 0 until setSaveStatus is
     * called.
     */
    private int saveStatus;

    public String getEtag() {
        return etag;
    }

    public ExpensesDetail getExpensesDetail() {
        return expensesDetail;
    }

    public String getFileName() {
        return fileName;
    }

    public String getKey() {
        return key;
    }

    public long getLength() {
        return length;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getSaveStatus() {
        return saveStatus;
    }

    public String getUrl() {
        return url;
    }

    public int get_id() {
        return _id;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setExpensesDetail(ExpensesDetail expensesDetail) {
        this.expensesDetail = expensesDetail;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSaveStatus(int saveStatus) {
        this.saveStatus = saveStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
