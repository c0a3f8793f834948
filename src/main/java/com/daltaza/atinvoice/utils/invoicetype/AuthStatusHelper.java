/*
 * Maps an integer authentication status to a small icon, a big icon, display text or a resolved
 * color. All four methods use the same branching: null and 0 go to the default branch, and 1, 2
 * and 3 each get their own resource. Values outside 0–3 get the default icons, empty text or deep
 * gray. The methods are static and keep no state, and only the text and color lookups need a
 * Context to resolve resources.
 */
package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.daltaza.atinvoice.R;

public class AuthStatusHelper {

    /**
     * 获取认证状态小图标
     * @param authStatus 认证状态（0未认证、1认证中、2已认证、3驳回）
     * @return 图标资源id
     */
    public static int getAuthSmallIcon(Integer authStatus) {
        int authSmallImage;
        // The null test must come first: `authStatus == 0` unboxes the Integer, so a null reaching
        // it would throw NullPointerException, and the short-circuit `||` prevents that.
        if (authStatus == null || authStatus == 0) {
            authSmallImage = R.drawable.icon_auth_default_small;
        } else if (authStatus == 1) {
            authSmallImage = R.drawable.icon_auth_checking_small;
        } else if (authStatus == 2) {
            authSmallImage = R.drawable.icon_auth_success_small;
        } else if (authStatus == 3) {
            authSmallImage = R.drawable.icon_auth_wrong_small;
        } else {
            authSmallImage = R.drawable.icon_auth_default_small;
        }

        return authSmallImage;
    }

    public static String getAuthStatusText(Context context, Integer authStatus) {
        String authStatusText;
        if (authStatus == null || authStatus == 0) {
            authStatusText = context.getString(R.string.not_authentication);
        } else if (authStatus == 1) {
            authStatusText = context.getString(R.string.in_authentication);
        } else if (authStatus == 2) {
            authStatusText = context.getString(R.string.has_authentication);
        } else if (authStatus == 3) {
            authStatusText = context.getString(R.string.reject);
        } else {
            // An unrecognized status such as 7 yields empty text, while the icon methods fall back
            // to the default image for the same input.
            authStatusText = "";
        }

        return authStatusText;
    }

    public static int getAuthStatusColor(Context context, Integer authStatus) {
        // This initial value is what statuses outside 0–3 end up with, because the chain has no
        // else branch; for example, 5 returns deep gray.
        int id = R.color.deep_gray;
        if (authStatus == null || authStatus == 0) {
            id = R.color.deep_gray;
        } else if (authStatus == 1) {
            id = R.color.invoice_folder_multi_menu_color;
        } else if (authStatus == 2) {
            id = R.color.accent_text_color;
        } else if (authStatus == 3) {
            id = R.color.base_red;
        }
        // Unlike the icon methods, this returns a resolved color int rather than a resource id, so
        // callers can pass it straight to setTextColor.
        return ContextCompat.getColor(context, id);
    }

    public static int getAuthBigIcon(Integer authStatus) {
        int authSmallImage;
        if (authStatus == null || authStatus == 0) {
            authSmallImage = R.drawable.icon_auth_default_big;
        } else if (authStatus == 1) {
            authSmallImage = R.drawable.icon_auth_checking_big;
        } else if (authStatus == 2) {
            authSmallImage = R.drawable.icon_auth_success_big;
        } else if (authStatus == 3) {
            authSmallImage = R.drawable.icon_auth_wrong_big;
        } else {
            authSmallImage = R.drawable.icon_auth_default_big;
        }
        return authSmallImage;
    }
}
