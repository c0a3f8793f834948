/*
 * Holds one pushed message record whose body, messageContent, is a JSON string.
 * getMessageContentObj turns that string into a MessageContent object on demand with Gson, while
 * the remaining fields are plain values with ordinary accessors.
 */
package com.daltaza.atinvoice.model;

import com.google.gson.Gson;
import com.daltaza.atinvoice.model.base.BaseModel;

public class Message extends BaseModel {
    private int id;
    private int isPushed;
    private int isWatched;
    /**
     * Raw JSON text; it is parsed only when getMessageContentObj is called, never when it is set.
     */
    private String messageContent;
    private int messageSuperType;
    private int messageType;
    private String pushOn;
    private long pushTo;
    private String remark;

    public int getId() {
        return this.id;
    }

    public int getIsPushed() {
        return this.isPushed;
    }

    public int getIsWatched() {
        return this.isWatched;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    /**
     * Parses afresh with a new Gson on every call and returns a new object each time, so edits to
     * the result are not written back to messageContent. Gson returns null for null or empty text,
     * so callers can still receive null; text that fails to parse prints the stack trace and
     * yields an empty MessageContent instead of an exception.
     */
    public MessageContent getMessageContentObj() {
        try {
            return new Gson().fromJson(this.messageContent, MessageContent.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new MessageContent();
        }
    }

    public int getMessageSuperType() {
        return this.messageSuperType;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public String getPushOn() {
        return this.pushOn;
    }

    public long getPushTo() {
        return this.pushTo;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPushed(int isPushed) {
        this.isPushed = isPushed;
    }

    public void setIsWatched(int isWatched) {
        this.isWatched = isWatched;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageSuperType(int messageSuperType) {
        this.messageSuperType = messageSuperType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPushOn(String pushOn) {
        this.pushOn = pushOn;
    }

    public void setPushTo(long pushTo) {
        this.pushTo = pushTo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
