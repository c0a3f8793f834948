/*
 * Holds one quota record: company and type flags, a quantity, a status, a title, an untyped
 * content object and two date strings. The update and validity dates are stored as strings and
 * read back either raw or passed through FormatUtils.formatDate with a caller-supplied
 * SimpleDateFormat. setDate and setUpdateDate both write the same updateDate field.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.text.SimpleDateFormat;

public class QuotaDetail extends BaseModel {
    private int companyId;
    private int consumpType;
    /**
     * content is typed Object, so callers must cast it to whatever type was stored.
     */
    private Object content;
    private String id;
    private int isCompany;
    private int quantity;
    private int status;
    private String title;
    private int type;
    private String updateDate;

    private String validityDate;

    public int getCompanyId() {
        return companyId;
    }

    public int getConsumpType() {
        return consumpType;
    }

    public Object getContent() {
        return content;
    }

    /**
     * With a null formatter the raw updateDate string comes back as is, the same as getUpdateDate;
     * any other formatter hands the string to FormatUtils.formatDate.
     */
    public String getDate(SimpleDateFormat formatter) {
        if (formatter != null) {
            return FormatUtils.formatDate(this.updateDate, formatter);
        }
        return this.updateDate;
    }

    public String getId() {
        return this.id;
    }

    public int getIsCompany() {
        return this.isCompany;
    }

    public int getQuantity() {
        return this.quantity;

    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Same rule as getDate, applied to validityDate; there is no plain getter for this field, so
     * passing null is how to read it unformatted.
     */
    public String getValidityDate(SimpleDateFormat formatter) {
        if (formatter != null) {
            return FormatUtils.formatDate(this.validityDate, formatter);
        }
        return this.validityDate;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setConsumpType(int consumpType) {
        this.consumpType = consumpType;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }
}
