/*
 * Holds one product line of an invoice (name, unit, unit price, quantity, amount, tax rate and tax
 * amount), with every value kept as a string.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class WebProductDetail extends BaseModel {


    /**
     * productName : 蓝牙键盘
     * productUnit : 个
     * productPrice : 500.00
     * productCount : 10
     * productAmount : 5000.00
     * productTaxRate : 17.00%
     * productTaxAmount : 850.00
     */

    private String productName;
    private String productUnit;
    /**
     * In the sample, amount is price times count (500.00 × 10 = 5000.00) and tax is amount times
     * rate (5000.00 × 17.00% = 850.00). Nothing here computes or checks these; each setter stores
     * its text as given.
     */
    private String productPrice;
    private String productCount;
    private String productAmount;
    /**
     * The sample rate carries a percent sign, so a caller turning it into a number must strip it
     * and divide by 100.
     */
    private String productTaxRate;
    private String productTaxAmount;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getProductTaxRate() {
        return productTaxRate;
    }

    public void setProductTaxRate(String productTaxRate) {
        this.productTaxRate = productTaxRate;
    }

    public String getProductTaxAmount() {
        return productTaxAmount;
    }

    public void setProductTaxAmount(String productTaxAmount) {
        this.productTaxAmount = productTaxAmount;
    }
}
