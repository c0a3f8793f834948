/*
 * Holds the MessageView given at construction for the provider factory, which rejects a null view
 * only when the view is looked up.
 */
package com.daltaza.atinvoice.module.message.di.module;

import com.daltaza.atinvoice.module.message.MessageView;

/**
 * 描述  依赖注入
 */
public class MessageModule  {
    private MessageView message;

    public MessageModule(MessageView view) {
        message = view;
    }

    public MessageView getMessage() {
        return message;
    }

}
