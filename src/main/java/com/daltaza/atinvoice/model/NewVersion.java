/*
 * Describes one released app version as text fields: type, version numbers, the lowest supported
 * version, a must-update flag, description, remark, and create and update times. Every field,
 * flags and times included, is a String stored as given. Any parsing, version comparison or date
 * handling therefore has to happen in the caller.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class NewVersion extends BaseModel {
    private String appType;
    private String createOn;
    private String currentVersion;
    private String description;
    private String id;
    /**
     * A String, unlike the boolean mustUpdate of NewVersionInfo; this class does not decide which
     * text means yes.
     */
    private String mustUpdate;
    private String remark;
    /**
     * Held as text and never compared here; a caller ordering versions has to parse them, because
     * String order puts "10" before "9".
     */
    private String supportMinVersion;
    private String updateOn;
    private String version;

    public String getAppType() {
        return this.appType;
    }

    public String getCreateOn() {
        return this.createOn;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getMustUpdate() {
        return this.mustUpdate;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSupportMinVersion() {
        return this.supportMinVersion;
    }

    public String getUpdateOn() {
        return this.updateOn;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSupportMinVersion(String supportMinVersion) {
        this.supportMinVersion = supportMinVersion;
    }

    public void setUpdateOn(String updateOn) {
        this.updateOn = updateOn;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
