package com.daltaza.atinvoice.utils.share;

import android.content.Context;
import android.view.View;

import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;

/**
 * Shares to a WeChat chat from a ShareModel given as JSON, through WeChatShareHelper.
 */
public class MiniProgramShareUtil {

    protected MiniProgramShareUtil() {
    }

    /**
     * The listener runs once the request has been handed to WeChat.
     */
    public static void share(Context context, String shareModelJson, View.OnClickListener listener) {
        WeChatShareHelper.shareWithListener(context, shareModelJson, listener);
    }

    public static void shareMiniProgram(Context context, String shareModelJson) {
        WeChatShareHelper.share(context, shareModelJson);
    }
}
