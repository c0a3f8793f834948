/*
 * Describes one share of an electronic card as plain data. It holds the card id, a name and a
 * receiver id, plus a share count and the sharer's id, name and head image URL. Accessors pass
 * values through unchanged.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ECardOwner extends BaseModel {
    private String ecardId;
    private String name;
    private String receiverId;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int shareCount;
    private String sharerHeadUrl;
    private String sharerId;
    private String sharerName;

    public String getEcardId() {
        return ecardId;
    }

    public String getName() {
        return name;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getSharerHeadUrl() {
        return sharerHeadUrl;
    }

    public String getSharerId() {
        return sharerId;
    }

    public String getSharerName() {
        return sharerName;
    }

    public void setEcardId(String ecardId) {
        this.ecardId = ecardId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSharerHeadUrl(String sharerHeadUrl) {
        this.sharerHeadUrl = sharerHeadUrl;
    }

    public void setSharerId(String sharerId) {
        this.sharerId = sharerId;
    }

    public void setSharerName(String sharerName) {
        this.sharerName = sharerName;
    }
}
