/*
 * Read-only booking target made of four strings; none is set here, and each getter returns its
 * field as it stands.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Where an expense report is booked: company, department and project.
 */
public class RecordingInfo extends BaseModel {

    private String company;
    /**
     * The company's id, kept beside its display name in company.
     */
    private String companyId;
    private String department;
    private String project;

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDepartment() {
        return department;
    }

    public String getProject() {
        return project;
    }
}
