/*
 * Opens the follow-public-account page or shows a selection list through PopupListUtil. The
 * differently named variants forward to these same two calls.
 */
package com.daltaza.atinvoice.utils.common;

import android.content.Context;
import android.content.Intent;

import com.daltaza.atinvoice.module.me.other.FollowPublicAccountActivity;
import com.daltaza.atinvoice.view.dialog.SelectListMenu;

import java.util.List;

/**
 * 对话框工具类
 */
public class DialogUtils {

    /**
     * Opens the page listing the official accounts to follow, which the follow tip points to.
     */
    public static void showFollowPublicAccount(Context context) {
        // Needs a context that can start activities; an application context would require
        // FLAG_ACTIVITY_NEW_TASK, which is not set here.
        context.startActivity(new Intent(context, FollowPublicAccountActivity.class));
    }

    public static void showFollowPublicAccountDialog(Context context) {
        showFollowPublicAccount(context);
    }

    public static void showFollowTipDialog(Context context) {
        showFollowPublicAccount(context);
    }

    public static void showSelectMenu(Context context, SelectListMenu.OnItemSelectedListener listener, List<String> items) {
        PopupListUtil.show(context, listener, items);
    }

    public static void showSelectListMenu(Context context, SelectListMenu.OnItemSelectedListener listener,
                                          List<String> items) {
        PopupListUtil.show(context, listener, items);
    }
}
