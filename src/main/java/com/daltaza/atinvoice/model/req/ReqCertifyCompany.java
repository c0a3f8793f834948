/*
 * Request body with a getter and a setter for each of its five string fields. A form can fill it
 * step by step and read the values back before sending. Nothing here validates or links the
 * fields.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * Certifies the company of an e-card: the card, the applicant's name, job and phone, and the
 * uploaded business licence image.
 */
public class ReqCertifyCompany extends BaseModel {

    private String cardId;
    private String name;
    private String job;
    private String phone;
    /**
     * Snake-case, unlike the other fields; its getter and setter keep the underscore.
     */
    private String company_jpg;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany_jpg() {
        return company_jpg;
    }

    public void setCompany_jpg(String company_jpg) {
        this.company_jpg = company_jpg;
    }
}
