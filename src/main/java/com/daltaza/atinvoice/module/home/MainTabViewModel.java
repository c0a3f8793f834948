package com.daltaza.atinvoice.module.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

/**
 * Holds the unread message count for MainTabActivity, which observes it.
 */
public class MainTabViewModel extends ViewModel {

    private MutableLiveData<Integer> messageCount = new MutableLiveData<>();

    public void setMessageCount(Integer count) {
        messageCount.setValue(count);
    }

    /**
     * Exposed read-only as LiveData; changes go through setMessageCount.
     */
    public LiveData<Integer> getMessageCount() {
        return messageCount;
    }
}
