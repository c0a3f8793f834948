/*
 * Entry point that fills a MessageListActivity's injected members, implemented by
 * DaggerMessageComponent.
 */
package com.daltaza.atinvoice.module.message.di.component;

import com.daltaza.atinvoice.module.message.MessageListActivity;

/**
 * 消息
 */
public interface MessageComponent {
    void inject(MessageListActivity activity);
}
