/*
 * Holds an applicant name and an avatar URL with plain getters and setters. Both fields are
 * package-private, so code in the same package can also set them directly.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ApplySheet extends BaseModel {
    String applicant;
    String avatarUrl;

    public String getApplicant() {
        return applicant;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
