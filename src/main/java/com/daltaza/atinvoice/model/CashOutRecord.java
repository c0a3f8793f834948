/*
 * Holds one withdrawal record: amount, description, status, update date, and the user's id, name,
 * avatar and city. The amount is a whole-number int and the update date is a String, and both pass
 * through unchanged.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class CashOutRecord extends BaseModel {

    /**
     * amount : 1
     * desc : 曼联赢利
     * id : 1
     * status : 1
     * updateDate : 2014-11-01
     * userId : 23839
     */

    private int amount;
    private String desc;
    private int id;
    /**
     * Read and written through getName and setName rather than getUserName and setUserName, so
     * code looking for a userName accessor will not find one.
     */
    private String userName;
    private String userHead;
    private String userCity;
    private int status;
    private String updateDate;
    /**
     * A String here, unlike the record's own id, which is an int.
     */
    private String userId;

    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns userName; the class has no separate name field.
     */
    public String getName() {
        return userName;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String userName) {
        this.userName = userName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
