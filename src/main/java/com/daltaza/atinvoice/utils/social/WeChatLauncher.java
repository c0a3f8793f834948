package com.daltaza.atinvoice.utils.social;

import android.content.Context;

import com.daltaza.atinvoice.utils.invoicetype.ActivityResultHelper;

/**
 * Starts WeChat from the WeChat middle page.
 */
public class WeChatLauncher {

    public static void launch(Context context) {
        ActivityResultHelper.startWechat(context);
    }
}
