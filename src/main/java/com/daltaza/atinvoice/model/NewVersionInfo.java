/*
 * Holds update information for the app: version, lowest supported version, whether the update is
 * required, a download URL and descriptive text. Unlike NewVersion, the must-update flag here is a
 * real boolean, and it stays false until set.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class NewVersionInfo extends BaseModel {
    private String appType;
    private String description;
    /**
     * Exposed through getUrl and setUrl, so bean tools see a property "url". Field-based mappers
     * such as Gson use the key "downLoadUrl" instead.
     */
    private String downLoadUrl;
    private boolean mustUpdate;
    private String remark;
    private String supportMinVersion;
    private String version;

    public String getAppType() {
        return this.appType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSupportMinVersion() {
        return this.supportMinVersion;
    }

    public String getUrl() {
        return this.downLoadUrl;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isMustUpdate() {
        return this.mustUpdate;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupportMinVersion(String supportMinVersion) {
        this.supportMinVersion = supportMinVersion;
    }

    /**
     * Writes downLoadUrl; no accessor here carries the field's own name.
     */
    public void setUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
