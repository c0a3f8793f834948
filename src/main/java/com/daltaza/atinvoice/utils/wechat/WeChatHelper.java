package com.daltaza.atinvoice.utils.wechat;

import android.content.Context;

import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;

/**
 * WeChat entry points.
 */
public class WeChatHelper {

    /**
     * Opens WeChat, as ActivityResultHelper.startWechat does.
     */
    public static void open(Context context) {
        ActivityResultHelper.startWechat(context);
    }
}
