/*
 * The parsed form of a message body: a title, text, a detail flag and a nested
 * MessageContentParams, filled by Gson in Message.getMessageContentObj.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class MessageContent extends BaseModel {
    private boolean isDetail;
    private String messageContent;
    /**
     * Gson matches JSON keys to field names, so this object is read from the key "parmes";
     * renaming the field changes which key is read.
     */
    private MessageContentParams parmes;
    private String title;

    public String getMessageContent() {
        return this.messageContent;
    }

    public MessageContentParams getParmes() {
        return this.parmes;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isIsDetail() {
        return this.isDetail;
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setParmes(MessageContentParams parmes) {
        this.parmes = parmes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
