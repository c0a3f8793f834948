/*
 * Holds one subscription article: title, information text, content and image urls, a publish time
 * string, thumb-up and collect counts, and a flag for whether it is already collected.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class Subscription extends BaseModel {

    /**
     * collectedNumber and collected are independent: setting the flag does not change the count,
     * so code that toggles collection has to update both.
     */
    private int     collectedNumber;
    private String  contentUrl;
    private String  imageUrl;
    private String  information;
    /**
     * publishTime is kept as a raw string with no parsing here, so its format is whatever was set.
     */
    private String  publishTime;
    /**
     * The counts are ints that start at 0.
     */
    private int     thumbupNumber;
    private String  title;
    /*是否已经收藏*/
    private boolean collected;

    public int getCollectedNumber() {
        return collectedNumber;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInformation() {
        return information;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getThumbupNumber() {
        return thumbupNumber;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCollectedNumber(int collectedNumber) {
        this.collectedNumber = collectedNumber;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setThumbupNumber(int thumbupNumber) {
        this.thumbupNumber = thumbupNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
