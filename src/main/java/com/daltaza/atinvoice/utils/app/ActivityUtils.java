package com.daltaza.atinvoice.utils.app;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;

/**
 * Activity helpers.
 */
public class ActivityUtils {

    protected ActivityUtils() {
    }

    /**
     * Finishes the activity the context is.
     */
    public static void close(Context context) {
        ((Activity) context).finish();
    }

    /**
     * The request for a mini-program code image: scene is the code's parameter, page the
     * mini-program page it opens.
     */
    public static ApiRequest createMiniProgramRequest(String scene, String page) {
        ApiRequest request = new ApiRequest();
        request.put(ApiConstants.RequestKeys.SCENE, scene);
        request.put(ApiConstants.RequestKeys.PAGE, page);
        return request;
    }

    /**
     * Gives the activity the home pages' yellow status bar.
     */
    public static void applyStyle(AppCompatActivity activity) {
        StatusBarUtils.setStatusBarColor(activity, R.color.base_yellow);
    }
}
