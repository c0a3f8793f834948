/*
 * Filter criteria for an invoice list: categories, cost tags, apply statuses, and date and amount
 * ranges, each stored unchanged through its getter and setter. It implements Serializable directly
 * instead of extending BaseModel.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.SecondLevelMenu;

import java.io.Serializable;
import java.util.List;

public class InvoiceFilterModel implements Serializable {
    private List<String> invoiceCategorys;
    /**
     * Holds the selected SecondLevelMenu items beside costTags, which holds integer ids. The two
     * lists are set separately, and nothing here keeps them in step.
     */
    private List<SecondLevelMenu> costTagItems;
    private List<Integer> costTags;
    private List<Integer> applyStatus;
    /**
     * Dates are plain strings, kept in whatever format the caller stores.
     */
    private String minDate;
    private String maxDate;
    /**
     * A boxed Double, so a missing bound stays null rather than becoming 0.0.
     */
    private Double minAmount;
    private Double maxAmount;


    public List<String> getInvoiceCategorys() {
        return invoiceCategorys;
    }

    public void setInvoiceCategorys(List<String> invoiceCategorys) {
        this.invoiceCategorys = invoiceCategorys;
    }

    public List<Integer> getCostTags() {
        return costTags;
    }

    public void setCostTags(List<Integer> costTags) {
        this.costTags = costTags;
    }

    public List<Integer> getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(List<Integer> applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public List<SecondLevelMenu> getCostTagItems() {
        return costTagItems;
    }

    public void setCostTagItems(List<SecondLevelMenu> costTagItems) {
        this.costTagItems = costTagItems;
    }
}
