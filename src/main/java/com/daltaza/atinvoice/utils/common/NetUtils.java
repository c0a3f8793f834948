/*
 * Answers whether a network is connected by passing the context on to ImageLoader's connectivity
 * check.
 */
package com.daltaza.atinvoice.utils.common;

import android.content.Context;

/**
 * 网络状态工具类
 */
public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        return ImageLoader.isNetworkAvailable(context);
    }
}
