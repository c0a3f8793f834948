/*
 * Holds one processing-status message with the name and avatar address of the person it concerns.
 * All three are plain strings passed through unchanged.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ETCProcessedMessage extends BaseModel {

    /**
     * message : 处理状态更新为转发
     * name : 测试用户13
     */

    private String headUrl;
    private String message;
    private String name;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }
}
