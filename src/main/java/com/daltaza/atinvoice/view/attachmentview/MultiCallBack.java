package com.daltaza.atinvoice.view.attachmentview;

/**
 * Callback with one success result item or one failure message.
 */
public interface MultiCallBack<T> {

    /**
     * 执行成功
     *
     * @param item
     */
    void onSuccess(T item);

    /**
     * 执行失败
     *
     * @param errorMsg
     */
    void onFailure(String errorMsg);
}
