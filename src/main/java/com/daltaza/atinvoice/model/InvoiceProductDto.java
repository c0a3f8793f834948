/*
 * Carries one goods line with mixed types. Price and amount are boxed Doubles and can be null,
 * while quantity, taxRate and taxAmount are kept as text. The invoiceId, price, quantity and unit
 * fields have setters only, and name, amount, taxRate and taxAmount can also be read back.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * One goods line of an invoice.
 */
public class InvoiceProductDto extends BaseModel {

    private String invoiceId;
    private String name;
    /**
     * Boxed, so an unset price stays null rather than 0.0; unboxing it into a double would throw.
     */
    private Double price;
    /**
     * Text rather than a number, so no arithmetic is done on it here.
     */
    private String quantity;
    private String unit;
    private Double amount;
    private String taxRate;
    private String taxAmount;

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }
}
