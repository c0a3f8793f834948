/*
 * Home page data: lists of subscriptions and view pager items. Each list is set and returned by
 * reference and is null until set.
 */
package com.daltaza.atinvoice.model.resp;

import com.daltaza.atinvoice.model.Subscription;
import com.daltaza.atinvoice.model.ViewPagerItem;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

/**
 * desction: 首页数据模型
 */
public class RespHomeInfo extends BaseModel {

    /**
     * Changes made to the list returned by the getter affect this object, because no copy is made.
     */
    private List<Subscription> subscriptions;
    private List<ViewPagerItem> viewpagers;

    /**
     * These values are plain fields with default values of false and 0.
     */
    private boolean collected;
    private int collectedNumber;
    private int thumbupNumber;

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public List<ViewPagerItem> getViewpagers() {
        return viewpagers;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setViewpagers(List<ViewPagerItem> viewpagers) {
        this.viewpagers = viewpagers;
    }
}
