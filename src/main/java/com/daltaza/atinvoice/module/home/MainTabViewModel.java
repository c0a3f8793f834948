package com.daltaza.atinvoice.module.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.m;

/**
 * Holds the unread message count for MainTabActivity, which observes it.
 */
public class MainTabViewModel extends ViewModel {

    private m<Integer> messageCount = new m<>();

    public void setMessageCount(Integer count) {
        messageCount.a(count);
    }

    /**
     * Exposed read-only as LiveData; changes go through setMessageCount.
     */
    public LiveData<Integer> getMessageCount() {
        return messageCount;
    }
}
