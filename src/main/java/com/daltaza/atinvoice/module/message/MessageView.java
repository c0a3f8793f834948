/*
 * Lets the presenter reach the screen: a Context for starting activities and toasts, and a way to
 * show the full message list with the last page's row count.
 */
package com.daltaza.atinvoice.module.message;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.Message;

import java.util.List;

public interface MessageView extends BaseView2 {

    Context getContext();

    void showMessages(List<Message> messages, int totalSize);
}
